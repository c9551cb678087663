/*
 * Shows a one-row strip of recently chosen symbols, each drawn in the font it was picked in, and
 * links clicks to the symbol dialog. The symbol and font-name lists are static and kept in step by
 * index, so every instance shows the same history. initRecent must run before any click, since the
 * mouse handlers call the dialog. A press selects a cell and moves the dialog to that symbol's
 * subset and code, and a double click passes the selection to the dialog's fireSymbolSelected.
 */
package com.tf.common.control.symbol;

import com.tf.common.dlg.SymbolDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The symbol dialog's row of recently chosen symbols, newest first, each in its own font. The
 * row is shared by every dialog. A click selects a symbol and reports it to the dialog; a double
 * click sends it to the dialog's listeners.
 */
public class RecentFontPane extends JComponent {
    private static final long serialVersionUID = 1L;

    /**
     * Entry i names the font of symbol i, so both lists must always be changed together.
     */
    private static final List<String> fontNames = new ArrayList<String>();
    private static final List<Integer> symbols = new ArrayList<Integer>();

    private int columns = 16;
    private int selectedIndex = -1;
    private SymbolDialog dialog;

    public RecentFontPane() {
        setOpaque(true);
        setFocusable(true);
        setBackground(UIManager.getColor("List.background"));
        setPreferredSize(new Dimension(columns * TFSymbolPane.CELL_SIZE + 1, TFSymbolPane.CELL_SIZE + 1));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // With CELL_SIZE 31, x = 70 gives cell 2. The x < 0 test is needed because integer
                // division turns -30 / 31 into 0.
                int index = e.getX() / TFSymbolPane.CELL_SIZE;
                if (e.getX() < 0 || index >= symbols.size()) {
                    return;
                }
                requestFocus();
                selectedIndex = index;
                int code = getSelectedChar();
                dialog.setSelectedPane(2);
                dialog.selectSubset(TFSymbolPane.subsetName(dialog.getResources(), code));
                // Pads to at least four lowercase hex digits, so code 169 becomes "00a9".
                dialog.setCodeText(String.format("%04x", code));
                dialog.repaintSymbolPane();
                repaint();
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // Uses whatever index the last accepted press left, and does nothing while it is
                // -1.
                if (e.getClickCount() == 2 && selectedIndex >= 0) {
                    dialog.fireSymbolSelected(getSelectedFontName(), getSelectedChar());
                }
            }
        });
    }

    /**
     * Shows up to columns recent symbols, none selected.
     */
    public void initRecent(int columns, SymbolDialog dialog) {
        this.columns = columns;
        this.dialog = dialog;
        selectedIndex = -1;
        setPreferredSize(new Dimension(columns * TFSymbolPane.CELL_SIZE + 1, TFSymbolPane.CELL_SIZE + 1));
        repaint();
    }

    /**
     * Puts the symbol first in the row, taking it out from further back; the oldest beyond the row
     * are dropped.
     */
    public void addRecentSymbol(String fontName, int symbol) {
        for (int i = 0; i < symbols.size(); i++) {
            // The Integer is unboxed, so codes compare by value; a match needs both the same code
            // and the same font.
            if (symbols.get(i) == symbol && fontNames.get(i).equals(fontName)) {
                symbols.remove(i);
                fontNames.remove(i);
                break;
            }
        }
        symbols.add(0, symbol);
        fontNames.add(0, fontName);
        // columns belongs to this instance but the lists are shared, so a pane with fewer columns
        // also trims the history of the others.
        while (symbols.size() > columns) {
            symbols.remove(columns);
            fontNames.remove(columns);
        }
        // Earlier indices have shifted, so the old selection would point at the wrong symbol.
        selectedIndex = -1;
    }

    public String getSelectedFontName() {
        return selectedIndex < 0 ? null : fontNames.get(selectedIndex);
    }

    /**
     * @return the selected symbol, -1 for none.
     */
    public int getSelectedChar() {
        return selectedIndex < 0 ? -1 : symbols.get(selectedIndex);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // A null dialog (before initRecent) means no highlight is drawn.
        boolean chosen = dialog != null && dialog.isRecentPaneSelected();
        int size = TFSymbolPane.CELL_SIZE;
        // All columns cells get a gray border, but only the filled ones get a glyph.
        for (int i = 0; i < columns; i++) {
            int x = i * size;
            Color foreground = getForeground();
            if (i == selectedIndex && chosen) {
                g.setColor(UIManager.getColor("List.selectionBackground"));
                g.fillRect(x, 0, size, size);
                foreground = UIManager.getColor("List.selectionForeground");
            }
            g.setColor(Color.GRAY);
            g.drawRect(x, 0, size, size);
            if (i < symbols.size()) {
                g.setColor(foreground);
                g.setFont(new Font(fontNames.get(i), Font.PLAIN, TFSymbolPane.GLYPH_SIZE));
                TFSymbolPane.drawGlyph(g, symbols.get(i), x, 0);
            }
        }
    }
}
