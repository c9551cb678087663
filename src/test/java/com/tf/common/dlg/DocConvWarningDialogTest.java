/*
 * Opens DocConvWarningDialog three times through showWarning on a second thread. The tests check
 * the numbered list text, and check that Continue, Cancel and closing the window each return the
 * expected code.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;

import java.awt.event.WindowEvent;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.Test;

public class DocConvWarningDialogTest {
    private final JFrame frame = new JFrame("host");

    private FutureTask<Integer> show() {
        return Gui.start(() -> DocConvWarningDialog.showWarning(frame, new String[] {"Pivot table.", "Macro."}));
    }

    @Test
    public void listsNumberedWarningsAndReturnsTheChoice() throws Exception {
        FutureTask<Integer> shown = show();
        DocConvWarningDialog dialog = Gui.waitFor(DocConvWarningDialog.class);
        // Warnings are numbered from 1, and each line starts with a space and ends with a newline.
        assertEquals(" 1. Pivot table.\n 2. Macro.\n", Gui.find(dialog, "IDC_MSGLISTAREA", JTextArea.class).getText());
        Gui.click(dialog, "IDC_CONTINUE_BUTTON");
        assertEquals(DocConvWarningDialog.RESULT_CONTINUE, (int) Gui.result(shown));

        shown = show();
        Gui.click(Gui.waitFor(DocConvWarningDialog.class), "IDC_CANCELBUTTON");
        assertEquals(DocConvWarningDialog.RESULT_CANCEL, (int) Gui.result(shown));

        shown = show();
        DocConvWarningDialog closed = Gui.waitFor(DocConvWarningDialog.class);
        // A window-closing event, as sent from the title bar, gives the same result as Cancel.
        Gui.edt(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
        assertEquals(DocConvWarningDialog.RESULT_CANCEL, (int) Gui.result(shown));
    }
}
