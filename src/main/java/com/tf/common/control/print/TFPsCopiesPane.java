/*
 * Shows a labelled copies spinner and a collate check box as rows of the pane; initControls resets
 * them, and storeSettings copies both into the caller's settings map.
 */
package com.tf.common.control.print;

import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The copies pane: the number of copies and collating. Stores "copies" (Integer) and "collate"
 * (Boolean).
 */
public class TFPsCopiesPane extends TFPsPane {
    private static final long serialVersionUID = 1L;

    /**
     * Accepts 1 to 999 copies in steps of 1, starting at 1.
     */
    private final JSpinner copiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));
    private final JCheckBox collateCheck;

    public TFPsCopiesPane() {
        addLabeled("IDS_DLG_PRINT_NUMBER_OF_COPIES", copiesSpinner, "copiesSpinner");
        collateCheck = addButton(new JCheckBox(), "IDS_DLG_PRINT_COLLATE", "collateCheck");
    }

    /**
     * One collated copy.
     */
    public void initControls() {
        copiesSpinner.setValue(1);
        collateCheck.setSelected(true);
    }

    public void storeSettings(Map<String, Object> map) {
        // The spinner's value is an Integer from its number model.
        map.put("copies", copiesSpinner.getValue());
        map.put("collate", collateCheck.isSelected());
    }
}
