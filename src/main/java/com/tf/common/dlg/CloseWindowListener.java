package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

class CloseWindowListener implements ActionListener {
    final ClosableDialog dialog;

    CloseWindowListener(ClosableDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        ClosableDialog.setResult(dialog, 1);

        // stop the running task
        ClosableDialog.getTask(dialog).stop();

        // close dialog
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
    }
}
