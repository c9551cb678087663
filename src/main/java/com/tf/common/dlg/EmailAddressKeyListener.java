/*
 * Keeps the e-mail tab of the hyperlink dialog consistent after each key release in the address
 * field. It adds a "mailto:" prefix to the address, copies the address and subject into the
 * display text while the user has not edited it, and then re-evaluates the OK button. Only
 * keyReleased does any work, and it reaches the dialog's fields through the dialog's static
 * package accessors.
 */
package com.tf.common.dlg;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EmailAddressKeyListener implements KeyListener {

    /** The dialog. */
    final HyperlinkDialog hyperlinkDialog;

    /**
     * Instantiates a new email address key listener.
     * 
     * @param dialog the dialog
     */
    EmailAddressKeyListener(HyperlinkDialog dialog) {
        this.hyperlinkDialog = dialog;
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
        syncEmailAddress(e);
    }

    /**
     * Syncs the address field for mail
     */
    private void syncEmailAddress(KeyEvent e) {
        // Backspace is exempt so the user can delete into the prefix without it being re-added on
        // that key; for example, typing "a" into an empty field gives "mailto:a".
        if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
            if (!HyperlinkDialog.getEmailAddressField(hyperlinkDialog).getText().startsWith("mailto:")) {
                HyperlinkDialog.getEmailAddressField(hyperlinkDialog).setText("mailto:"
                        + HyperlinkDialog.getEmailAddressField(hyperlinkDialog).getText());
                // Moves the caret to the end of the rewritten text so the next keystroke appends
                // after the typed characters.
                HyperlinkDialog.getEmailAddressField(hyperlinkDialog).setCaretPosition(HyperlinkDialog
                        .getEmailAddressField(hyperlinkDialog).getDocument().getLength());
            }
        }

        // The display text mirrors the address only while it is editable and not flagged as
        // user-edited; for example, "mailto:a@b" with subject "hi" gives "mailto:a@b?subject=hi",
        // the same form getAddress builds.
        if (HyperlinkDialog.getDisplayTextField(hyperlinkDialog).isEditable() == true
                && HyperlinkDialog.isUserEdited(hyperlinkDialog) == false) {
            if (HyperlinkDialog.getEmailAddressField(hyperlinkDialog).getText().equalsIgnoreCase("")) {
                HyperlinkDialog.getDisplayTextField(hyperlinkDialog).setText("");
            } else {
                HyperlinkDialog.getDisplayTextField(hyperlinkDialog).setText(
                        HyperlinkDialog.getEmailAddressField(hyperlinkDialog).getText()
                        + (HyperlinkDialog.getSubjectField(hyperlinkDialog).getText().length() > 0 ? "?subject="
                                + HyperlinkDialog.getSubjectField(hyperlinkDialog).getText() : ""));
            }
        }

        // In e-mail mode, OK is enabled only when the address field is non-empty.
        HyperlinkDialog.refreshOkButton(hyperlinkDialog);
    }
}
