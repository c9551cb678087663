package com.tf.common.dlg;

import com.tf.common.control.MessageDialog;
import com.tf.common.manager.AppletManager;
import com.tf.common.manager.Manager;

import del.icio.us.DeliciousNotAuthorizedException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Modal dialog showing the progress of loading del.icio.us data.
 */
public class LoadingDialog extends JDialog implements Runnable, ActionListener {
    private static final long serialVersionUID = -2136370229124348326L;

	/** the messages containing the progress of loading del.icio.us data */
	String messages[] = DialogResources.getStringArray("IDMS_HL_DELICIOUS_LOADING");

	/** loading dialog's owner */
	HyperlinkDialog owner;

	/** parent del.icio.us panel */
	DeliciousPanel deliciousPanel;

	/** del.icio.us account information */
	DeliciousAccount account;

	/** "buffering" progress bar */
	JProgressBar progressBar;

	/** message label, displays the current downloading state */
	JLabel messageLabel;

	/** passed to the panel's showPage when a connection error occurs or loading is cancelled */
	boolean showLoginOnError;

	/**
	 * Displays the loading delicious progress.
	 * 
	 * @param owner owner of this loading dialog
	 * @param account delicious account
	 * @param showLoginOnError if true, displays the login dialog when error occurs. otherwise remains in the previous page.
	 */
	public static void showLoading(HyperlinkDialog owner, DeliciousAccount account, boolean showLoginOnError) {
		final LoadingDialog loadingDialog = new LoadingDialog(owner, account, showLoginOnError);
		// setVisible(true) on a modal dialog blocks until the dialog is hidden, so the loader thread
		// starts once the dialog is open. Either the thread or Cancel hides it.
		loadingDialog.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				new Thread(loadingDialog).start();
			}
		});
		loadingDialog.setVisible(true);
	}

	/**
	 * Constructs a delicious loading dialog.
	 * 
	 * @param owner owner of this dialog
	 * @param account del.icio.us account
	 * @param showLoginOnError if true, displays the login page when error occurs. otherwise remains in the previous page.
	 */
	LoadingDialog(HyperlinkDialog owner, DeliciousAccount account, boolean showLoginOnError) {
		super(owner, "loading...", true);
		this.owner = owner;
		this.account = account;
		this.showLoginOnError = showLoginOnError;
		this.deliciousPanel = owner.getDeliciousPanel();

		// There is no title bar, so only Cancel or the loader closes the dialog.
		setUndecorated(true);

		// Clears any earlier Cancel so it cannot abort this new load.
		deliciousPanel.setCancelled(false);

		Box rootPanel = new Box(BoxLayout.Y_AXIS);
		rootPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		Box labelPanel = Box.createHorizontalBox();
		messageLabel = new JLabel();
		labelPanel.add(messageLabel);
		labelPanel.add(Box.createHorizontalGlue());
		rootPanel.add(labelPanel);

		// The range runs from 0 to the message count, so each message index is one step of the
		// bar.
		progressBar = new JProgressBar(0, messages.length);
		rootPanel.add(progressBar);

		rootPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		Box buttonPanel = new Box(BoxLayout.X_AXIS);
		JButton cancel = new JButton(DialogResources.getString("IDMS_CANCEL"));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(cancel);
		buttonPanel.add(Box.createHorizontalGlue());
		cancel.addActionListener(this);

		rootPanel.add(buttonPanel);
		getContentPane().add(rootPanel);

		setSize(300, 80);
		setLocationRelativeTo(owner);
	}

	/**
	 * Sets the current progress to the interface.
	 * 
	 * @param progress an index of messages
	 */
	void setProgress(final int progress) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// An index past the last message still moves the bar but keeps the current text.
				if (progress < messages.length) {
					messageLabel.setText(messages[progress]);
				}
				progressBar.setValue(progress);
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public void run() {
		try {
			// One load at a time, on a lock that the event thread, which loadData waits for, never
			// takes (the panel's own lock is Swing's).
			synchronized (DeliciousPanel.class) {
				deliciousPanel.loadData(this, account);
			}
			// Every branch hides the dialog so that the blocked showLoading call returns.
			setVisible(false);
		} catch (DeliciousNotAuthorizedException e) {
			setVisible(false);
			MessageDialog.showMessage(owner, DialogResources
					.getString("IDMS_HL_DELICIOUS_AUTHEN_ERROR_MSG"), DialogResources
					.getString("IDMS_HL_DELICIOUS_AUTHEN_ERROR"), JOptionPane.ERROR_MESSAGE);
			// On rejected credentials the session and stored login are cleared, so they are not
			// reused. The login page is shown whatever showLoginOnError says.
			deliciousPanel.setLoaded(false);
			DialogState.setSession(null);
			Manager manager = AppletManager.getManager();
			if (manager instanceof AppletManager) {
				((AppletManager) manager).setLoginInfo(DeliciousPanel.DELICIOUS_HOST, "", "");
			}
			deliciousPanel.showPage(true);
		} catch (UnknownHostException e) {
			setVisible(false);
			MessageDialog.showMessage(owner, DialogResources
					.getString("IDMS_HL_DELICIOUS_CONNECT_ERROR_MSG"), DialogResources
					.getString("IDMS_HL_DELICIOUS_CONNECT_ERROR"), JOptionPane.ERROR_MESSAGE);
			deliciousPanel.showPage(showLoginOnError);
		} catch (Throwable e) {
			setVisible(false);
			MessageDialog.showMessage(owner, "Unknown error : " + e.getMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e) {
		// The loader sees this flag only between requests and then returns false. The dialog is
		// hidden here at once.
		deliciousPanel.setCancelled(true);
		deliciousPanel.showPage(showLoginOnError);
		setVisible(false);
	}
}
