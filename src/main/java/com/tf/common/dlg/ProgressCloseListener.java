package com.tf.common.dlg;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Starts the progress task when the dialog opens; closing the dialog reports the task stopped, asks
 * it to finish and hides the dialog, which ends the modal showProgress.
 */
class ProgressCloseListener extends WindowAdapter {
    final ProgressDialog dialog;

    ProgressCloseListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void windowOpened(WindowEvent e) {
        ProgressDialog.runTask(dialog);
    }

    public void windowClosing(WindowEvent e) {
        ProgressDialog.setResult(dialog, 1);
        ProgressDialog.finishTask(dialog);
        dialog.setVisible(false);
    }
}
