/*
 * Builds an ErrorDialog on the event thread and shows it from a second thread. It then checks that
 * Copy puts only the appended details on the system clipboard and that OK hides the dialog.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JFrame;

import org.junit.Test;

public class ErrorDialogTest {
    @Test
    public void copyPutsAllDetailsOnTheClipboardAndOkHides() throws Exception {
        // A one-element array lets the lambdas set and read the dialog.
        ErrorDialog[] dialog = new ErrorDialog[1];
        Gui.edt(() -> {
            dialog[0] = new ErrorDialog(new JFrame());
            dialog[0].setMessage("Cannot save.");
            dialog[0].appendMessage("line 1\n");
            dialog[0].appendMessage("line 2\n");
            dialog[0].pack();
        });
        // setVisible can block if the dialog is modal, so it runs off the test thread; the future
        // is never read.
        Gui.start(() -> {
            dialog[0].setVisible(true);
            return null;
        });
        Gui.waitFor(ErrorDialog.class);
        Gui.edt(() -> button(dialog[0], "Copy").doClick());
        // The clipboard holds the two appended lines in order, without the Cannot save. message.
        assertEquals("line 1\nline 2\n",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        Gui.edt(() -> button(dialog[0], "OK").doClick());
        assertFalse(dialog[0].isVisible());
    }

    /**
     * Depth-first search by exact button text, unlike Gui.find, which matches component names;
     * returns null when no button matches.
     */
    private static javax.swing.JButton button(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) child).getText())) {
                return (javax.swing.JButton) child;
            }
            if (child instanceof java.awt.Container) {
                javax.swing.JButton found = button((java.awt.Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
