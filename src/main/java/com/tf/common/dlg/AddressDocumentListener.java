package com.tf.common.dlg;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Copies the address into the display text while the user has not edited it, and lets the OK
 * button follow the address.
 */
class AddressDocumentListener implements DocumentListener {
    final HyperlinkDialog hyperlinkDialog;

    AddressDocumentListener(HyperlinkDialog dialog) {
        this.hyperlinkDialog = dialog;
    }

    public void insertUpdate(DocumentEvent e) {
        syncDisplayText();
    }

    public void removeUpdate(DocumentEvent e) {
        syncDisplayText();
    }

    public void changedUpdate(DocumentEvent e) {
        syncDisplayText();
    }

    private void syncDisplayText() {
        // A read-only display text (the writer's selection) is left as it is.
        JTextField displayText = HyperlinkDialog.getDisplayTextField(hyperlinkDialog);
        if (displayText.isEditable() && !HyperlinkDialog.isUserEdited(hyperlinkDialog)) {
            displayText.setText(HyperlinkDialog.getAddressField(hyperlinkDialog).getText());
        }

        HyperlinkDialog.refreshOkButton(hyperlinkDialog);
    }
}
