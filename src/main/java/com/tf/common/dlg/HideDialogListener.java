/*
 * Action listener that hides its password dialog on every action it receives, whatever the event's
 * source or command.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener {
	final OpenPasswordDialog dialog;

	HideDialogListener(OpenPasswordDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}
}
