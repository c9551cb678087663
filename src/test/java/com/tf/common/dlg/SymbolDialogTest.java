/*
 * Drives a SymbolDialog through its named components, checking that the code field, subset combo,
 * scroll bar, symbol pane and recent-font pane keep one selection in step. Insert and OK send
 * SymbolChosenEvents to listeners, and a reopened dialog comes back at the last symbol and font.
 * Each test calls open, waits for the dialog window, acts on it, and after a closing button reads
 * the dialog from the task through Gui.result. The two modes differ in which of Insert and Close
 * is visible and default.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.common.control.TFComboBox;
import com.tf.common.control.symbol.RecentFontPane;
import com.tf.common.control.symbol.TFSymbolPane;
import com.tf.common.control.symbol.TFSymbolScrollBar;
import com.tf.common.event.SymbolChosenEvent;
import com.tf.common.event.SymbolListener;
import com.tf.common.font.FontUtilities;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

public class SymbolDialogTest {
    /**
     * Subset name as the subset combo lists it; the first test checks that choosing it lands in
     * Character.UnicodeBlock.GREEK.
     */
    private static final String GREEK = "Greek and Coptic";

    /**
     * Owner passed to every dialog the tests open.
     */
    private final JFrame frame = new JFrame("host");
    /**
     * Expected font in the font combo; the first test also expects a reopened dialog to keep it
     * when asked for "Serif".
     */
    private final String font = FontUtilities.getDefaultFontName();

    /**
     * The show callback configures the dialog (listeners, font) before dialog.show(), so the task
     * yields the dialog only after show() returns; tests read it after a closing button.
     */
    private FutureTask<SymbolDialog> open(int mode, Consumer<SymbolDialog> show) {
        return Gui.start(() -> {
            SymbolDialog dialog = new SymbolDialog(frame, true, mode);
            show.accept(dialog);
            dialog.show();
            return dialog;
        });
    }

    /** Types the code and presses Enter in the code field; returns what the field then shows. */
    private static String enterCode(SymbolDialog dialog, String code) throws Exception {
        // postActionEvent fires the field's action listeners as Enter would, and the text read
        // back shows how the dialog took the code: "00e9" returns "00E9", while "zz12" leaves the
        // previous "00E9".
        JTextField field = Gui.find(dialog, "IDC_FONT_CODE", JTextField.class);
        Gui.edt(() -> {
            field.setText(code);
            field.postActionEvent();
        });
        return field.getText();
    }

    private static void chooseSubset(SymbolDialog dialog, String subset) throws Exception {
        TFComboBox subsets = Gui.find(dialog, "IDC_SUBSET_COMBO", TFComboBox.class);
        Gui.edt(() -> subsets.requestFocusInWindow());
        // Polls focus up to 100 times at 20 ms, about 2 s; if focus never arrives the item is
        // still selected.
        for (int i = 0; i < 100 && !subsets.isFocusOwner(); i++) {
            Thread.sleep(20);
        }
        Gui.edt(() -> subsets.setSelectedItem(subset));
    }

    @Test
    public void picksSymbolsSendsThemAndReopensAtTheLast() throws Exception {
        // A copy-on-write list lets events added by the dialog be read from the test thread.
        List<SymbolChosenEvent> chosen = new CopyOnWriteArrayList<SymbolChosenEvent>();
        SymbolListener listener = chosen::add;
        FutureTask<SymbolDialog> shown = open(SymbolDialog.MODE_ONE, d -> {
            d.addSymbolListener(listener);
            d.display(font);
        });
        SymbolDialog dialog = Gui.waitFor(SymbolDialog.class);
        TFSymbolPane pane = Gui.find(dialog, "IDC_SYMBOL_PANE", TFSymbolPane.class);
        TFComboBox subsets = Gui.find(dialog, "IDC_SUBSET_COMBO", TFComboBox.class);
        JTextField code = Gui.find(dialog, "IDC_FONT_CODE", JTextField.class);
        assertEquals(font, Gui.find(dialog, "IDC_FONT_COMBO", TFComboBox.class).getSelectedItem());
        assertEquals(pane.getCurrentCode().toUpperCase(), code.getText());

        chooseSubset(dialog, GREEK);
        // The code field holds hex, so radix 16 gives the char selected on entering the subset.
        int first = Integer.parseInt(code.getText(), 16);
        assertSame(Character.UnicodeBlock.GREEK, Character.UnicodeBlock.of(first));
        assertEquals(first, pane.getSelectedChar());
        assertTrue(pane.getScrollPosition() > 0);
        assertEquals(pane.getScrollPosition(), Gui.find(dialog, "IDC_FONT_SCROLL", TFSymbolScrollBar.class).getValue());

        assertEquals("03A9", enterCode(dialog, "03A9"));
        assertEquals('\u03a9', pane.getSelectedChar());
        assertEquals(GREEK, subsets.getSelectedItem());
        // A two-digit code is not taken; the field goes back to the current 03A9.
        assertEquals("03A9", enterCode(dialog, "12"));

        // Insert sends the font and char but leaves the dialog open.
        Gui.click(dialog, "IDC_INSERT");
        assertTrue(dialog.isShowing());
        assertEquals(1, chosen.size());
        assertEquals(font, chosen.get(0).getFontName());
        assertEquals('\u03a9', chosen.get(0).getChar());

        enterCode(dialog, "0041");
        RecentFontPane recent = Gui.find(dialog, "IDC_RECENT_PANE", RecentFontPane.class);
        // After moving to 0041, a press near the recent pane's top-left corner brings back 03A9,
        // the symbol inserted before.
        Gui.edt(() -> recent.dispatchEvent(new MouseEvent(recent, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        assertEquals("03A9", code.getText());
        Gui.click(dialog, "IDC_INSERT");
        assertEquals('\u03a9', chosen.get(1).getChar());
        enterCode(dialog, "03B1");
        // OK sends the selected 03B1 as a third event and closes the dialog.
        Gui.click(dialog, "okButton");
        Gui.result(shown);
        assertFalse(dialog.isShowing());
        assertEquals('\u03b1', chosen.get(2).getChar());

        // Although "Serif" is requested, the new dialog opens at the earlier font, code 03B1 and
        // the Greek subset.
        shown = open(SymbolDialog.MODE_ONE, d -> d.display("Serif"));
        dialog = Gui.waitFor(SymbolDialog.class);
        assertEquals(font, Gui.find(dialog, "IDC_FONT_COMBO", TFComboBox.class).getSelectedItem());
        assertEquals("03B1", Gui.find(dialog, "IDC_FONT_CODE", JTextField.class).getText());
        assertEquals(GREEK, Gui.find(dialog, "IDC_SUBSET_COMBO", TFComboBox.class).getSelectedItem());
        Gui.click(dialog, "cancelButton");
        // Cancel sends nothing, so the count stays at 3.
        assertTrue(Gui.result(shown).isCancelled());
        assertEquals(3, chosen.size());
        dialog.removeSymbolListener(listener);
    }

    @Test
    public void codeFieldFontAndScrollBarMoveTheSelection() throws Exception {
        FutureTask<SymbolDialog> shown = open(SymbolDialog.MODE_ONE, d -> d.showFont(font));
        SymbolDialog dialog = Gui.waitFor(SymbolDialog.class);
        TFSymbolPane pane = Gui.find(dialog, "IDC_SYMBOL_PANE", TFSymbolPane.class);
        TFComboBox subsets = Gui.find(dialog, "IDC_SUBSET_COMBO", TFComboBox.class);

        // Lower-case hex is accepted and shown upper-case, and the subset combo follows to the
        // code's block.
        assertEquals("00E9", enterCode(dialog, "00e9"));
        assertEquals(0xe9, pane.getSelectedChar());
        assertEquals("Latin-1 Supplement", subsets.getSelectedItem());
        assertEquals("00E9", enterCode(dialog, "zz12"));
        // A five-digit code is refused like non-hex text.
        assertEquals("00E9", enterCode(dialog, "000e9"));
        enterCode(dialog, "0378"); // unassigned: no font has it
        assertEquals(0xe9, pane.getSelectedChar());

        TFComboBox fonts = Gui.find(dialog, "IDC_FONT_COMBO", TFComboBox.class);
        // Changing font keeps the selected char and its code.
        Gui.edt(() -> fonts.setSelectedItem("Monospaced"));
        assertEquals("Monospaced", pane.getSelectedFontName());
        assertEquals(0xe9, pane.getSelectedChar());
        assertEquals("00E9", Gui.find(dialog, "IDC_FONT_CODE", JTextField.class).getText());

        TFSymbolScrollBar bar = Gui.find(dialog, "IDC_FONT_SCROLL", TFSymbolScrollBar.class);
        int top = pane.getScrollPosition();
        // Moving the bar two steps scrolls the pane and moves the selection off 0xE9; the code
        // field and subset then follow the pane.
        Gui.edt(() -> bar.setValue(top + 2));
        assertEquals(top + 2, pane.getScrollPosition());
        assertNotEquals(0xe9, pane.getSelectedChar());
        assertEquals(pane.getCurrentCode().toUpperCase(), Gui.find(dialog, "IDC_FONT_CODE", JTextField.class).getText());
        assertEquals(pane.getCurrentSubset(), subsets.getSelectedItem());
        Gui.click(dialog, "cancelButton");
        Gui.result(shown);
    }

    @Test
    public void modesChooseInsertOrClose() throws Exception {
        // In MODE_ONE, Insert is visible and default and Close is hidden.
        FutureTask<SymbolDialog> shown = open(SymbolDialog.MODE_ONE, d -> d.showFont(font));
        SymbolDialog dialog = Gui.waitFor(SymbolDialog.class);
        JButton insert = Gui.find(dialog, "IDC_INSERT", JButton.class);
        assertTrue(insert.isVisible());
        assertFalse(Gui.find(dialog, "closeButton", JButton.class).isVisible());
        assertSame(insert, dialog.getRootPane().getDefaultButton());
        Gui.click(dialog, "cancelButton");
        assertTrue(Gui.result(shown).isCancelled());

        // MODE_TWO reverses this, and Close still makes the dialog report cancelled.
        shown = open(SymbolDialog.MODE_TWO, d -> d.showFont(font));
        dialog = Gui.waitFor(SymbolDialog.class);
        JButton close = Gui.find(dialog, "closeButton", JButton.class);
        assertFalse(Gui.find(dialog, "IDC_INSERT", JButton.class).isVisible());
        assertSame(close, dialog.getRootPane().getDefaultButton());
        Gui.click(dialog, "closeButton");
        assertTrue(Gui.result(shown).isCancelled());
    }
}
