/*
 * Link button painter: it picks the text colour from button state, then may underline.
 */
package com.tf.common.dlg;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Support underline draw by {@link HyperlinkLinkButton}.
 * 
 */
class HyperlinkButtonUI extends BasicButtonUI {
    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        HyperlinkLinkButton b = (HyperlinkLinkButton) c;
        ButtonModel model = b.getModel();

        // The foreground is set before super.paintText so the text takes that colour; a pressed
        // colour beats visited, and a disabled button with no disabled colour keeps its current
        // foreground.
        if (model.isEnabled()) {
            if (model.isPressed()) {
                b.setForeground(b.getPressedColor());
            } else if (b.isVisited()) {
                b.setForeground(b.getVisitedColor());
            } else {
                b.setForeground(b.getLinkColor());
            }
        } else {
            if (b.getDisabledColor() != null) {
                b.setForeground(b.getDisabledColor());
            }
        }
        
        super.paintText(g, c, textRect, text);

        // draw underline if necessary.
        int underline = b.getUnderlineMode();
        // Mode 1 underlines only during rollover, modes 0 and 3 always, and any other value, such
        // as 2, never.
        boolean drawUnderline = false;
        if (underline == 1) {
            drawUnderline = model.isRollover() ? true : false;
        } else if (underline == 0 || underline == 3) {
            drawUnderline = true;
        }
        
        if (!drawUnderline) {
            return;
        }

        FontMetrics fm = g.getFontMetrics();
        int textX = textRect.x + getTextShiftOffset();
        // Ascent plus descent less one puts the line on the last pixel row of the text, and the
        // shift offset moves it with the text when pressed.
        int y = textRect.y + fm.getAscent() + fm.getDescent() + getTextShiftOffset() - 1;
        if (model.isEnabled()) {
            g.setColor(b.getForeground());
            g.drawLine(textX, y, textX + textRect.width - 1, y);
        } else {
            g.setColor(b.getBackground().brighter());
            g.drawLine(textX, y, textX + textRect.width - 1, y);
        }
    }
}
