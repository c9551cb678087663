package com.tf.common.dlg;

import javax.swing.SwingUtilities;

/**
 * A task run under a {@link ProgressDialog}. A caller extends it with its work in {@link #run()},
 * which runs off the event thread once the dialog opens and reports through the dialog with
 * {@link #setProgress(int)} (0 to 100) and {@link #setMessage(String)}. When the work returns,
 * the dialog completes and closes; Cancel calls {@link #finish()}, which interrupts the work.
 */
public abstract class ProgressTask {
    private ProgressDialog dialog;

    private volatile int progress;

    private Thread worker;

    /**
     * The caller's work. It ends early when its thread is interrupted.
     */
    protected abstract void run() throws InterruptedException;

    void setDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * @return the progress, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress, 0 to 100, and shows it on the dialog's bar.
     */
    protected void setProgress(int progress) {
        this.progress = progress;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.updateProgress();
            }
        });
    }

    /**
     * Shows a message on the dialog.
     */
    protected void setMessage(final String message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.setMessage(message);
            }
        });
    }

    /**
     * Runs the work on its own thread; the dialog completes when the work returns.
     */
    void start() {
        worker = new Thread("ProgressTask") { //$NON-NLS-1$
            public void run() {
                try {
                    ProgressTask.this.run();
                } catch (InterruptedException e) {
                    // stopped by finish
                    return;
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        dialog.completeProgress();
                    }
                });
            }
        };
        worker.start();
    }

    /**
     * Asks the running work to stop.
     */
    void finish() {
        if (worker != null) {
            worker.interrupt();
        }
    }
}
