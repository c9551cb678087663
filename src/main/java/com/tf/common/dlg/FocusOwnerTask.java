package com.tf.common.dlg;

class FocusOwnerTask implements Runnable {
    final HyperlinkDialog owner;

    FocusOwnerTask(HyperlinkDialog owner) {
        this.owner = owner;
    }

    /**
     * Only requests focus. If requestFocusInWindow cannot grant it, nothing else happens.
     */
    public void run() {
        HyperlinkDialog.getCellField(owner).requestFocusInWindow();
    }
}
