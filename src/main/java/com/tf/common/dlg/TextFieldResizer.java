/*
 * Keeps a text field's width matched to its text: every insert, remove or attribute change
 * recomputes the width from the field's current font metrics.
 */
package com.tf.common.dlg;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Resizes a text field to fit its text whenever the text changes.
 */
class TextFieldResizer implements DocumentListener {
	final JTextField field;
	final DeliciousPanel owner;
	
	TextFieldResizer(DeliciousPanel owner, JTextField field) {
		super();
		this.owner = owner;
		this.field = field;
	}

		public void changedUpdate(DocumentEvent e) {
			updateWidth();
		}

		public void insertUpdate(DocumentEvent e) {
			updateWidth();
		}

		public void removeUpdate(DocumentEvent e) {
			updateWidth();
		}
		
		void updateWidth() {
			FontMetrics metrics = field.getGraphics().getFontMetrics();
			int textWidth = metrics.stringWidth(field.getText());
		    
			// Adds 20 pixels of padding and keeps the current height, so text measuring 80 pixels
			// gives a width of 100. The field must be displayable, or getGraphics returns null.
			Dimension dimension = new Dimension(textWidth + 20, field.getHeight());
		    field.setPreferredSize(dimension);
		    field.setSize(dimension);
		}
}
