/*
 * Button listener that closes the owning password dialog by hiding it with setVisible(false)
 * rather than disposing it.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogAction implements ActionListener {
	final NewPasswordDialog owner;
	
	CloseDialogAction(NewPasswordDialog owner) {
		super();
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.setVisible(false);
	}
}
