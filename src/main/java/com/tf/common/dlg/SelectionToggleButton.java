/*
 * Bold black heading link that shows or hides a group of buttons on each click.
 */
package com.tf.common.dlg;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

import com.tf.common.swing.ImageLoader;

class SelectionToggleButton extends HyperlinkLinkButton implements ActionListener {
    private static final long serialVersionUID = 8128295022304358979L;

    private ArrayList buttons = new ArrayList();

    final DeliciousPanel owner;

    public SelectionToggleButton(DeliciousPanel owner, String text) {
        super(text);
        this.owner = owner;
        // Underline mode 2 is a value HyperlinkButtonUI never underlines.
        setUnderlineMode(2);
        setIcon(ImageLoader.getIcon("/com/tf/common/images/arrow.r.gif", getClass()));
        setSelectedIcon(ImageLoader.getIcon("/com/tf/common/images/arrow.d.gif", getClass()));
        setFont(getFont().deriveFont(Font.BOLD, 14.0f));
        setLinkColor(Color.black);
        setActiveColor(Color.black);
        setRolloverEnabled(false);
        addActionListener(this);
        // This starts the button selected without running actionPerformed, so grouped buttons keep
        // their own visibility until the first click.
        setSelected(true);
    }

    void addButton(JButton bt) {
        // A button already in the group is not added twice.
        if (!buttons.contains(bt)) {
            buttons.add(bt);
        }
    }

    void removeButton(JButton bt) {
        if (buttons.contains(bt)) {
            buttons.remove(bt);
        }
    }

    /**
     * Flips the selection, greys the link when off, and sets every grouped button visible only
     * while selected.
     */
    public void actionPerformed(ActionEvent e) {
        setSelected(!isSelected());
        setLinkColor(isSelected() ? Color.black : Color.gray);
        for (int i = 0; i < buttons.size(); i++) {
            JButton b = (JButton) buttons.get(i);
            b.setVisible(isSelected());
        }
    }
}
