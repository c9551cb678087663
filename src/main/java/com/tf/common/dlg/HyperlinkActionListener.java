package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HyperlinkActionListener implements ActionListener {
    final DeliciousPanel owner;

    HyperlinkActionListener(DeliciousPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        HyperlinkLinkButton c = (HyperlinkLinkButton) e.getSource();
        String url = (String) c.getClientProperty("DELICIOUS_URL");
        DeliciousPanel.getFrame(owner).setAddress(url);
        DeliciousPanel.getFrame(owner).setUseCustomText(true);
        DeliciousPanel.getFrame(owner).setDisplayText(e.getActionCommand());
        DeliciousPanel.getFrame(owner).setScreenTip(e.getActionCommand());
    }
}
