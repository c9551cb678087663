package com.tf.common.dlg;

class ReturnFocusTask implements Runnable {
    final HyperlinkDialog owner;

    ReturnFocusTask(HyperlinkDialog owner) {
        this.owner = owner;
    }

    /**
     * Focus goes back to the address field first; the dialog is hidden only when
     * close-on-return is set.
     */
    public void run() {
        HyperlinkDialog.getAddressField(owner).requestFocusInWindow();
        if (HyperlinkDialog.isCloseOnReturn(owner)) {
            owner.setVisible(false);
        }
    }
}
