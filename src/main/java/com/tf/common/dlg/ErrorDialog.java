/*
 * Builds an error dialog titled "Error", with a message label, a scrollable detail text area, and
 * Copy and OK buttons. Every constructor runs initialize, so the components exist before
 * setMessage or appendMessage is called. Callers set the headline with setMessage, add detail text
 * with appendMessage, and then show the dialog. The dialog listens to both of its own buttons:
 * Copy puts the whole detail text on the clipboard, and OK hides the dialog.
 */
package com.tf.common.dlg;

import com.tf.common.kong.KongWindow;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * dialog for showing errors.
 */
public class ErrorDialog extends BaseDialog implements ActionListener {
	private JLabel messageLabel;
	private JTextArea messageArea;
	private JButton copyButton;
	private JButton okButton;

	public ErrorDialog() {
		// The no-owner constructor sets modality itself, while the other constructors pass true to
		// the superclass constructor.
		setModal(true);
		initialize();
	}

	public ErrorDialog(Frame frame) {
		super(frame, true);
		initialize();
	}

	public ErrorDialog(Dialog frame) {
		super(frame, true);
		initialize();
	}

	private ErrorDialog(KongWindow frame) {
		super(frame, true);
		initialize();
	}

	/**
	 * prepares the dialog.
	 */
	private void initialize() {
		setTitle("Error");
		buildLayout();
	}

	/**
	 * makes the dialog.
	 */
	private void buildLayout() {
		JPanel upperPanel = new JPanel();
		upperPanel.setOpaque(false);
		upperPanel.setLayout(new BorderLayout());
		upperPanel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));

		JPanel headPanel = new JPanel(new BorderLayout());
		headPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));

		messageLabel = new JLabel();
		headPanel.add(messageLabel, BorderLayout.CENTER);

		messageArea = new JTextArea();
		JScrollPane scrollPane = new JScrollPane(messageArea);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		copyButton = new JButton("Copy");
		copyButton.addActionListener(this);
		okButton = new JButton("OK");
		okButton.addActionListener(this);

		bottomPanel.add(copyButton);
		bottomPanel.add(okButton);

		upperPanel.add(headPanel, BorderLayout.NORTH);
		upperPanel.add(scrollPane, BorderLayout.CENTER);
		upperPanel.add(bottomPanel, BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(upperPanel, BorderLayout.CENTER);
	}

	/**
	 * sets the error message.
	 *
	 * @param str	the main error message.
	 */
	public void setMessage(String str) {
		messageLabel.setText(str);
	}

	/**
	 * appends a message to the detail message area.
	 *
	 * @param str	the detail message to append.
	 */
	public void appendMessage(String str) {
		// Text is appended exactly as given, with no line break added, so callers must supply
		// their own separators between entries.
		messageArea.append(str);
	}

	/**
	 * handles the actions on the ok and copy button.
	 *
	 * @param event	the event object.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == copyButton) {
			// Selecting everything first makes copy() put the whole detail text on the system
			// clipboard, not just what the user had selected. The text stays highlighted
			// afterwards.
			messageArea.selectAll();
			messageArea.copy();
		} else if (source == okButton) {
			setVisible(false);
		}
	}
}
