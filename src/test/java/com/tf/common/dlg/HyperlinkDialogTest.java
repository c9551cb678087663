/*
 * Drives HyperlinkDialog the way a user would, through its file or web page, place in the document
 * and e-mail modes. It types into named fields, clicks named buttons and selects tree nodes, then
 * checks whether OK is enabled, the display text and address the dialog derives, and its result.
 * Every test opens dialogs through open(), which builds, sets up and shows each one inside a task
 * kept in shown. Gui.result(shown) then yields that dialog, and its getResult is expected to be 1
 * after OK and 0 after Cancel or closing. closeLeftovers disposes any JDialog still open after
 * each test.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

public class HyperlinkDialogTest {
    /**
     * Owner passed to every dialog the tests build; the code here never makes it visible.
     */
    private final JFrame frame = new JFrame("host");
    /**
     * Task of the most recent open(); each call replaces it, so a test collects one dialog's
     * result before it opens the next.
     */
    private FutureTask<HyperlinkDialog> shown;

    @Test
    public void fileOrWebPage() throws Exception {
        // The temporary folder holds the script, the file the script writes and the file later
        // picked in the chooser.
        File folder = Files.createTempDirectory("hl").toFile();
        File browsed = new File(folder, "browsed.txt");
        File browser = new File(folder, "browser.sh");
        // The script echoes its first argument into browsed.txt, and the tf.browser property
        // points at it, so the page the Web button opens can be read back from that file.
        Files.write(browser.toPath(), ("#!/bin/sh\necho \"$1\" > " + browsed + "\n").getBytes());
        browser.setExecutable(true);
        System.setProperty("tf.browser", browser.getPath());

        HyperlinkDialog dialog = open(HyperlinkDialog.TYPE_WRITER, d -> { });
        JButton ok = Gui.find(dialog, "okButton", JButton.class);
        // With an empty address OK is off; typing any address turns it on, and with no display
        // text of its own the dialog shows the address as display text.
        assertFalse(ok.isEnabled());
        Gui.type(dialog, "IDC_TXT_ADDRESS", "http://example.org/a");
        assertTrue(ok.isEnabled());
        assertEquals("http://example.org/a", dialog.getDisplayText());

        Gui.click(dialog, "IDC_BTN_WEB");
        // Polls up to 100 times at 50 ms, about 5 seconds, until the script has written something.
        for (int i = 0; i < 100 && browsed.length() == 0; i++) {
            Thread.sleep(50);
        }
        // The expected page is a fixed one, not the typed address; the trailing newline comes from
        // echo.
        assertEquals("http://www.office.example\n", new String(Files.readAllBytes(browsed.toPath())));

        File chosen = new File(folder, "report.doc");
        chosen.createNewFile();
        // The click opens a file chooser, so it is queued and showing() then waits for the
        // chooser's dialog before driving it on the event thread.
        Gui.clickLater(dialog, "IDC_BTN_FILE");
        JFileChooser chooser = showing(JFileChooser.class);
        Gui.edt(() -> {
            chooser.setSelectedFile(chosen);
            chooser.approveSelection();
        });
        // Waits until the chosen file's path has replaced the web address typed earlier.
        for (int i = 0; i < 100 && dialog.getAddress().startsWith("http"); i++) {
            Thread.sleep(50);
        }
        // The address becomes the absolute path of the chosen file.
        assertEquals(folder.getAbsolutePath() + File.separator + "report.doc", dialog.getAddress());
        Gui.click(dialog, "okButton");
        assertEquals(1, Gui.result(shown).getResult());
        assertEquals(chosen.getAbsolutePath(), dialog.getAddress());

        // An address set before show() does not change the result of Cancel, which stays 0.
        dialog = open(HyperlinkDialog.TYPE_WRITER, d -> d.setAddress("http://example.org/b"));
        Gui.click(dialog, "cancelButton");
        assertEquals(0, Gui.result(shown).getResult());
    }

    @Test
    public void placeInTheDocument() throws Exception {
        // In the item list, a Vector that follows an item holds that item's child nodes, so Sheet1
        // and Sheet2 sit under Cell Reference.
        DisplayItem cellReference = new DisplayItem("Cell Reference");
        String sheet2 = "Sheet2";
        Vector<Object> items = new Vector<Object>(Arrays.asList(cellReference,
                new Vector<Object>(Arrays.asList("Sheet1", sheet2))));
        // The preset cell text combines with the selected sheet into the display text, for example
        // Sheet2 and A1:B6 give Sheet2!A1:B6.
        HyperlinkDialog dialog = open(HyperlinkDialog.TYPE_CALC, d -> {
            d.setDocumentItems(items);
            d.setCellText("A1:B6");
            d.setLinkMode(HyperlinkDialog.LINK_MODE_DOCUMENT);
        });
        JButton ok = Gui.find(dialog, "okButton", JButton.class);
        Gui.edt(() -> dialog.selectTreeNode(sheet2));
        assertEquals("Sheet2!A1:B6", dialog.getDisplayText());
        assertTrue(ok.isEnabled());
        // Selecting the group node rather than a sheet turns OK off.
        Gui.edt(() -> dialog.selectTreeNode(cellReference));
        assertFalse(ok.isEnabled());
        Gui.edt(() -> dialog.selectTreeNode(sheet2));
        // Typing into the cell field replaces the part after the '!', so C3 gives Sheet2!C3.
        Gui.type(dialog, "IDC_HL_CELLTF", "C3");
        assertEquals("Sheet2!C3", dialog.getDisplayText());

        // a double-click on the node acts as OK
        JTree tree = Gui.find(dialog, "IDC_TREE_DOCUMENT", JTree.class);
        Gui.edt(() -> {
            // The event is aimed 5 pixels inside the bounds of the selected row, with a click
            // count of 2.
            Rectangle row = tree.getPathBounds(tree.getSelectionPath());
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    row.x + 5, row.y + 5, 2, false));
        });
        assertEquals(1, Gui.result(shown).getResult());
        assertEquals(HyperlinkDialog.LINK_MODE_DOCUMENT, dialog.getLinkMode());
        // After the double-click the dialog reports the selected sheet and the typed cell, not the
        // preset A1:B6.
        assertEquals("Sheet2", dialog.getSelectedUserObject());
        assertEquals("C3", dialog.getCellText());

        String intro = "3. Intro";
        HyperlinkDialog show = open(HyperlinkDialog.TYPE_SHOW, d -> {
            d.setDocumentItems(new Vector<Object>(Arrays.asList("1. Title", intro)));
            d.setLinkMode(HyperlinkDialog.LINK_MODE_DOCUMENT);
        });
        Gui.edt(() -> show.selectTreeNode(intro));
        // In a show document the leading "3. " is dropped from the node text.
        assertEquals("Intro", show.getDisplayText());
        Gui.click(show, "cancelButton");
        Gui.result(shown);

        String heading = "1. Heading";
        HyperlinkDialog writer = open(HyperlinkDialog.TYPE_WRITER, d -> {
            d.setDocumentItems(new Vector<Object>(Arrays.asList(heading)));
            d.setLinkMode(HyperlinkDialog.LINK_MODE_DOCUMENT);
        });
        Gui.edt(() -> writer.selectTreeNode(heading));
        // A writer document keeps the numbered heading whole.
        assertEquals("1. Heading", writer.getDisplayText());
        Gui.click(writer, "cancelButton");
        Gui.result(shown);

        HyperlinkDialog empty = open(HyperlinkDialog.TYPE_WRITER, d -> d.setLinkMode(HyperlinkDialog.LINK_MODE_DOCUMENT));
        // With no document items set, the tree has no rows.
        assertEquals(0, Gui.find(empty, "IDC_TREE_DOCUMENT", JTree.class).getRowCount());
        Gui.click(empty, "cancelButton");
        Gui.result(shown);
    }

    @Test
    public void emailAddress() throws Exception {
        HyperlinkDialog dialog = open(HyperlinkDialog.TYPE_WRITER,
                d -> d.setLinkMode(HyperlinkDialog.LINK_MODE_EMAIL));
        JButton ok = Gui.find(dialog, "okButton", JButton.class);
        JTextField address = Gui.find(dialog, "IDC_TXT_EMAIL_ADDRESS", JTextField.class);
        assertFalse(ok.isEnabled());
        // The e-mail field gains a "mailto:" prefix as the address is typed, and the same text
        // becomes the display text.
        keys(address, "bob@example.org");
        assertEquals("mailto:bob@example.org", address.getText());
        assertEquals("mailto:bob@example.org", dialog.getDisplayText());
        assertTrue(ok.isEnabled());
        Gui.type(dialog, "IDC_TXT_SUBJECT", "Hi");
        // A subject is appended as "?subject=" plus the typed text.
        assertEquals("mailto:bob@example.org?subject=Hi", dialog.getAddress());
        assertEquals("mailto:bob@example.org?subject=Hi", dialog.getDisplayText());

        // cleared with Backspace: OK goes off
        Gui.edt(() -> {
            address.setText("");
            address.dispatchEvent(new KeyEvent(address, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_BACK_SPACE,
                    '\b'));
        });
        assertFalse(ok.isEnabled());
        keys(address, "ann@example.org");
        Gui.click(dialog, "okButton");
        assertEquals(1, Gui.result(shown).getResult());
        assertEquals(HyperlinkDialog.LINK_MODE_EMAIL, dialog.getLinkMode());
        // The subject typed before the address was cleared is kept in the final address.
        assertEquals("mailto:ann@example.org?subject=Hi", dialog.getAddress());
    }

    @Test
    public void screenTipTitleSelectionAndCancel() throws Exception {
        // In edit mode the title changes, and the display text set here is not what the field
        // shows.
        HyperlinkDialog dialog = open(HyperlinkDialog.TYPE_WRITER, d -> {
            d.setEditMode(true);
            d.setDisplayText("x");
            d.setScreenTip("Old tip");
        });
        assertEquals("Edit Hyperlink", dialog.getTitle());
        JTextField text = Gui.find(dialog, "IDC_TXT_DISPLAY_TEXT", JTextField.class);
        assertEquals("<<Selection in Document>>", text.getText());
        // The display field shows a fixed selection marker and cannot be edited, and typing an
        // address does not replace it.
        assertFalse(text.isEditable());
        Gui.type(dialog, "IDC_TXT_ADDRESS", "http://example.org/");
        assertEquals("<<Selection in Document>>", dialog.getDisplayText());

        Gui.clickLater(dialog, "IDC_BTN_SCREEN_TIP");
        JOptionPane box = showing(JOptionPane.class);
        Gui.edt(() -> {
            // OptionPane.textField is the name Swing gives the input field of a JOptionPane input
            // box.
            Gui.find(box, "OptionPane.textField", JTextField.class).setText("New tip");
            button(box, "OK").doClick();
        });
        assertEquals("New tip", dialog.getScreenTip());
        // The second box is dismissed through Gui.closeMessage, which returns its prompt; without
        // OK the tip stays as set before.
        Gui.clickLater(dialog, "IDC_BTN_SCREEN_TIP");
        assertEquals("ScreenTip text:", Gui.closeMessage());
        assertEquals("New tip", dialog.getScreenTip());

        // closing by the title bar is Cancel
        Gui.edt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, Gui.result(shown).getResult());
    }

    @Test
    public void presetTextsFollowNodeCellAndAddressUntilTheUserTypes() throws Exception {
        // Two groups: Cell Reference with the sheet Sheet1, and Names with Total.
        HyperlinkDialog dialog = open(HyperlinkDialog.TYPE_CALC, d -> {
            d.setDocumentItems(new Vector<Object>(Arrays.asList(new DisplayItem("Cell Reference"),
                    new Vector<Object>(Arrays.asList("Sheet1")), new DisplayItem("Names"),
                    new Vector<Object>(Arrays.asList("Total")))));
            d.setAddress("http://example.org/");
            d.setLinkMode(HyperlinkDialog.LINK_MODE_DOCUMENT);
        });
        JTextField cell = Gui.find(dialog, "IDC_HL_CELLTF", JTextField.class);
        Gui.edt(() -> select(dialog, "Sheet1"));
        // With no cell text the display text is the sheet name alone.
        assertEquals("Sheet1", dialog.getDisplayText());
        Gui.type(dialog, "IDC_HL_CELLTF", "B2");
        assertEquals("Sheet1!B2", dialog.getDisplayText());
        // only the sheets under the first node take the cell reference
        Gui.edt(() -> select(dialog, "Total"));
        assertEquals("Total", dialog.getDisplayText());
        assertFalse(cell.isEnabled());
        // back in file mode the address returns
        Gui.click(dialog, "IDC_BTN_EXISTING_FILE");
        // Going back to file mode shows the preset address again as display text.
        assertEquals("http://example.org/", dialog.getDisplayText());

        // a typed display text is kept
        keys(Gui.find(dialog, "IDC_TXT_DISPLAY_TEXT", JTextField.class), "!");
        Gui.type(dialog, "IDC_TXT_ADDRESS", "http://example.org/c");
        assertEquals("http://example.org/!", dialog.getDisplayText());
        Gui.click(dialog, "IDC_BTN_DOCUMENT");
        Gui.edt(() -> select(dialog, "Sheet1"));
        assertEquals("http://example.org/!", dialog.getDisplayText());
        Gui.click(dialog, "cancelButton");
        Gui.result(shown);

        String end = "12. End";
        HyperlinkDialog show = open(HyperlinkDialog.TYPE_SHOW, d -> {
            d.setDocumentItems(new Vector<Object>(Arrays.asList(end)));
            d.setLinkMode(HyperlinkDialog.LINK_MODE_DOCUMENT);
        });
        Gui.edt(() -> show.selectTreeNode(end));
        // Unlike "3. Intro", this two-digit numbered entry keeps its whole text in a show
        // document.
        assertEquals("12. End", show.getDisplayText());
        Gui.click(show, "cancelButton");
        Gui.result(shown);
    }

    @Test
    public void setAddressInEachMode() throws Exception {
        // A file path set before show() is the address, and OK is on.
        HyperlinkDialog dialog = open(HyperlinkDialog.TYPE_CALC, d -> d.setAddress("/docs/a.xls"));
        JButton ok = Gui.find(dialog, "okButton", JButton.class);
        assertEquals("/docs/a.xls", dialog.getAddress());
        assertTrue(ok.isEnabled());
        Gui.edt(() -> {
            dialog.setLinkMode(HyperlinkDialog.LINK_MODE_EMAIL);
            // In e-mail mode the address is split into the address field and the subject field,
            // and getAddress rebuilds it with a lowercase "subject" key.
            dialog.setAddress("mailto:a@example.org?Subject=Report");
        });
        assertEquals("mailto:a@example.org", Gui.find(dialog, "IDC_TXT_EMAIL_ADDRESS", JTextField.class).getText());
        assertEquals("Report", Gui.find(dialog, "IDC_TXT_SUBJECT", JTextField.class).getText());
        assertEquals("mailto:a@example.org?subject=Report", dialog.getAddress());
        assertTrue(ok.isEnabled());
        Gui.edt(() -> {
            dialog.setLinkMode(HyperlinkDialog.LINK_MODE_DOCUMENT);
            dialog.setAddress("/docs/b.xls");
        });
        // In document mode setAddress leaves no address, and OK is off.
        assertNull(dialog.getAddress());
        assertFalse(ok.isEnabled());
        Gui.edt(() -> dialog.setLinkMode(HyperlinkDialog.LINK_MODE_EXISTING_FILE));
        // Back in file mode the file address from before returns, so the address set in document
        // mode did not replace it.
        assertEquals("/docs/a.xls", dialog.getAddress());
        Gui.click(dialog, "cancelButton");
        Gui.result(shown);
    }

    /** A failed test leaves no dialog behind for the next one. */
    @After
    public void closeLeftovers() throws Exception {
        // Runs on the event thread and disposes every JDialog window, including file choosers and
        // message boxes.
        Gui.edt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog).forEach(Window::dispose));
    }

    /** Opens the dialog as a host does, set up before show(), and waits until it shows. */
    private HyperlinkDialog open(int type, Consumer<HyperlinkDialog> setup) throws Exception {
        // Build, setup and show() all run inside one task, so setup always happens before the
        // dialog is shown. The test thread then waits until a HyperlinkDialog can be found.
        shown = Gui.start(() -> {
            HyperlinkDialog dialog = new HyperlinkDialog(frame, type);
            setup.accept(dialog);
            dialog.show();
            return dialog;
        });
        return Gui.waitFor(HyperlinkDialog.class);
    }

    /** Types the characters into the field as key events. */
    private static void keys(JTextField field, String text) throws Exception {
        // Sends KEY_TYPED then KEY_RELEASED for each character, with no KEY_PRESSED, all on the
        // event thread.
        Gui.edt(() -> {
            for (char c : text.toCharArray()) {
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0,
                        KeyEvent.getExtendedKeyCodeForChar(c), c));
            }
        });
    }

    /**
     * Scans only the rows the tree currently shows, so nodes in collapsed branches are not found.
     * If several rows match, the last one stays selected; with no match the selection is left
     * unchanged.
     */
    private static void select(HyperlinkDialog dialog, String node) {
        JTree tree = Gui.find(dialog, "IDC_TREE_DOCUMENT", JTree.class);
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            if (path.getLastPathComponent().toString().equals(node)) {
                tree.setSelectionPath(path);
            }
        }
    }

    /**
     * Depth-first search of the component tree; returns the first button whose text equals the
     * given text, or null.
     */
    private static JButton button(Container box, String text) {
        for (Component c : box.getComponents()) {
            JButton found = c instanceof JButton && text.equals(((JButton) c).getText()) ? (JButton) c
                    : c instanceof Container ? button((Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a showing box whose content is of the type. */
    private static <C extends Component> C showing(Class<C> type) throws Exception {
        // Tries up to 200 times at 50 ms, about 10 seconds. It tests only the first component of
        // each showing JDialog's content pane and pauses 100 ms more before returning it.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && type.isInstance(((JDialog) w).getContentPane().getComponent(0))) {
                    Thread.sleep(100);
                    return type.cast(((JDialog) w).getContentPane().getComponent(0));
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }
}
