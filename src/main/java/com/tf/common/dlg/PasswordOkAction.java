package com.tf.common.dlg;

import com.tf.common.control.MessageDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * OK handler: the password is accepted only when validate() returns 0.
 */
class PasswordOkAction implements ActionListener {
	final NewPasswordDialog owner;
	
	PasswordOkAction(NewPasswordDialog owner) {
		super();
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		char[] pass = NewPasswordDialog.getPasswordField(owner).getPassword();
		char[] conf = NewPasswordDialog.getConfirmField(owner).getPassword();

		// check for invalid or nonmatching passwords
		int result = NewPasswordDialog.validate(owner, pass, conf);
		
		// Invalid, pop up an appropriate error dialog.
		if(result != 0) {
			
			// A nonzero result selects the error text via getErrorMessage(), and the dialog stays
			// open.
			MessageDialog.showMessage(owner,
					NewPasswordDialog.getErrorMessage(owner, result), 
					owner.getTitle(), 
					JOptionPane.WARNING_MESSAGE);
			// Focus returns to the first field with its text selected, so the user can retype at
			// once.
			NewPasswordDialog.getPasswordField(owner).requestFocus();
			NewPasswordDialog.getPasswordField(owner).selectAll();
			return;
		}
		
		// valid password
		NewPasswordDialog.setPassword(owner, new String(pass));
		// Hidden only after the password has been stored.
		owner.setVisible(false);
	}
}
