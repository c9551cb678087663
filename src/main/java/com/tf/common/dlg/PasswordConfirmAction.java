/*
 * Confirm handler for the open-password dialog: copies the password field's characters into a
 * String, stores it through setPassword, then hides the dialog.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordConfirmAction implements ActionListener {
	final OpenPasswordDialog owner;
	
	PasswordConfirmAction(OpenPasswordDialog owner) {
		super();
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt) {
		OpenPasswordDialog.setPassword(owner, (new String(OpenPasswordDialog.getPasswordField(owner).getPassword())));
		owner.setVisible(false);
	}
}
