package com.tf.common.dlg;

class FocusRequestTask implements Runnable {
    final HyperlinkDialog owner;

    FocusRequestTask(HyperlinkDialog owner) {
        this.owner = owner;
    }

    public void run() {
        // Modes 0 and 2 focus the URL field. Mode 1 focuses the display field with the caret at
        // the start and updates the title. Any other mode does nothing.
        if (HyperlinkDialog.getLinkMode(owner) == 0 ||
                HyperlinkDialog.getLinkMode(owner) == 2)
            HyperlinkDialog.getUrlField(owner).requestFocusInWindow();
        else if (HyperlinkDialog.getLinkMode(owner) == 1) {
            HyperlinkDialog.getDisplayField(owner).requestFocusInWindow();
            HyperlinkDialog.getDisplayField(owner).setCaretPosition(0);
            HyperlinkDialog.updateTitle(owner);
        }
    }
}
