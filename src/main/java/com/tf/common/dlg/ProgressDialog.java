package com.tf.common.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.common.util.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Simple progress dialog.
 * Shows a message and the progress of a task.
 * @see ProgressTask
 */
public class ProgressDialog extends AbstractDialog {
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = -5815216231213428585L;

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    /**
     * Loaded once at class initialization, using the default locale at that moment.
     */
    private static ResourceBundleWrapper resources =
        ResourceBundleWrapper.getBundle("com.tf.common.dlg.resources.DialogResource", //$NON-NLS-1$
            Locale.getDefault(), ProgressDialog.class.getClassLoader());

    /** A progress task. */
    private ProgressTask task;

    /** A progress bar for progress display. */
    private JProgressBar progressBar;

    /** A message label. */
    private JLabel messageLabel;

    /** a state of operation. */
    private int result;

    /**
     * Constructor.
     * @param parent an owner frame.
     * @param task a task to do with progress display. 
     */
    private ProgressDialog(Frame parent, ProgressTask task) {
        // parent must be non-null, since its title is read for the dialog title.
        super(parent, parent.getTitle(), true);
        // Range 0 to 100. The default model clamps values outside it, so task progress should use
        // this scale.
        progressBar = new JProgressBar(0, 100);
        messageLabel = new JLabel();
        // Stays STATE_IDLE unless a listener calls setResult.
        result = STATE_IDLE;
        // task must be non-null here, because setTask calls setDialog on it before any null check.
        setTask(task);
        initComponents();
    }

    /**
     * Constructor.
     * @param parent an owner dialog.
     * @param task a task to do with progress display. 
     */
    private ProgressDialog(Dialog parent, ProgressTask task) {
        super(parent, parent.getTitle(), true);
        progressBar = new JProgressBar(0, 100);
        messageLabel = new JLabel();
        result = STATE_IDLE;
        setTask(task);
        initComponents();
    }

    /**
     * Initialize dialog components.
     */
    private void initComponents() {
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());

        // operation content
        JPanel content = new JPanel();
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        // Replaces the label made in the constructor. The placeholder text gives the label a width
        // at this first pack, and showProgress replaces it and packs again.
        messageLabel = new JLabel("Message here...very long long...."); //$NON-NLS-1$

        content.add(messageLabel);
        // The empty panel separates the message from the progress bar.
        content.add(new JPanel());
        content.add(progressBar);
        contentPane.add(content, BorderLayout.CENTER);

        // progress buttons
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton button;

        button = new JButton(resources.getString("cancel")); //$NON-NLS-1$
        button.addActionListener(new CloseWindowListener(this));
        buttonPane.add(button);
        contentPane.add(buttonPane, BorderLayout.SOUTH);

        setContentPane(contentPane);
        setResizable(false);
        pack();

        setLocationRelativeTo(getParent());
        addWindowListener(new ProgressCloseListener(this));
    }

    /**
     * Run a progress task.
     */
    private void runTask() {
        if (task == null) {
            return;
        }
        task.start();
    }

    /**
     * Request finish of a progress task.
     */
    private void finishTask() {
        if (task == null) {
            return;
        }
        task.finish();
    }

    //---------------------------------------------------------------
    // Common methods
    //---------------------------------------------------------------
    /**
     * Set a progress task.
     * @param task a progress task to display.
     */
    public void setTask(ProgressTask task) {
        this.task = task;
        // The back reference lets the task call updateProgress, setMessage and completeProgress on
        // this dialog.
        task.setDialog(this);
    }

    /**
     * Set a message to display.
     * @param message a message to display. 
     */
    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    /**
     * Update progress state.
     */
    public void updateProgress() {
        // The task's current progress is read on each call, on the 0 to 100 scale of the bar.
        int progress = task.getProgress();
        progressBar.setValue(progress);
    }

    /**
     * Complete progress display.
     */
    public void completeProgress() {
        // Indeterminate mode is turned off so the full bar can show. Hiding the dialog then ends
        // the modal setVisible in showProgress.
        if (progressBar.isIndeterminate()) {
            progressBar.setIndeterminate(false);
        }
        progressBar.setValue(100);
        setVisible(false);
    }

    /**
     * Set indeterminate mode.
     * @param mode true for indeterminate mode.
     */
    public void setIndeterminate(boolean mode) {
        progressBar.setIndeterminate(mode);
    }

    /**
     * Return result.
     * @return result.
     */
    private int getResult() {
        return result;
    }

    /**
     * Show progress dialog.
     * @param parent a parent component of dialog.
     * @param title a message to display.
     * @param task a progress task to run.
     * @return a result of progress.
     */
    public static int showProgress(Component parent, String title, ProgressTask task) {
        Window owner = findWindow(parent);
        ProgressDialog dialog;

        if (owner instanceof Frame) {
            dialog = new ProgressDialog((Frame)owner, task);
        } else {
            dialog = new ProgressDialog((Dialog)owner, task);
        }
        dialog.setMessage(title);
        // Packed again after setMessage so the dialog size fits the real message, not the
        // placeholder.
        dialog.pack();
        dialog.setLocationRelativeTo(owner);

        // Modal, so this blocks until the dialog is hidden; the result is read afterwards.
        dialog.setVisible(true);
        return dialog.getResult();
    }

    // Accessors used by the dialog's listeners.

    static int setResult(ProgressDialog dialog, int result) {
        // Returns its argument unchanged.
        dialog.result = result;
        return result;
    }

    static ProgressTask getTask(ProgressDialog dialog) {
        return dialog.task;
    }

    static void runTask(ProgressDialog dialog) {
        dialog.runTask();
    }

    static void finishTask(ProgressDialog dialog) {
        dialog.finishTask();
    }
}
