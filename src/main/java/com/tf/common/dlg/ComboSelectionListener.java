/*
 * Turns a combo-box pick into a call to DeliciousPanel.showTaggedPosts, passing the stored tags
 * and a zero-based index derived from the selected Integer item.
 */
package com.tf.common.dlg;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ComboSelectionListener implements ItemListener {
	final String[] tags;
	final JComboBox combo;
	final DeliciousPanel owner;
	
	ComboSelectionListener(DeliciousPanel owner, String[] tags, JComboBox combo) {
		super();
		this.owner = owner;
		this.tags = tags;
		this.combo = combo;
	}
	
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act, because a combo box also fires DESELECTED for the previous
		// item; picking item 3 passes index 2.
		if(e.getStateChange() == ItemEvent.SELECTED) {
			DeliciousPanel.showTaggedPosts(
					owner, 
					tags, 
					((Integer)combo.getSelectedItem()).intValue() - 1);

		}
	}
}
