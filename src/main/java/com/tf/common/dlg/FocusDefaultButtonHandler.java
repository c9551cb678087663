package com.tf.common.dlg;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class FocusDefaultButtonHandler implements FocusListener {
	final LinkDialog owner;
	
	FocusDefaultButtonHandler(LinkDialog owner) {
		super();
		this.owner = owner;
	}
	
	public void focusGained(FocusEvent event) {
		// While a text field has focus, Enter triggers the login button. Attach this listener only
		// to JTextField components, or the cast below fails.
		LinkDialog.getFrame(owner).getRootPane().setDefaultButton(
				LinkDialog.getLoginButton(owner));
		((JTextField)event.getComponent()).selectAll();
	}
	
	public void focusLost(FocusEvent event) {
		// On focus loss, the default button goes back to the frame's highlightColor.
		LinkDialog.getFrame(owner).getRootPane().setDefaultButton(
				LinkDialog.getFrame(owner).highlightColor);
	}	
}
