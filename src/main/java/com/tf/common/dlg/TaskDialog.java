package com.tf.common.dlg;

import javax.swing.JDialog;

/** The dialog whose worker {@link CancelTaskAction} interrupts. */
class TaskDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private Thread worker;

    static Thread getWorker(TaskDialog dialog) {
        return dialog.worker;
    }
}
