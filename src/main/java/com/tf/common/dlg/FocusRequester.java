/*
 * Runnable that moves keyboard focus to the given dialog's password field when run.
 */
package com.tf.common.dlg;

class FocusRequester implements Runnable {
	final OpenPasswordDialog dialog;
	
	FocusRequester(OpenPasswordDialog dialog) {
		this.dialog = dialog;
	}
	
	public void run() {
		OpenPasswordDialog.getPasswordField(dialog).requestFocus();
	}
}
