package com.tf.common.control.print;

import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * The properties pane of Calc, and the base of Write's and Show's: the paper and colour.
 * Stores "paper" (its name) and "color" (Boolean).
 */
public class TFPsCVPropertiesPane extends TFPsPane {
    private static final long serialVersionUID = 1L;

    private static final String[] PAPERS = { "ISO A3", "ISO A4", "ISO A5", "ISO B5", "JIS B5", "Letter", "Legal" };

    private final JComboBox<String> paperCombo = new JComboBox<String>(PAPERS);
    private final JCheckBox colorCheck;

    public TFPsCVPropertiesPane() {
        addLabeled("IDS_DLG_PRINT_PAPER", paperCombo, "paperCombo");
        colorCheck = addButton(new JCheckBox(), "IDS_DLG_PRINT_COLOR", "colorCheck");
    }

    /**
     * ISO A4, no colour.
     */
    public void initControls() {
        paperCombo.setSelectedItem("ISO A4");
        colorCheck.setSelected(false);
    }

    public void storeSettings(Map<String, Object> map) {
        map.put("color", colorCheck.isSelected());
        map.put("paper", paperCombo.getSelectedItem());
    }
}
