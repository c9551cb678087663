package com.tf.common.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.common.control.TFMultiLineLabel;
import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PasswordUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * Dialog box to input new password.
 */
public class NewPasswordDialog extends AbstractDialog {
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = -1692196630291450263L;

    /**
     * Stays null unless setPassword is called, so showDialog returns null when the dialog closes
     * any other way.
     */
    private String password;

    /** An UI component for passwd input. */
    private JPasswordField passwordField; 

    /** An UI component for passwd confirmation. */
    private JPasswordField confirmField;

    /** An error code for password mismatch. */
    private static final int MISMATCH_ERROR = 1;

    /** An error code for invalid password length. */
    private static final int LENGTH_ERROR = 2;

    /** Password input field focus listener. */
    private static final FocusListener focusListener = new PasswordFocusListener();

    /**
     * Constructor.
     * @param owner an owner frame.
     */
    private NewPasswordDialog(Frame owner) {
        super(owner, true);
        initComponents();
    }

    /**
     * Constructor.
     * @param owner an owner dialog.
     */
    private NewPasswordDialog(Dialog owner) {
        super(owner, true);
        initComponents();
    }

    /**
     * Initialize UI components.
     */
    private void initComponents() {
        loadUi("com/tf/common/dlg/resources/TFNewPasswordDialog.ui", //$NON-NLS-1$
        "com.tf.common.dlg.resources.DialogResource", //$NON-NLS-1$
        this.getClass().getClassLoader());

        // The dialog is disposed on close, but password remains readable afterwards because it is
        // a plain field.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);

        passwordField = (JPasswordField)findComponent("passwordInputField");
        // Input methods stay enabled only when PasswordUtils allows them. The same rule is applied
        // to the confirm field.
        if (!PasswordUtils.allowsInputMethods()) {
            passwordField.enableInputMethods(false);
        }
        // Because this field has an action listener, Enter moves focus onward instead of pressing
        // the default OK button. The confirm field has no action listener, so Enter there presses
        // OK.
        passwordField.addActionListener(new TransferFocusListener(this));
        passwordField.addFocusListener(focusListener);

        confirmField = (JPasswordField)findComponent("passwordConfirmField"); 
        if (!PasswordUtils.allowsInputMethods()) {
            confirmField.enableInputMethods(false);
        }
        confirmField.addFocusListener(focusListener);

        TFMultiLineLabel descMLL = (TFMultiLineLabel)findComponent("descMLL");
        descMLL.setLabelText(getResources().getString("TFNewPasswordDlg.desc"));

        JButton okButton = (JButton)findComponent("okButton");
        getRootPane().setDefaultButton(okButton);
        okButton.addActionListener(new PasswordOkAction(this));

        JButton cancelButton = (JButton)findComponent("cancelButton");
        cancelButton.addActionListener(new CloseDialogAction(this));
    }

    /**
     * Validate passwd and passwd confirmation.
     * @param password password to validate.
     * @param confirmText passwd confirm text to validate.
     * @return return 0 if password is Valid. otherwise return error code.
     */
    private int validate(char[] password, char[] confirmText) {
        // validate length - 4 to 8 characters
        if (password.length < 4 || password.length > 8) {
            return LENGTH_ERROR;
        }

        // validate mismatch
        if (password.length != confirmText.length) {
            // Length is checked first and only on password, so "abc" with "abd" reports
            // LENGTH_ERROR rather than MISMATCH_ERROR.
            return MISMATCH_ERROR;
        }
        // Lengths are equal here, so comparing by index covers every character.
        for (int i = 0; i < password.length; i++) {
            if (password[i] != confirmText[i]) {
                return MISMATCH_ERROR;
            }
        }
        return 0;
    }

    /**
     * Return error message for error code.
     * @param code error code.
     * @return error message.
     */
    private String getErrorMessage(int code) {
        switch (code) {
        case MISMATCH_ERROR:
            return getResourceString("TFNewPasswordDlg.passwdMismatchErrMesg"); //$NON-NLS-1$
        case LENGTH_ERROR:
            return getResourceString("TFNewPasswordDlg.passwdLengthErrMesg"); //$NON-NLS-1$
        }
        // Unknown codes, including 0 for a valid password, give null.
        return null;
    }

    /**
     * Get user inputed password.
     * @return user inputed password.
     */
    private String getPassword() {
        return password;
    }

    /**
     * Requests the focus later once the window is opened.
     */
    @Override
    protected void processWindowEvent(WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_OPENED) {
            // Deferred with invokeLater so the focus request runs after the opening events have
            // been handled.
            SwingUtilities.invokeLater(new FocusRequestRunnable(this));
        }
    }

    /**
     * Show password dialog.
     * @param parent parent component of this dialog
     * @return inputed password.
     */
    public static String showDialog(Component parent) {
        Window owner = findWindow(parent);
        NewPasswordDialog dialog;
        // A non-Frame owner is cast to Dialog; any other Window type throws ClassCastException.
        if (owner instanceof Frame) {
            dialog = new NewPasswordDialog((Frame)owner);
        } else {
            dialog = new NewPasswordDialog((Dialog)owner);
        }

        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        // Modal, so this blocks until the dialog is hidden or disposed, and then the stored
        // password is read.
        dialog.setVisible(true);
        return dialog.getPassword();
    }

    public static void main(String[] args) {
        TFUIManager.initialize();
        
        showDialog(null);
    }

    // Accessors used by the dialog's listeners.

    static JPasswordField getPasswordField(NewPasswordDialog dialog) {
        return dialog.passwordField;
    }

    static JPasswordField getConfirmField(NewPasswordDialog dialog) {
        return dialog.confirmField;
    }

    static int validate(NewPasswordDialog dialog, char[] password, char[] confirmText) {
        return dialog.validate(password, confirmText);
    }

    static String getErrorMessage(NewPasswordDialog dialog, int code) {
        return dialog.getErrorMessage(code);
    }

    /**
     * Returns its argument unchanged.
     */
    static String setPassword(NewPasswordDialog dialog, String password) {
        dialog.password = password;
        return password;
    }
}
