/*
 * Turns a button's action command into a tag filter and shows the first page of matching posts.
 */
package com.tf.common.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener {
    final DeliciousPanel owner;

    CommandActionListener(DeliciousPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String tag = e.getActionCommand();
        String[] tags = null;
        // A null or empty command gives a null tag array rather than one empty tag.
        if(tag != null && tag.length() != 0) {
            tags = new String[]{tag};
        }
        
        DeliciousPanel.showTaggedPosts(owner, tags, 0);
    }
}
