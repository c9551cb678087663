package com.tf.common.control.print;

import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

/**
 * The handouts pane of Show: slides per page and their order, which can be enabled only while
 * handouts are available. Stores "per_page" (Integer) and "horizontal_order" (Boolean).
 */
public class TFPsHandoutsPane extends TFPsPane {
    private static final long serialVersionUID = 1L;

    private static final Integer[] PER_PAGE = { 1, 2, 3, 4, 6, 9 };

    private final JComboBox<Integer> perPageCombo = new JComboBox<Integer>();
    private final JRadioButton horizontalRadio;
    private final JRadioButton verticalRadio;
    private boolean handoutsAvailable = true;

    public TFPsHandoutsPane() {
        addLabeled("IDS_DLG_PRINT_PER_PAGE", perPageCombo, "perPageCombo");
        horizontalRadio = addButton(new JRadioButton(), "IDS_DLG_PRINT_HORIZONTAL", "horizontalRadio");
        verticalRadio = addButton(new JRadioButton(), "IDS_DLG_PRINT_VERTICAL", "verticalRadio");
        ButtonGroup group = new ButtonGroup();
        group.add(horizontalRadio);
        group.add(verticalRadio);
    }

    public void setHandoutsAvailable(boolean available) {
        handoutsAvailable = available;
    }

    /**
     * Enables the pane only while handouts are available.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && handoutsAvailable);
    }

    /**
     * Lists the numbers of slides per page.
     */
    public void initControls() {
        perPageCombo.setModel(new DefaultComboBoxModel<Integer>(PER_PAGE));
    }

    /**
     * Six slides a page, in horizontal order.
     */
    public void initValues() {
        perPageCombo.setSelectedItem(6);
        horizontalRadio.setSelected(true);
    }

    public void storeSettings(Map<String, Object> map) {
        map.put("per_page", perPageCombo.getSelectedItem());
        map.put("horizontal_order", horizontalRadio.isSelected());
    }
}
