package com.tf.common.control.print;

import java.util.Map;

import javax.swing.JCheckBox;

/**
 * The properties pane of Write: the paper, colour, and odd or even pages only. Stores also
 * "odd_order" and "even_order" (Boolean).
 */
public class TFPsPropertiesPane extends TFPsCVPropertiesPane {
    private static final long serialVersionUID = 1L;

    private final JCheckBox oddCheck = addButton(new JCheckBox(), "IDS_DLG_PRINT_ODD", "oddCheck");
    private final JCheckBox evenCheck = addButton(new JCheckBox(), "IDS_DLG_PRINT_EVEN", "evenCheck");

    /**
     * ISO A4, no colour, all pages.
     */
    public void initValues() {
        initControls();
        oddCheck.setSelected(false);
        evenCheck.setSelected(false);
    }

    @Override
    public void storeSettings(Map<String, Object> map) {
        super.storeSettings(map);
        map.put("odd_order", oddCheck.isSelected());
        map.put("even_order", evenCheck.isSelected());
    }
}
