package com.tf.common.dlg;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Rebuilds the hyperlink dialog's link field from the mail address and subject on every document
 * change.
 */
class MailtoUpdater implements DocumentListener {

	final HyperlinkDialog __target;

	MailtoUpdater(HyperlinkDialog target) {
		super();
		__target = target;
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
		// Skipped while the link field is read-only or the dialog is updating the link, so its own
		// writes do not loop back.
		if ((HyperlinkDialog.getLinkField(__target).isEditable())
				&& (!HyperlinkDialog.isUpdatingLink(__target))) {
			String text = HyperlinkDialog.getMailAddressField(__target).getText();
			// An empty address leaves the link unchanged. Address "a@b" with subject "Hi" gives
			// "a@b?subject=Hi".
			if (text.length() > 0) {
				String subject = HyperlinkDialog.getSubjectField(__target).getText();
				if (subject.length() > 0) {
					HyperlinkDialog.getLinkField(__target).setText(
							text + "?subject=" + subject);
				} else {
					HyperlinkDialog.getLinkField(__target).setText(text);
				}
			}
		}
	}
}
