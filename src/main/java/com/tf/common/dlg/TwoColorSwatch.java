/*
 * Panel that paints the upper color over its top half and the lower color over its bottom half,
 * inside a black outline; a null color leaves its half unfilled.
 */
package com.tf.common.dlg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class TwoColorSwatch extends JPanel {
	private static final long serialVersionUID = -47213048491003782L;
	
	Color lowerColor;
	Color upperColor;
	final SliderDialog owner;
	
	TwoColorSwatch(SliderDialog owner) {
		super();
		this.owner = owner;
	}

	public void setUpperColor(Color color) {
		this.upperColor = color;
		repaint();
	}

	public void setLowerColor(Color color) {
		this.lowerColor = color;
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// Each paint enables the owner's toggle button only while an upper color is set.
		owner.toggleButton.setEnabled(upperColor != null);
		Dimension size = getSize();

		if (upperColor != null) {
			g.setColor(upperColor);
			g.fillRect(0, 0, size.width, size.height / 2);
		}

		if (lowerColor != null) {
			g.setColor(lowerColor);
			g.fillRect(0, size.height / 2, size.width, size.height / 2);
		}

		g.setColor(Color.black);
		g.drawRect(0, 0, size.width - 1, size.height - 1);
	}
}
