/*
 * Exercises the word-processor, spreadsheet and presentation print dialogs and the page-range
 * pane. Each dialog is created and shown in a task; the test sets controls, presses Print or
 * Cancel, then checks isPrintRequested and the map from collectSettings. assertCovers checks that
 * the settings map has every key of defaultSettings, with values of the same class.
 * defaultSettings takes a printer name but returns the printer remembered from the last printed
 * dialog. Print to file opens a file chooser after the ranges pass.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.common.control.print.TFPsPageRangesPane;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JSpinner;

import org.junit.Test;

public class PrintDialogsTest {
    private final JFrame frame = new JFrame("host");
    /**
     * Printer names offered in each dialog's printer combo.
     */
    private final Vector<String> printers = new Vector<String>(Arrays.asList("Office Laser", "Draft Jet"));

    @Test
    public void writePrintsChosenCopiesAndPagesAndRemembersThePrinter() throws Exception {
        FutureTask<PsWritePrintDialog> shown = Gui.start(() -> PsWritePrintDialog.create(frame, "Draft Jet", printers));
        PsWritePrintDialog dialog = Gui.waitFor(PsWritePrintDialog.class);
        // The duplex box is off until setDuplexEnabled(true).
        Component duplex = Gui.find(dialog, "duplexCheck", Component.class);
        assertFalse(duplex.isEnabled());
        Gui.edt(() -> dialog.setDuplexEnabled(true));
        assertTrue(duplex.isEnabled());
        Gui.edt(() -> Gui.find(dialog, "copiesSpinner", JSpinner.class).setValue(3));
        Gui.click(dialog, "rangeRadio");
        // "2-x" is not a valid range, so Print shows the range error and the dialog stays open.
        Gui.type(dialog, "rangesField", "2-x");
        Gui.clickLater(dialog, "IDC_DLG_PRINT_PRINT_BTN");
        assertEquals(dialog.getResourceString("IDS_DLG_PRINT_RANGE_ERROR"), Gui.closeMessage());
        assertTrue(dialog.isShowing());
        Gui.type(dialog, "rangesField", "2-4");
        Gui.click(dialog, "IDC_DLG_PRINT_PRINT_BTN");
        assertTrue(Gui.result(shown).isPrintRequested());
        // The map uses keys such as printer, copies, ranges, path and tofile.
        Map<?, ?> settings = dialog.collectSettings();
        assertEquals("Draft Jet", settings.get("printer"));
        assertEquals(3, settings.get("copies"));
        assertEquals("2-4", settings.get("ranges"));
        assertCovers(PsWritePrintDialog.defaultSettings("Office Laser"), settings);
        // Without print to file there is no path value.
        assertNull(settings.get("path"));

        // The printer used for the last print wins over the name passed in.
        assertEquals("Draft Jet", PsWritePrintDialog.defaultSettings("Office Laser").get("printer"));
        shown = Gui.start(() -> PsWritePrintDialog.create(frame, "Office Laser", printers));
        PsWritePrintDialog next = Gui.waitFor(PsWritePrintDialog.class);
        // The dialog is created with the other printer name, yet the remembered printer is
        // preselected.
        assertEquals("Draft Jet", Gui.find(next, "printerCombo", JComboBox.class).getSelectedItem());
        Gui.click(next, "IDC_DLG_PRINT_CANCEL_BTN");
        assertFalse(Gui.result(shown).isPrintRequested());
    }

    @Test
    public void printToFileGivesThePathUnlessTheFileDialogIsBackedOut() throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), "doc.ps").getAbsoluteFile();
        FutureTask<PsWritePrintDialog> shown = Gui.start(() -> PsWritePrintDialog.create(frame, "Draft Jet", printers));
        PsWritePrintDialog dialog = Gui.waitFor(PsWritePrintDialog.class);
        // Even with print to file on, the page ranges are checked before the file chooser appears.
        Gui.click(dialog, "printToFileCheck");
        Gui.click(dialog, "rangeRadio");
        Gui.type(dialog, "rangesField", "2-x");
        Gui.clickLater(dialog, "IDC_DLG_PRINT_PRINT_BTN");
        assertEquals(dialog.getResourceString("IDS_DLG_PRINT_RANGE_ERROR"), Gui.closeMessage());
        Gui.type(dialog, "rangesField", "2-4");
        Gui.clickLater(dialog, "IDC_DLG_PRINT_PRINT_BTN");
        JFileChooser chooser = chooser();
        Gui.edt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertTrue(Gui.result(shown).isPrintRequested());
        // The chosen file's path and a true tofile flag are in the settings.
        assertEquals(file.getPath(), dialog.collectSettings().get("path"));
        assertEquals(true, dialog.collectSettings().get("tofile"));

        shown = Gui.start(() -> PsWritePrintDialog.create(frame, "Draft Jet", printers));
        dialog = Gui.waitFor(PsWritePrintDialog.class);
        Gui.click(dialog, "printToFileCheck");
        Gui.clickLater(dialog, "IDC_DLG_PRINT_PRINT_BTN");
        JFileChooser backedOut = chooser();
        // Backing out of the file chooser cancels the print, and no path key is added.
        Gui.edt(() -> backedOut.cancelSelection());
        assertFalse(Gui.result(shown).isPrintRequested());
        assertFalse(dialog.collectSettings().containsKey("path"));
    }

    @Test
    public void calcPrintsCopiesPagesAndTarget() throws Exception {
        FutureTask<PsCalcPrintDialog> shown = Gui.start(() -> PsCalcPrintDialog.create(frame, "Draft Jet", printers));
        PsCalcPrintDialog dialog = Gui.waitFor(PsCalcPrintDialog.class);
        Gui.edt(() -> Gui.find(dialog, "copiesSpinner", JSpinner.class).setValue(3));
        Gui.click(dialog, "rangeRadio");
        Gui.type(dialog, "rangesField", "2-4");
        // SHEET is the name of the print-target button, and its name is the target value in the
        // settings.
        Gui.click(dialog, "SHEET");
        Gui.click(dialog, "IDC_DLG_PRINT_PRINT_BTN");
        assertTrue(Gui.result(shown).isPrintRequested());
        Map<?, ?> settings = dialog.collectSettings();
        assertEquals("Draft Jet", settings.get("printer"));
        assertEquals(3, settings.get("copies"));
        // Choosing typed pages gives the range type "Range".
        assertEquals("Range", settings.get("range_type"));
        assertEquals("2-4", settings.get("ranges"));
        assertEquals("SHEET", settings.get("target"));
        assertCovers(PsCalcPrintDialog.defaultSettings("Office Laser"), settings);

        shown = Gui.start(() -> PsCalcPrintDialog.create(frame, "Office Laser", printers));
        Gui.click(Gui.waitFor(PsCalcPrintDialog.class), "IDC_DLG_PRINT_CANCEL_BTN");
        assertFalse(Gui.result(shown).isPrintRequested());
        // A cancelled dialog does not change the remembered printer.
        assertEquals("Draft Jet", PsCalcPrintDialog.defaultSettings("Office Laser").get("printer"));
    }

    @Test
    public void showSwitchesHandoutsAgainstPageNumbersAndPrintsTheCurrentSlide() throws Exception {
        FutureTask<PsShowPrintDialog> shown = Gui.start(
                () -> PsShowPrintDialog.create(frame, "Office Laser", printers, true, 2, 12));
        PsShowPrintDialog dialog = Gui.waitFor(PsShowPrintDialog.class);
        Component handouts = Gui.find(dialog, "perPageCombo", Component.class);
        Component pageNumbers = Gui.find(dialog, "IDC_DLG_PRINT_NUMBER_CHECK", Component.class);
        // With the first "what" entry, the per-page combo is off and page numbers are on.
        assertFalse(handouts.isEnabled());
        assertTrue(pageNumbers.isEnabled());
        assertCovers(PsShowPrintDialog.defaultSettings("Office Laser", 12), dialog.collectSettings());
        assertEquals("1-12", dialog.collectSettings().get("ranges"));
        // Index 1 in the "what" combo swaps them: handouts on, page numbers off; index 0 swaps
        // them back.
        Gui.edt(() -> Gui.find(dialog, "whatCombo", JComboBox.class).setSelectedIndex(1));
        assertTrue(handouts.isEnabled());
        assertFalse(pageNumbers.isEnabled());
        Gui.edt(() -> Gui.find(dialog, "whatCombo", JComboBox.class).setSelectedIndex(0));
        assertFalse(handouts.isEnabled());
        assertTrue(pageNumbers.isEnabled());
        // Clicking the page-number box turns page numbers off, shown by page_num false.
        Gui.click(dialog, "IDC_DLG_PRINT_NUMBER_CHECK");
        Gui.click(dialog, "currentRadio");
        Gui.click(dialog, "IDC_DLG_PRINT_PRINT_BTN");
        assertTrue(Gui.result(shown).isPrintRequested());
        Map<?, ?> settings = dialog.collectSettings();
        // Current slide with the index 2 prints the range "3".
        assertEquals("3", settings.get("ranges"));
        assertEquals(false, settings.get("page_num"));
        assertEquals(0, settings.get("what"));

        shown = Gui.start(() -> PsShowPrintDialog.create(frame, "Office Laser", printers, false, 0, 5));
        PsShowPrintDialog unavailable = Gui.waitFor(PsShowPrintDialog.class);
        Gui.edt(() -> Gui.find(unavailable, "whatCombo", JComboBox.class).setSelectedIndex(1));
        assertFalse(Gui.find(unavailable, "perPageCombo", Component.class).isEnabled());
        Gui.click(unavailable, "IDC_DLG_PRINT_CANCEL_BTN");
        assertFalse(Gui.result(shown).isPrintRequested());
    }

    @Test
    public void typedPagesAreNumbersFromOneAndAscendingRanges() throws Exception {
        // A one-element array carries the pane built on the event thread out of the lambda.
        TFPsPageRangesPane[] pane = new TFPsPageRangesPane[1];
        Gui.edt(() -> pane[0] = new TFPsPageRangesPane());
        // Before the range option is chosen, checkRanges returns null.
        assertNull(pane[0].checkRanges());
        Gui.click(pane[0], "rangeRadio");
        // Spaces around items are ignored, and a single page n becomes the pair n to n.
        Gui.type(pane[0], "rangesField", " 1, 3-5 ,7-7");
        assertArrayEquals(new int[][] { { 1, 1 }, { 3, 5 }, { 7, 7 } }, pane[0].checkRanges());
        // Each bad text throws NumberFormatException: empty, page 0, a descending range, an open
        // end, three parts, an empty item and a leading dash.
        for (String bad : new String[] { "", "0", "5-2", "2-", "1-2-3", "1,,2", "-3" }) {
            Gui.type(pane[0], "rangesField", bad);
            try {
                pane[0].checkRanges();
                fail(bad);
            } catch (NumberFormatException expected) {
            }
        }
    }

    /** Every key of the defaults is in the settings, with a value of the same type. */
    private static void assertCovers(Map<?, ?> defaults, Map<?, ?> settings) {
        for (Map.Entry<?, ?> entry : defaults.entrySet()) {
            // The key is the assertion message, so a type mismatch names the setting.
            assertEquals(entry.getKey().toString(), entry.getValue().getClass(), settings.get(entry.getKey()).getClass());
        }
    }

    private static JFileChooser chooser() throws Exception {
        // Polls up to 200 times at 50 ms for a showing JDialog whose first content component is a
        // file chooser.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                    return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no file chooser showing");
    }
}
