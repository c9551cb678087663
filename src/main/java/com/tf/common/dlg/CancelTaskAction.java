/*
 * Cancel handler for a task dialog: a first press stops a live worker thread, and a later press,
 * once the worker has ended, asks the dialog to close.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

/** Interrupts the running worker, or closes the dialog when none is running. */
class CancelTaskAction extends AbstractAction {
    private static final long serialVersionUID = 8817255678061121626L;
    final TaskDialog dialog;

    CancelTaskAction(TaskDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (TaskDialog.getWorker(dialog) != null && TaskDialog.getWorker(dialog).isAlive()) {
            TaskDialog.getWorker(dialog).interrupt();
        } else {
            // A WINDOW_CLOSING event goes through the dialog's window listeners and default close
            // operation, not straight to dispose.
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        }
    }
}
