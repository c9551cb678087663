package com.tf.common.control.print;

import java.util.Map;

import javax.swing.JCheckBox;

/**
 * The duplex pane of Write: printing on both sides. Stores "duplex" (Boolean).
 */
public class TFPsDuplexPane extends TFPsPane {
    private static final long serialVersionUID = 1L;

    private final JCheckBox duplexCheck = addButton(new JCheckBox(), "IDS_DLG_PRINT_BOTH_SIDES", "duplexCheck");

    /**
     * One side.
     */
    public void initControls() {
        duplexCheck.setSelected(false);
    }

    public void storeSettings(Map<String, Object> map) {
        map.put("duplex", duplexCheck.isSelected());
    }
}
