package com.tf.common.dlg;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * A button drawn as a link by {@link HyperlinkButtonUI}: coloured text for the link, visited,
 * pressed and disabled states, underlined always (mode 0 or 3), on rollover (mode 1) or never
 * (mode 2).
 */
public class HyperlinkLinkButton extends JButton {
    private static final long serialVersionUID = -2529137946575536834L;

    private Color linkColor = Color.blue;
    private Color visitedColor = new Color(0x800080);
    private Color pressedColor = Color.red;
    private Color disabledColor = Color.gray;
    private boolean visited = false;
    private int underlineMode = 1;

    public HyperlinkLinkButton() {
        this(null);
    }

    public HyperlinkLinkButton(String text) {
        super(text);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setMargin(new Insets(0, 0, 0, 0));
        setRolloverEnabled(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void updateUI() {
        setUI(new HyperlinkButtonUI());
    }

    /**
     * @param alignment the horizontal alignment of the text (a SwingConstants value, 2 = LEFT)
     */
    public void setAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    public Color getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(Color linkColor) {
        this.linkColor = linkColor;
        repaint();
    }

    public Color getVisitedColor() {
        return visitedColor;
    }

    public boolean isVisited() {
        return visited;
    }

    public Color getPressedColor() {
        return pressedColor;
    }

    /**
     * Sets the colour of the link while it is pressed.
     */
    public void setActiveColor(Color activeColor) {
        this.pressedColor = activeColor;
    }

    public Color getDisabledColor() {
        return disabledColor;
    }

    public int getUnderlineMode() {
        return underlineMode;
    }

    public void setUnderlineMode(int underlineMode) {
        this.underlineMode = underlineMode;
        repaint();
    }
}
