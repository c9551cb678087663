package com.tf.common.dlg;

import com.tf.com.IMain;
import com.tf.common.abs.AbstractDialog;
import com.tf.common.kong.KongWindow;
import com.tf.common.swing.WindowUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

/**
 * Abstract dialog which builds its UI in a fixed sequence of steps.
 * It is modal unless a constructor is told otherwise.
 */
public abstract class ModalBaseDialog extends AbstractDialog {

    protected IMain host;

    /** constructor for modal */
    public ModalBaseDialog() {
        setModal(true);
    }

    /** constructor for modal */
    public ModalBaseDialog(KongWindow parent) {
        // The parent's owner is used only when it is a Frame; otherwise the dialog gets a null
        // owner.
        super(parent.getDialogOwner() instanceof Frame ? (Frame) parent.getDialogOwner() : null);
        setModal(true);
    }

    /** constructor with the given modality */
    public ModalBaseDialog(KongWindow parent, boolean modal) {
        super(parent.getDialogOwner() instanceof Frame ? (Frame) parent.getDialogOwner() : null);
        setModal(modal);
    }

    /** constructor for modal */
    public ModalBaseDialog(IMain host) {
        this((host instanceof Frame) ? (Frame) host : WindowUtils.getOwnerFrame((Component) host), true);
        this.host = host;
    }

    /** constructor with the given modality */
    public ModalBaseDialog(IMain host, boolean modal) {
        super((host instanceof Frame) ? (Frame) host : WindowUtils.getOwnerFrame((Component) host), modal);
        this.host = host;
    }

    /** constructor for modal */
    public ModalBaseDialog(Frame owner) {
        this(owner, true);
    }

    /** constructor for modal */
    public ModalBaseDialog(Dialog owner) {
        this(owner, true);
    }

    public ModalBaseDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public ModalBaseDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }
    
    public ModalBaseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
    
    public ModalBaseDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }
    
    /**
     * Each step runs after the earlier ones: components are taken from the view loaded in
     * initResources, and listeners are added once the starting values are set.
     */
    protected void initDialog() {
        initResources();
        createComponents();
        initComponentStyles();
        applyInitialState();
        registerListeners();
    }

    protected abstract void initResources();

    protected abstract void createComponents();

    protected abstract void initComponentStyles();

    protected abstract void applyInitialState();

    protected abstract void registerListeners();
}
