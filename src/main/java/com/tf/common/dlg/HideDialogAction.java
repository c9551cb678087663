/*
 * Action that hides a dialog.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Hides the dialog. */
class HideDialogAction extends AbstractAction {
    private static final long serialVersionUID = -1300951591979136511L;
    final HideableDialog dialog;

    HideDialogAction(HideableDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog is only hidden, not disposed, so it can be shown again later.
        dialog.setVisible(false);
    }
}
