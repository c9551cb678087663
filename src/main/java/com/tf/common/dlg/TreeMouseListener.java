package com.tf.common.dlg;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double-click on a node of the document tree acts as OK when OK accepts that node.
 */
class TreeMouseListener extends MouseAdapter {
    final HyperlinkDialog hyperlinkDialog;

    TreeMouseListener(HyperlinkDialog dialog) {
        this.hyperlinkDialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2
                && HyperlinkDialog.getDocumentTree(hyperlinkDialog).getPathForLocation(e.getX(), e.getY()) != null
                && hyperlinkDialog.okButton.isEnabled()) {
            hyperlinkDialog.onOk();
        }
    }
}
