package com.tf.common.dlg;

import javax.swing.JDialog;

/** The dialog that {@link CloseDialogAction2} hides. */
class HideableDialog extends JDialog {
    private static final long serialVersionUID = 1L;
}
