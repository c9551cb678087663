/*
 * When run, asks the component from HyperlinkDialog.getCellField(owner) to take focus within its
 * window.
 */
package com.tf.common.dlg;

class CellFieldFocusTask implements Runnable {
    final HyperlinkDialog owner;

    CellFieldFocusTask(HyperlinkDialog owner) {
        this.owner = owner;
    }

    public void run() {
        HyperlinkDialog.getCellField(owner).requestFocusInWindow();
    }
}
