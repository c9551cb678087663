package com.tf.common.dlg;

class FocusRequestTask implements Runnable {
    final HyperlinkDialog owner;

    FocusRequestTask(HyperlinkDialog owner) {
        this.owner = owner;
    }

    public void run() {
        // Modes 0 and 2 focus the address field. Mode 1 focuses the display field with the caret at
        // the start and updates the title. Any other mode does nothing.
        if (owner.getLinkMode() == HyperlinkDialog.LINK_MODE_EXISTING_FILE ||
                owner.getLinkMode() == HyperlinkDialog.LINK_MODE_EMAIL)
            HyperlinkDialog.getAddressField(owner).requestFocusInWindow();
        else if (owner.getLinkMode() == HyperlinkDialog.LINK_MODE_DOCUMENT) {
            HyperlinkDialog.getDisplayTextField(owner).requestFocusInWindow();
            HyperlinkDialog.getDisplayTextField(owner).setCaretPosition(0);
            HyperlinkDialog.updateTitle(owner);
        }
    }
}
