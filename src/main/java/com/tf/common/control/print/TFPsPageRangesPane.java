package com.tf.common.control.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The page range pane of Write: all pages, the current page, or the typed pages ("1,3-5"),
 * which can be typed while they are chosen. Stores "range_type" ("All", "Current" or "Range")
 * and "ranges" (the typed pages).
 */
public class TFPsPageRangesPane extends TFPsPane {
    private static final long serialVersionUID = 1L;

    private final JRadioButton allRadio;
    private final JRadioButton currentRadio;
    private final JRadioButton rangeRadio;
    private final JTextField rangesField = new JTextField(10);

    public TFPsPageRangesPane() {
        this("IDS_DLG_PRINT_CURRENT_PAGE", "IDS_DLG_PRINT_PAGES");
    }

    /**
     * @param currentKey the text of the current page's choice, or null for no such choice.
     * @param rangeKey the text of the typed pages' choice.
     */
    protected TFPsPageRangesPane(String currentKey, String rangeKey) {
        allRadio = addButton(new JRadioButton(), "IDS_DLG_PRINT_ALL", "allRadio");
        currentRadio = currentKey == null ? null : addButton(new JRadioButton(), currentKey, "currentRadio");
        rangesField.setName("rangesField");
        rangesField.setEnabled(false);
        rangeRadio = addButton(new JRadioButton(), rangeKey, "rangeRadio", rangesField);
        rangeRadio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                rangesField.setEnabled(rangeRadio.isSelected());
            }
        });
        ButtonGroup group = new ButtonGroup();
        group.add(allRadio);
        group.add(currentRadio);
        group.add(rangeRadio);
    }

    /**
     * Chooses all pages and clears the typed pages.
     */
    public void initValues() {
        allRadio.setSelected(true);
        rangesField.setText("");
    }

    /**
     * @return "All", "Current" or "Range".
     */
    protected String getRangeType() {
        return allRadio.isSelected() ? "All" : rangeRadio.isSelected() ? "Range" : "Current";
    }

    /**
     * Checks the typed pages when they are chosen: page numbers from 1 and ranges "from-to"
     * (from not above to), separated by commas.
     * @return the {from, to} pairs, or null when the typed pages are not chosen.
     * @throws NumberFormatException when the typed pages are not of that form.
     */
    public int[][] checkRanges() {
        if (!rangeRadio.isSelected()) {
            return null;
        }
        String[] parts = rangesField.getText().split(",", -1);
        int[][] ranges = new int[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            String[] ends = parts[i].split("-", -1);
            int from = Integer.parseInt(ends[0].trim());
            int to = Integer.parseInt(ends[ends.length - 1].trim());
            if (ends.length > 2 || from < 1 || to < from) {
                throw new NumberFormatException(parts[i]);
            }
            ranges[i] = new int[] { from, to };
        }
        return ranges;
    }

    public void storeSettings(Map<String, Object> map) {
        map.put("range_type", getRangeType());
        map.put("ranges", rangesField.getText());
    }
}
