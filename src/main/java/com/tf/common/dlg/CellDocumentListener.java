package com.tf.common.dlg;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Renews the preset display text of the selected sheet ("Sheet2!A1:B6") when the cell reference
 * changes in document mode.
 */
class CellDocumentListener implements DocumentListener {
    final HyperlinkDialog hyperlinkDialog;

    CellDocumentListener(HyperlinkDialog dialog) {
        this.hyperlinkDialog = dialog;
    }

    public void insertUpdate(DocumentEvent e) {
        renewPresetText();
    }

    public void removeUpdate(DocumentEvent e) {
        renewPresetText();
    }

    public void changedUpdate(DocumentEvent e) {
        renewPresetText();
    }

    private void renewPresetText() {
        if (hyperlinkDialog.getLinkMode() == HyperlinkDialog.LINK_MODE_DOCUMENT) {
            HyperlinkDialog.refreshDisplayText(hyperlinkDialog);
        }
    }
}
