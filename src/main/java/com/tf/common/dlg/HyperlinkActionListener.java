package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HyperlinkActionListener implements ActionListener {
    final LinkDialog owner;

    private HyperlinkActionListener(LinkDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        HyperlinkLinkButton c = (HyperlinkLinkButton) e.getSource();
        String url = (String) c.getClientProperty("DELICIOUS_URL");
        LinkDialog.getFrame(owner).setLinkAddress(url);
        LinkDialog.getFrame(owner).setLinkEnabled(true);
        LinkDialog.getFrame(owner).setLinkText(e.getActionCommand());
        LinkDialog.getFrame(owner).setLinkTitle(e.getActionCommand());
    }
}
