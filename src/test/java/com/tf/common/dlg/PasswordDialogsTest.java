/*
 * Runs the open-password and new-password dialogs from a task and reads the password each returns:
 * the typed text after OK, null after Cancel. The new-password dialog keeps showing, with a
 * message, until the password is 4 to 8 characters long and matches its confirmation. Its validate
 * method returns 2 for a bad length, 1 for a mismatch and 0 when both pass.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.JPasswordField;

import org.junit.Test;

public class PasswordDialogsTest {
    private final JFrame frame = new JFrame("host");

    @Test
    public void openPasswordReturnsWhatWasTypedAndNullOnCancel() throws Exception {
        // showDialog returns the password as a String, which Gui.result hands back once the dialog
        // closes.
        FutureTask<String> shown = Gui.start(() -> OpenPasswordDialog.showDialog(frame));
        OpenPasswordDialog dialog = Gui.waitFor(OpenPasswordDialog.class);
        Gui.type(dialog, "passwordInputField", "secret");
        Gui.click(dialog, "okButton");
        assertEquals("secret", Gui.result(shown));

        shown = Gui.start(() -> OpenPasswordDialog.showDialog(frame));
        Gui.click(Gui.waitFor(OpenPasswordDialog.class), "cancelButton");
        assertNull(Gui.result(shown));
    }

    @Test
    public void newPasswordRetriesUntilValidAndTypedTwice() throws Exception {
        FutureTask<String> shown = Gui.start(() -> NewPasswordDialog.showDialog(frame));
        NewPasswordDialog dialog = Gui.waitFor(NewPasswordDialog.class);

        Gui.type(dialog, "passwordInputField", "abc");
        Gui.type(dialog, "passwordConfirmField", "abc");
        // The click opens a message box, so it is queued and Gui.closeMessage dismisses the box
        // and returns its text.
        Gui.clickLater(dialog, "okButton");
        assertEquals("A password must have 4 to 8 characters.", Gui.closeMessage());
        // After the message the dialog stays open, and the first field's text is selected for
        // retyping.
        Thread.sleep(200);
        JPasswordField field = Gui.find(dialog, "passwordInputField", JPasswordField.class);
        assertTrue(dialog.isShowing());
        assertEquals("abc", field.getSelectedText());

        Gui.type(dialog, "passwordInputField", "abcde");
        Gui.type(dialog, "passwordConfirmField", "abcdx");
        Gui.clickLater(dialog, "okButton");
        assertEquals("The passwords do not match.", Gui.closeMessage());

        Gui.type(dialog, "passwordInputField", "abcd");
        Gui.type(dialog, "passwordConfirmField", "abcd");
        Gui.click(dialog, "okButton");
        assertEquals("abcd", Gui.result(shown));

        shown = Gui.start(() -> NewPasswordDialog.showDialog(frame));
        Gui.click(Gui.waitFor(NewPasswordDialog.class), "cancelButton");
        assertNull(Gui.result(shown));
    }

    @Test
    public void passwordRulesCheckLengthBeforeMatch() throws Exception {
        FutureTask<String> shown = Gui.start(() -> NewPasswordDialog.showDialog(frame));
        NewPasswordDialog dialog = Gui.waitFor(NewPasswordDialog.class);
        // Length is checked first: three characters give 2 even though the texts differ.
        assertEquals(2, NewPasswordDialog.validate(dialog, "abc".toCharArray(), "abd".toCharArray()));
        assertEquals(2, NewPasswordDialog.validate(dialog, "abcdefghi".toCharArray(), "abcdefghi".toCharArray()));
        // Four characters is a valid length, so the mismatch with the five-character confirmation
        // gives 1.
        assertEquals(1, NewPasswordDialog.validate(dialog, "abcd".toCharArray(), "abcde".toCharArray()));
        // Eight equal characters, the longest length allowed, pass with 0.
        assertEquals(0, NewPasswordDialog.validate(dialog, "abcdefgh".toCharArray(), "abcdefgh".toCharArray()));
        Gui.click(dialog, "cancelButton");
        Gui.result(shown);
    }
}
