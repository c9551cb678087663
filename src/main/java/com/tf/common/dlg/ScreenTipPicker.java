package com.tf.common.dlg;

import javax.swing.JOptionPane;

/**
 * The small input dialog of the hyperlink's screen tip.
 */
class ScreenTipPicker {
    /**
     * Asks for the screen tip.
     * 
     * @param dialog the hyperlink dialog
     * @param tip the current tip, shown in the field
     * @return the new tip, or the old one when cancelled
     */
    static String showDialog(HyperlinkDialog dialog, String tip) {
        Object answer = JOptionPane.showInputDialog(dialog,
                DialogResources.getString("IDMS_HL_SCREEN_TIP_TEXT"),
                DialogResources.getString("IDMS_HL_SCREEN_TIP_TITLE"), JOptionPane.PLAIN_MESSAGE, null,
                null, tip);
        return answer != null ? (String) answer : tip;
    }
}
