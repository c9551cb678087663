/*
 * Runs ProgressDialog with a task that counts to 100 in 10 ms steps and checks that the bar
 * follows the task. A task that ends by itself leaves the dialog closed with STATE_IDLE. The
 * Cancel button, or closing the window, returns 1 and stops the task before it reaches 100. The
 * ended latch tells the test when the task's run has finished.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import org.junit.Test;

public class ProgressDialogTest {
    private final JFrame frame = new JFrame("host");

    /** Counts to 100, a step every 10 ms. */
    static class CountTask extends ProgressTask {
        /**
         * Counted down in finally, so it opens whether the count completes or sleep is
         * interrupted.
         */
        final CountDownLatch ended = new CountDownLatch(1);

        protected void run() throws InterruptedException {
            try {
                // 100 steps at 10 ms take about a second; setProgress gets 1 to 100.
                for (int i = 1; i <= 100; i++) {
                    Thread.sleep(10);
                    setProgress(i);
                }
            } finally {
                ended.countDown();
            }
        }
    }

    @Test
    public void barFollowsTheTaskAndCancelOrCloseStopsIt() throws Exception {
        CountTask task = new CountTask();
        FutureTask<Integer> shown = Gui.start(() -> ProgressDialog.showProgress(frame, "Copying", task));
        ProgressDialog dialog = Gui.waitFor(ProgressDialog.class);
        JProgressBar bar = find(dialog, JProgressBar.class);
        // Waiting for the result means the task has run to the end, so the progress and the bar
        // both stand at 100.
        assertEquals(ProgressDialog.STATE_IDLE, (int) Gui.result(shown));
        assertEquals(100, task.getProgress());
        assertEquals(100, bar.getValue());
        assertFalse(dialog.isShowing());

        CountTask cancelled = new CountTask();
        shown = Gui.start(() -> ProgressDialog.showProgress(frame, "Copying", cancelled));
        dialog = Gui.waitFor(ProgressDialog.class);
        // Waits until progress reaches 10, so the bar has moved before the cancel.
        while (cancelled.getProgress() < 10) {
            Thread.sleep(10);
        }
        // Clicks the first JButton found in the dialog.
        Gui.edt(find(dialog, JButton.class)::doClick);
        assertEquals(1, (int) Gui.result(shown));
        // The task has to end within 2 seconds and short of 100, while the bar keeps the value it
        // had reached.
        assertTrue(cancelled.ended.await(2, TimeUnit.SECONDS));
        assertTrue(cancelled.getProgress() < 100 && find(dialog, JProgressBar.class).getValue() > 0);
        assertFalse(dialog.isShowing());

        CountTask closed = new CountTask();
        shown = Gui.start(() -> ProgressDialog.showProgress(frame, "Copying", closed));
        ProgressDialog closing = Gui.waitFor(ProgressDialog.class);
        // A window-closing event gives the same result as the button, 1, and the task also ends
        // early.
        Gui.edt(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
        assertEquals(1, (int) Gui.result(shown));
        assertTrue(closed.ended.await(2, TimeUnit.SECONDS) && closed.getProgress() < 100);
    }

    /**
     * Depth-first search returning the first component of the given type, or null.
     */
    private static <C extends Component> C find(Container container, Class<C> type) {
        for (Component child : container.getComponents()) {
            C found = type.isInstance(child) ? type.cast(child)
                    : child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
