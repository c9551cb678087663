package com.tf.common.dlg;

class ReturnFocusTask implements Runnable {
    final HyperlinkDialog owner;

    ReturnFocusTask(HyperlinkDialog owner) {
        this.owner = owner;
    }

    /**
     * Focus goes back to the default component first; the owner dialog is hidden only when
     * close-on-return is set.
     */
    public void run() {
        HyperlinkDialog.getDefaultFocusComponent(owner).requestFocusInWindow();
        if (HyperlinkDialog.isCloseOnReturn(owner)) {
            HyperlinkDialog.getOwnerDialog(owner).setVisible(false);
        }
    }
}
