package com.tf.common.dlg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives modal dialogs from the test thread: the modal call runs on a second thread. */
final class Gui {
    private Gui() {
    }

    /** Starts the call on its own thread; get() waits for what it returns. */
    static <T> FutureTask<T> start(Callable<T> call) {
        FutureTask<T> task = new FutureTask<T>(call);
        new Thread(task).start();
        return task;
    }

    static <T> T result(FutureTask<T> task) throws Exception {
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Waits for a showing window of the type and returns it. */
    static <W extends Window> W waitFor(Class<W> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    Thread.sleep(100);
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** Runs on the event thread and waits. */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static <C extends Component> C find(Container c, String name, Class<C> type) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName()) && type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                C found = find((Container) child, name, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Container c, String name, String text) throws Exception {
        edt(() -> find(c, name, JTextComponent.class).setText(text));
    }

    static void click(Container c, String name) throws Exception {
        edt(() -> find(c, name, AbstractButton.class).doClick());
    }

    /** Clicks without waiting, for a button that opens a modal box. */
    static void clickLater(Container c, String name) {
        SwingUtilities.invokeLater(() -> find(c, name, AbstractButton.class).doClick());
    }

    /** Waits for a message box, closes it and returns its message. */
    static String closeMessage() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog
                        && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane option = (JOptionPane) ((javax.swing.JDialog) w).getContentPane().getComponent(0);
                    String message = String.valueOf(option.getMessage());
                    edt(() -> w.dispose());
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message box showing");
    }
}
