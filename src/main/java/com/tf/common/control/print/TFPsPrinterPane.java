package com.tf.common.control.print;

import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * The printer pane: the printers the caller lists, one of them selected, and printing to a file.
 * Stores "printer" (the name) and "tofile" (Boolean).
 */
public class TFPsPrinterPane extends TFPsPane {
    private static final long serialVersionUID = 1L;

    private final JComboBox<Object> printerCombo = new JComboBox<Object>();
    private final JCheckBox printToFileCheck;

    public TFPsPrinterPane() {
        addLabeled("IDS_DLG_PRINT_NAME", printerCombo, "printerCombo");
        printToFileCheck = addButton(new JCheckBox(), "IDS_DLG_PRINT_PRINTTOFILE", "printToFileCheck");
    }

    /**
     * Lists the printers and selects the given one (the first stays selected when it is null or
     * not listed).
     * @param printers the printers' names.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setPrinters(String selectedPrinter, Vector printers) {
        printerCombo.setModel(new DefaultComboBoxModel<Object>(printers));
        if (selectedPrinter != null) {
            printerCombo.setSelectedItem(selectedPrinter);
        }
    }

    public String getSelectedPrinter() {
        return (String) printerCombo.getSelectedItem();
    }

    public boolean isPrintToFile() {
        return printToFileCheck.isSelected();
    }

    public void storeSettings(Map<String, Object> map) {
        map.put("printer", getSelectedPrinter());
        map.put("tofile", isPrintToFile());
    }
}
