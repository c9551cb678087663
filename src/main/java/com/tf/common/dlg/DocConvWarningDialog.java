/*
 * Modal warning dialog that lists document conversion messages and reports whether the user chose
 * to continue or cancel. showWarning picks the Frame or Dialog constructor from the parent's
 * window and numbers the messages into the text area. It then packs, centres, shows and disposes
 * the dialog before returning the stored result. The overridden hooks share the fields they set:
 * initResources loads the string bundle and layout, createComponents looks widgets up by ID, and
 * the other hooks style, label and wire them.
 */
package com.tf.common.dlg;

import com.tf.common.kong.KongWindow;
import com.tf.common.swing.TFUIManager;
import com.tf.common.util.ResourceBundleWrapper;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Shows a list of document conversion warnings and asks whether to continue.
 */
public class DocConvWarningDialog extends ModalBaseDialog implements ActionListener {
    /**
     * <code>serialVersionUID</code> field.
     */
    private static final long serialVersionUID = -8421043131703840616L;

    /**
     * Result codes returned by showWarning; RESULT_CONTINUE is set only when the continue button
     * is pressed.
     */
    public static final int RESULT_CONTINUE = 0;
    public static final int RESULT_CANCEL = 1;

    /**
     * Stays null if loadResource failed to load the bundle.
     */
    private ResourceBundleWrapper resources;

    private JLabel warningLabel;
    private JLabel continueLabel;
    private JTextArea messageArea;
    private JButton continueButton, cancelButton;
    private JScrollPane messageScroll;

    /**
     * Starts as RESULT_CANCEL and is changed only in actionPerformed, so closing the window
     * without pressing a button reports cancel.
     */
    private int result = RESULT_CANCEL;

    private DocConvWarningDialog(Frame owner) {
        super(owner, true);
        initDialog();
    }

    private DocConvWarningDialog(Dialog owner){
        super(owner, true);
        initDialog();
    }

    private DocConvWarningDialog(KongWindow owner){
        super(owner, true);
        initDialog();
    }

    @Override
    protected void initResources() {
        // loadResource fills resources, which applyInitialState reads. If loading fails, only a
        // message is printed and resources stays null.
        loadResource();
        loadUi("com/tf/common/dlg/resources/TFDocConvDialog.ui"//$NON-NLS-1$
                , "com.tf.common.dlg.resources.DialogResource"//NON-NLS
                , this.getClass().getClassLoader());
    }

    @Override
    protected void createComponents() {
        // Each ID must name a component of the expected type in the layout loaded by
        // initResources, or the lookup or cast fails.
        warningLabel = (JLabel)findComponent("IDC_WARNINGLABEL");
        messageScroll = (JScrollPane)findComponent("IDC_MSGSCROLLPANE");
        messageArea = (JTextArea)findComponent("IDC_MSGLISTAREA");
        continueLabel = (JLabel)findComponent("IDC_CONTINUELABEL");
        cancelButton = (JButton)findComponent("IDC_CANCELBUTTON");
        continueButton = (JButton)findComponent("IDC_CONTINUE_BUTTON");
    }

    @Override
    protected void initComponentStyles() {
        // Horizontal scrolling is disabled and the area wraps at word boundaries, so long messages
        // grow downward instead of widening the dialog.
        messageScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        messageArea.setEditable(false);
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);

        setResizable(false);
        // Window events reach processWindowEvent even when no window listener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    @Override
    protected void applyInitialState() {
        setTitle(resources.getString("IDMS_DLG_DC_TITLE"));

        String s = resources.getString("IDMS_DLG_DC_LABEL_WARNING");
        warningLabel.setText("<html>" + s + "</html>");

        s = resources.getString("IDMS_DLG_DC_LABEL_CONTINUE");
        continueLabel.setText("<html>" + s + "</html>");

        s = resources.getString("IDMS_DLG_DC_BUTTON_CANCLE");
        cancelButton.setText(s);

        s = resources.getString("IDMS_DLG_DC_BUTTON_CONTINUE");
        continueButton.setText(s);
    }

    @Override
    protected void registerListeners(){
        cancelButton.addActionListener(this);
        continueButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // Identity checks on the source tell the two buttons apart; each stores its choice before
        // hiding the dialog.
        if(e.getSource() == cancelButton){
            result=RESULT_CANCEL;
            setVisible(false);
        } else if(e.getSource() == continueButton) {
            result=RESULT_CONTINUE;
            setVisible(false);
        }
    }

    /**
     * Returns the button the user chose.
     * @return RESULT_CONTINUE or RESULT_CANCEL
     */
    private int getResult() {
        return result;
    }

    private void loadResource() {
        try{
            resources = ResourceBundleWrapper.getBundle("com.tf.common.dlg.resources.TFDlgsResource",//$NON-NLS-1$
                    Locale.getDefault(), this.getClass().getClassLoader());
        } catch(Throwable e){
            System.out.println("load Resource Exception => " + e.toString());
        }
    }

    /**
     * Numbers from 1 with a leading space, one message per line; {"Macro.", "Pivot table."}
     * appends " 1. Macro." and " 2. Pivot table.", while an empty array leaves the area unchanged.
     */
    private void appendMessages(String[] messages) {
        for (int i = 0; i < messages.length; i++) {
            messageArea.append(" " + (i + 1) + ". " + messages[i] + "\n");//NON-NLS
        }
    }

    /**
     * Shows the warning dialog with a numbered list of messages.
     * @param parent the parent component
     * @param messages the warning messages to list
     * @return RESULT_CONTINUE or RESULT_CANCEL
     */
    public static int showWarning(Component parent, String[] messages) {
        Window owner;
        owner = findWindow(parent);
        DocConvWarningDialog dialog;

        // Any owner that is not a Frame is cast to Dialog.
        if (owner instanceof Frame) {
            dialog = new DocConvWarningDialog((Frame) owner);
        } else {
            dialog = new DocConvWarningDialog((Dialog) owner);
        } 
        // Messages are appended before pack so the computed size includes them.
        dialog.appendMessages(messages);

        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        // The result is read after dispose; it is a plain field, so releasing the window does not
        // clear it.
        dialog.dispose();
        
        return dialog.getResult();
    }

    /**
     * Demo entry point: initializes the UI manager, then shows the dialog with three sample
     * warnings over a new frame.
     */
    public static void main(String[] args) {
        TFUIManager.initialize();
        
        String messages[] = {
                "Pivot table.",//NON-NLS
                "Macro.",//NON-NLS
                "Contitional format." //NON-NLS
        };
        DocConvWarningDialog.showWarning(new JFrame(), messages);
    }
}
