package com.tf.common.dlg;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Marks the display text as edited by the user once a character is typed into it, so the address,
 * the e-mail address and the tree no longer fill it.
 */
class DisplayTextKeyListener extends KeyAdapter {
    final HyperlinkDialog hyperlinkDialog;

    DisplayTextKeyListener(HyperlinkDialog dialog) {
        this.hyperlinkDialog = dialog;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        HyperlinkDialog.setUserEdited(hyperlinkDialog, true);
    }
}
