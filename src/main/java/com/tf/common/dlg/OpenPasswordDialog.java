/*
 * Modal dialog that asks for the password to open a document and returns what was entered.
 * showDialog builds it on the parent's Frame or Dialog, then packs, centres and shows it, and
 * reads the password afterwards. initComponents loads the layout and wires OK to
 * PasswordConfirmAction and cancel to HideDialogListener; those listeners reach the dialog through
 * the static accessors at the end. When the window opens, focus is requested later through
 * FocusRequester.
 */
package com.tf.common.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.common.control.TFMultiLineLabel;
import com.tf.common.util.PasswordUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * Open password input dialog.
 */
public class OpenPasswordDialog extends AbstractDialog {
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = 81322126022648032L;

    /** Inputed password. */
    private String password;

    /** Password editor in dialog. */
    private JPasswordField passwordField;

    /**
     * Constructor.
     * @param owner an owner frame.
     */
    private OpenPasswordDialog(Frame owner) {
        super(owner, true);
        initComponents();
    }

    /**
     * Constructor.
     * @param owner an owner dialog.
     */
    private OpenPasswordDialog(Dialog owner) {
        super(owner, true);
        initComponents();
    }

    /**
     * Initialize components.
     */
    private void initComponents() {
        loadUi("com/tf/common/dlg/resources/TFOpenPasswordDialog.ui", //$NON-NLS-1$
                "com.tf.common.dlg.resources.DialogResource", //$NON-NLS-1$
                this.getClass().getClassLoader());

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);

        passwordField = (JPasswordField)findComponent("passwordInputField");
        if (!PasswordUtils.allowsInputMethods()) {
            passwordField.enableInputMethods(false);
        }

        TFMultiLineLabel multiLineLabel = (TFMultiLineLabel)findComponent("descMLL");
        multiLineLabel.setLabelText(getResources().getString("TFOpenPasswordDlg.desc")); //$NON-NLS-1$

        JButton okButton = (JButton)findComponent("okButton"); 
        okButton.addActionListener(new PasswordConfirmAction(this));
        // Making OK the root pane's default button lets Enter in the dialog trigger the same
        // confirm action.
        getRootPane().setDefaultButton(okButton);

        JButton cancelButton = (JButton)findComponent("cancelButton");
        cancelButton.addActionListener(new HideDialogListener(this));
    }

    /**
     * Return inputed password.
     * @return inputed password.
     */
    private String getPassword() {
        // Stays null unless a listener has called setPassword, so dismissing without confirming
        // yields null.
        return password;
    }

    /**
     * Requests the focus later once the window is opened.
     */
    @Override
    protected void processWindowEvent(WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_OPENED) {
            // Deferred with invokeLater so the focus request runs after the opening event has been
            // processed.
            SwingUtilities.invokeLater(new FocusRequester(this));
        }
    }

    /**
     * Show password dialog.
     * @param parent The parent component of dialog.
     * @return inputed password.
     */
    public static String showDialog(Component parent) {
        Window owner = findWindow(parent);
        OpenPasswordDialog dialog;
        // Any owner that is not a Frame is cast to Dialog.
        if (owner instanceof Frame) {
            dialog = new OpenPasswordDialog((Frame)owner);
        } else {
            dialog = new OpenPasswordDialog((Dialog)owner);
        }

        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        // Read once setVisible(true) returns; the dialog is not disposed here, since
        // DISPOSE_ON_CLOSE applies only when the window is closed.
        return dialog.getPassword();
    }

    // Accessors used by the dialog's listeners.

    static String setPassword(OpenPasswordDialog dialog, String password) {
        dialog.password = password;
        return password;
    }

    static JPasswordField getPasswordField(OpenPasswordDialog dialog) {
        return dialog.passwordField;
    }
}
