package com.tf.common.control.print;

import com.tf.common.dlg.PsShowPrintDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JComboBox;

/**
 * The print-what pane of Show: slides, handouts, notes pages or outline. Choosing handouts
 * enables the owner dialog's handouts (and choosing another disables them). Stores "what" (the
 * index, slides 0, handouts 1, notes pages 2, outline 3).
 */
public class TFPsWhatPane extends TFPsPane {
    private static final long serialVersionUID = 1L;

    private static final int HANDOUTS = 1;

    private final JComboBox<String> whatCombo = new JComboBox<String>(getResources().getStringArray("IDS_DLG_PRINT_WHAT_LIST"));

    public TFPsWhatPane() {
        addLabeled("IDS_DLG_PRINT_WHAT_LABEL", whatCombo, "whatCombo");
        whatCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((PsShowPrintDialog) getOwnerDialog()).setHandoutsEnabled(whatCombo.getSelectedIndex() == HANDOUTS);
            }
        });
    }

    /**
     * Chooses slides, so the owner dialog's handouts are disabled.
     */
    public void initControls() {
        whatCombo.setSelectedIndex(0);
    }

    public void storeSettings(Map<String, Object> map) {
        map.put("what", whatCombo.getSelectedIndex());
    }
}
