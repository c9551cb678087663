package com.tf.common.dlg;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Rebuilds the hyperlink dialog's display text from the mail address and subject on every document
 * change.
 */
class MailtoUpdater implements DocumentListener {

	final HyperlinkDialog hyperlinkDialog;

	MailtoUpdater(HyperlinkDialog target) {
		super();
		hyperlinkDialog = target;
	}

	public void insertUpdate(DocumentEvent doc) {
		updateMailtoField();
	}

	public void removeUpdate(DocumentEvent doc) {
		updateMailtoField();
	}

	public void changedUpdate(DocumentEvent doc) {
		updateMailtoField();
	}

	private void updateMailtoField() {
		// Skipped while the display text is read-only or edited by the user, so a text the user
		// typed is kept.
		if ((HyperlinkDialog.getDisplayTextField(hyperlinkDialog).isEditable())
				&& (!HyperlinkDialog.isUserEdited(hyperlinkDialog))) {
			String text = HyperlinkDialog.getEmailAddressField(hyperlinkDialog).getText();
			// An empty address leaves the display text unchanged. Address "a@b" with subject "Hi" gives
			// "a@b?subject=Hi".
			if (text.length() > 0) {
				String subject = HyperlinkDialog.getSubjectField(hyperlinkDialog).getText();
				if (subject.length() > 0) {
					HyperlinkDialog.getDisplayTextField(hyperlinkDialog).setText(
							text + "?subject=" + subject);
				} else {
					HyperlinkDialog.getDisplayTextField(hyperlinkDialog).setText(text);
				}
			}
		}
	}
}
