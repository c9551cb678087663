/*
 * Exercises AutoRecoveryDialog by running its modal setVisible call on a second thread through
 * Gui.start, while the test thread clicks list rows and buttons and reads back labels, marked
 * files and result codes. The tf.root.path property is pointed at a fresh temporary directory
 * once, before any test runs, and the test files sit under the recovery and smart-save paths that
 * SystemEnv reports. One test follows marking, deleting and OK without a listener. The other shows
 * that, with a result listener, OK and Cancel leave the dialog open and report through the
 * listener.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.common.manager.SystemEnv;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.Test;

public class AutoRecoveryDialogTest {
    private static File root;
    private final JFrame frame = new JFrame("host");

    @BeforeClass
    public static void setRoot() throws Exception {
        root = Files.createTempDirectory("tfroot").toFile();
        System.setProperty("tf.root.path", root.getPath());
    }

    /**
     * setVisible(true) blocks until the modal dialog closes, so getResult is read only then and
     * becomes the future's value; meanwhile the caller reaches the dialog through Gui.waitFor.
     */
    private FutureTask<Integer> show(String[] names, ActionListener listener) {
        return Gui.start(() -> {
            AutoRecoveryDialog dialog = new AutoRecoveryDialog(frame);
            dialog.setFileNames(names);
            dialog.setResultListener(listener);
            dialog.setVisible(true);
            return dialog.getResult();
        });
    }

    /**
     * Sends a click with click count 1 and no modifiers, 5 pixels inside the row's cell; index
     * must be a valid row, since getCellBounds returns null otherwise.
     */
    private static void click(JList<?> list, int index) throws Exception {
        Gui.edt(() -> {
            Rectangle cell = list.getCellBounds(index, index);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + 5, cell.y + 5, 1, false));
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> texts(JList list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            texts.add(((JCheckBox) list.getCellRenderer().getListCellRendererComponent(list,
                    list.getModel().getElementAt(i), i, false, false)).getText());
        }
        return texts;
    }

    @Test
    public void marksTogglesDeletesAndConfirms() throws Exception {
        // a sits in the recovery folder, b in a subfolder of the smart-save folder and c in
        // neither, so their labels differ; only a's folder is created, and b and c need not exist.
        File a = new File(SystemEnv.getCurrent().getRecoveryPath(), "a");
        File b = new File(SystemEnv.getCurrent().getSmartSavePath(), "sub/b");
        File c = new File(root.getParentFile(), "c");
        a.getParentFile().mkdirs();
        // Two companion files of a: Delete is expected to remove the .wbf file and keep the .sbf
        // one.
        File wbf = new File(a + ".wbf");
        File sbf = new File(a + ".sbf");
        wbf.createNewFile();
        sbf.createNewFile();

        FutureTask<Integer> shown = show(new String[] {a.getPath(), b.getPath(), c.getPath()}, null);
        AutoRecoveryDialog dialog = Gui.waitFor(AutoRecoveryDialog.class);
        JList<?> list = Gui.find(dialog, "IDC_RECOVERYLIST", JList.class);
        assertEquals(Arrays.asList("[Recovery] a", "[SmartSave] b", "c"), texts(list));
        // Clicks toggle a row: rows 2, 0 and 1 are marked, then row 1 is unmarked, and the marked
        // files come back in list order (a before c), not in click order.
        click(list, 2);
        click(list, 0);
        click(list, 1);
        click(list, 1);
        assertArrayEquals(new String[] {a.getPath(), c.getPath()}, dialog.getSelectedFiles());

        // Unmarks c, so Delete acts on a alone.
        click(list, 2);
        // Delete keeps the dialog open, because the future is read only after OK, and it drops a
        // from the list.
        Gui.click(dialog, "IDC_DELETEBUTTON");
        assertEquals(AutoRecoveryDialog.RESULT_DELETE, dialog.getResult());
        assertFalse(wbf.exists());
        assertTrue(sbf.exists());
        assertEquals(Arrays.asList("[SmartSave] b", "c"), texts(list));

        Gui.click(dialog, "IDC_OKBUTTON");
        assertEquals(AutoRecoveryDialog.RESULT_OK, (int) Gui.result(shown));
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void cancelClosesOrClearsAndNotifiesTheListener() throws Exception {
        // Neither x nor y is created, so the dialog is given names of files that do not exist.
        String[] names = {new File(root, "x").getPath(), new File(root, "y").getPath()};
        FutureTask<Integer> shown = show(names, null);
        Gui.click(Gui.waitFor(AutoRecoveryDialog.class), "IDC_CANCELBUTTON");
        assertEquals(AutoRecoveryDialog.RESULT_CANCEL, (int) Gui.result(shown));

        List<ActionEvent> events = new ArrayList<ActionEvent>();
        // With a listener, each button press adds one event; the list is checked on the test
        // thread after Gui.click has waited for the event thread.
        shown = show(names, events::add);
        AutoRecoveryDialog dialog = Gui.waitFor(AutoRecoveryDialog.class);
        JList<?> list = Gui.find(dialog, "IDC_RECOVERYLIST", JList.class);
        // OK with a listener sets RESULT_OK but does not close the dialog, as the Cancel click
        // right after it shows.
        Gui.click(dialog, "IDC_OKBUTTON");
        assertEquals(1, events.size());
        assertEquals(AutoRecoveryDialog.RESULT_OK, dialog.getResult());

        // This Cancel also leaves the dialog open, and it empties the list.
        Gui.click(dialog, "IDC_CANCELBUTTON");
        assertEquals(2, events.size());
        assertEquals(AutoRecoveryDialog.RESULT_CANCEL, dialog.getResult());
        assertEquals(0, list.getModel().getSize());

        // deleting every entry ends like Cancel
        Gui.edt(() -> dialog.setFileNames(names));
        // The list has been refilled; both rows are marked before Delete.
        click(list, 0);
        click(list, 1);
        Gui.click(dialog, "IDC_DELETEBUTTON");
        assertEquals(3, events.size());
        assertEquals(0, list.getModel().getSize());
        // The dialog stays showing with an empty list, so dispose is needed to end the modal call,
        // which then returns the last result, RESULT_DELETE.
        assertTrue(dialog.isShowing());
        Gui.edt(dialog::dispose);
        assertEquals(AutoRecoveryDialog.RESULT_DELETE, (int) Gui.result(shown));
    }
}
