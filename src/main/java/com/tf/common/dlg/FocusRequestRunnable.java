package com.tf.common.dlg;

/**
 * Set the password field to request the focus in order to enable that the password field
 * can receive key stroke events.
 */
class FocusRequestRunnable implements Runnable {
	final NewPasswordDialog owner;
	
	FocusRequestRunnable(NewPasswordDialog owner) {
		super();
		this.owner = owner;
	}
	
	public void run() {
		// Looks up the field through the dialog at run time, not when this object is built.
		NewPasswordDialog.getPasswordField(owner).requestFocus();
	}
}
