package com.tf.common.dlg;

import javax.swing.JDialog;

/** The dialog that {@link HideDialogAction} hides. */
class HideableDialog extends JDialog {
    private static final long serialVersionUID = 1L;
}
