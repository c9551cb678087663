package com.tf.common.dlg;

import com.tf.com.IMain;
import com.tf.common.abs.AbstractDialog;
import com.tf.common.kong.KongWindow;
import com.tf.common.swing.WindowUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * A dialog built by {@link #initDialog()} in a fixed sequence of steps, with the view's
 * "okButton", "cancelButton" and "closeButton": OK goes to {@link #onOk()}, Cancel, Close and
 * the title bar's close to {@link #onCancel()}.
 */
public class BaseDialog extends AbstractDialog implements ActionListener {
    private static final long serialVersionUID = 1L;

    protected JButton okButton;
    protected JButton cancelButton;
    protected JButton closeButton;

    public BaseDialog() {
    }

    public BaseDialog(Frame owner) {
        super(owner);
    }

    public BaseDialog(Dialog owner) {
        super(owner);
    }

    public BaseDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public BaseDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public BaseDialog(IMain host, boolean modal) {
        super((host instanceof Frame) ? (Frame) host : WindowUtils.getOwnerFrame((Component) host), modal);
    }

    public BaseDialog(KongWindow parent, boolean modal) {
        super(parent.getDialogOwner() instanceof Frame ? (Frame) parent.getDialogOwner() : null, modal);
    }

    /**
     * Runs the build steps in order; the buttons are taken from the view once it is loaded.
     */
    protected void initDialog() {
        initResources();
        okButton = button("okButton");
        cancelButton = button("cancelButton");
        closeButton = button("closeButton");
        createComponents();
        initComponentStyles();
        applyInitialState();
        registerListeners();
    }

    private JButton button(String name) {
        JButton button = (JButton) findComponent(name);
        if (button != null) {
            button.addActionListener(this);
        }
        return button;
    }

    /** Loads the view and sets the window's properties. */
    protected void initResources() {
    }

    /** Takes the view's components. */
    protected void createComponents() {
    }

    /** Sets the components' looks. */
    protected void initComponentStyles() {
    }

    /** Sets the starting values and the default button. */
    protected void applyInitialState() {
    }

    /** Adds the listeners. */
    protected void registerListeners() {
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == okButton) {
            onOk();
        } else if (source != null && (source == cancelButton || source == closeButton)) {
            onCancel();
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            onCancel();
        }
    }

    protected void onOk() {
        dispose();
    }

    protected void onCancel() {
        dispose();
    }
}
