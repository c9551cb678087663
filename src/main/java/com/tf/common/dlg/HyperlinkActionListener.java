/*
 * Fills the owning panel's hyperlink dialog from a clicked link button.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HyperlinkActionListener implements ActionListener {
    final DeliciousPanel owner;

    HyperlinkActionListener(DeliciousPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The event source must be a HyperlinkLinkButton carrying its address as a client
        // property.
        HyperlinkLinkButton c = (HyperlinkLinkButton) e.getSource();
        String url = (String) c.getClientProperty("DELICIOUS_URL");
        DeliciousPanel.getHyperlinkDialog(owner).setAddress(url);
        DeliciousPanel.getHyperlinkDialog(owner).setUseCustomText(true);
        // The action command serves as both display text and screen tip, and custom text is
        // switched on so it is used.
        DeliciousPanel.getHyperlinkDialog(owner).setDisplayText(e.getActionCommand());
        DeliciousPanel.getHyperlinkDialog(owner).setScreenTip(e.getActionCommand());
    }
}
