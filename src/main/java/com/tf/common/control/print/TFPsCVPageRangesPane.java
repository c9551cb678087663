package com.tf.common.control.print;

import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * The print range pane of Calc: all pages or the typed pages, of the print area, the active
 * sheet or the entire workbook. Stores "range_type", "ranges" and "target" ("RANGE", "SHEET" or
 * "BOOK").
 */
public class TFPsCVPageRangesPane extends TFPsPageRangesPane {
    private static final long serialVersionUID = 1L;

    private static final String[] TARGETS = { "RANGE", "SHEET", "BOOK" };

    private final JRadioButton[] targetRadios = new JRadioButton[TARGETS.length];

    public TFPsCVPageRangesPane() {
        super(null, "IDS_DLG_PRINT_PAGES");
        addRow(new JLabel(getResources().getString("IDS_DLG_PRINT_TARGET")));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < TARGETS.length; i++) {
            targetRadios[i] = addButton(new JRadioButton(), "IDS_DLG_PRINT_TARGET_" + TARGETS[i], TARGETS[i]);
            group.add(targetRadios[i]);
        }
    }

    /**
     * Chooses all pages of the print area.
     */
    public void initControls() {
        initValues();
        targetRadios[0].setSelected(true);
    }

    @Override
    public void storeSettings(Map<String, Object> map) {
        super.storeSettings(map);
        for (int i = 0; i < TARGETS.length; i++) {
            if (targetRadios[i].isSelected()) {
                map.put("target", TARGETS[i]);
            }
        }
    }
}
