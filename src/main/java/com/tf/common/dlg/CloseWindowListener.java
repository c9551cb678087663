/*
 * Close handler for a progress dialog: it records result 1, ends the task, then asks the dialog to
 * close.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

class CloseWindowListener implements ActionListener {
    final ProgressDialog dialog;

    CloseWindowListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // The result is stored first, so any code that runs while the dialog closes already reads
        // 1.
        ProgressDialog.setResult(dialog, 1);

        // stop the running task
        ProgressDialog.getTask(dialog).finish();

        // close dialog
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
    }
}
