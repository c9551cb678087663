/*
 * While a text field has focus, Enter in the hyperlink dialog triggers the login button instead of
 * the default. When focus leaves, the dialog's OK button becomes the default again. The listened
 * component must be a JTextField, because its text is cast and fully selected when focus arrives.
 */
package com.tf.common.dlg;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class FocusDefaultButtonHandler implements FocusListener {
	final DeliciousPanel owner;
	
	FocusDefaultButtonHandler(DeliciousPanel owner) {
		super();
		this.owner = owner;
	}
	
	public void focusGained(FocusEvent event) {
		DeliciousPanel.getHyperlinkDialog(owner).getRootPane().setDefaultButton(
				DeliciousPanel.getLoginButton(owner));
		((JTextField)event.getComponent()).selectAll();
	}
	
	public void focusLost(FocusEvent event) {
		// On focus loss, the default button goes back to the dialog's OK button.
		DeliciousPanel.getHyperlinkDialog(owner).getRootPane().setDefaultButton(
				DeliciousPanel.getHyperlinkDialog(owner).okButton);
	}	
}
