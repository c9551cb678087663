package com.tf.common.control.symbol;

import com.tf.common.dlg.SymbolDialog;
import com.tf.common.util.ResourceBundleWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The symbol dialog's glyph grid: the characters of the offered Unicode subsets that a font can
 * show, a fixed number to a row, some rows at a time. A click (or a drag) selects a symbol and
 * reports it to the dialog, which shows its code and subset and moves the scroll bar.
 */
public class TFSymbolPane extends JComponent {
    private static final long serialVersionUID = 1L;

    /** A cell's width and height in pixels. */
    static final int CELL_SIZE = 31;
    static final int GLYPH_SIZE = 20;

    /**
     * The subsets offered, in code order; the bundle names each by "TFSymbolDlg." and the block's
     * name.
     */
    private static final List<UnicodeBlock> SUBSETS = Arrays.asList(
            UnicodeBlock.BASIC_LATIN,
            UnicodeBlock.LATIN_1_SUPPLEMENT,
            UnicodeBlock.LATIN_EXTENDED_A,
            UnicodeBlock.LATIN_EXTENDED_B,
            UnicodeBlock.IPA_EXTENSIONS,
            UnicodeBlock.SPACING_MODIFIER_LETTERS,
            UnicodeBlock.COMBINING_DIACRITICAL_MARKS,
            UnicodeBlock.GREEK,
            UnicodeBlock.CYRILLIC,
            UnicodeBlock.ARMENIAN,
            UnicodeBlock.HEBREW,
            UnicodeBlock.ARABIC,
            UnicodeBlock.THAI,
            UnicodeBlock.HANGUL_JAMO,
            UnicodeBlock.LATIN_EXTENDED_ADDITIONAL,
            UnicodeBlock.GREEK_EXTENDED,
            UnicodeBlock.GENERAL_PUNCTUATION,
            UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS,
            UnicodeBlock.CURRENCY_SYMBOLS,
            UnicodeBlock.LETTERLIKE_SYMBOLS,
            UnicodeBlock.NUMBER_FORMS,
            UnicodeBlock.ARROWS,
            UnicodeBlock.MATHEMATICAL_OPERATORS,
            UnicodeBlock.MISCELLANEOUS_TECHNICAL,
            UnicodeBlock.ENCLOSED_ALPHANUMERICS,
            UnicodeBlock.BOX_DRAWING,
            UnicodeBlock.BLOCK_ELEMENTS,
            UnicodeBlock.GEOMETRIC_SHAPES,
            UnicodeBlock.MISCELLANEOUS_SYMBOLS,
            UnicodeBlock.DINGBATS,
            UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
            UnicodeBlock.HIRAGANA,
            UnicodeBlock.KATAKANA,
            UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
            UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS,
            UnicodeBlock.CJK_COMPATIBILITY,
            UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
            UnicodeBlock.HANGUL_SYLLABLES,
            UnicodeBlock.ALPHABETIC_PRESENTATION_FORMS,
            UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);

    private int columns = 16;
    private int visibleRows = 7;
    private String fontName;
    private Font glyphFont;
    /** The font's symbols in code order. */
    private int[] symbols = new int[0];
    private int selectedIndex = -1;
    private int topRow;
    private boolean updating;
    private boolean inputActive;
    private ResourceBundleWrapper resources;
    private SymbolDialog dialog;

    public TFSymbolPane() {
        setOpaque(true);
        setFocusable(true);
        setBackground(UIManager.getColor("List.background"));
        setPreferredSize(new Dimension(columns * CELL_SIZE + 1, visibleRows * CELL_SIZE + 1));
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocus();
                inputActive = true;
                pick(e.getX(), e.getY());
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (inputActive) {
                    pick(e.getX(), e.getY());
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                inputActive = false;
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /**
     * Shows the font's symbols, columns to a row and visibleRows rows at a time, the one at index
     * selected, and sets the dialog's scroll bar to the grid's rows.
     */
    public void initSymbols(int columns, int visibleRows, int index, String fontName, SymbolDialog dialog) {
        this.columns = columns;
        this.visibleRows = visibleRows;
        this.dialog = dialog;
        setPreferredSize(new Dimension(columns * CELL_SIZE + 1, visibleRows * CELL_SIZE + 1));
        loadSymbols(fontName);
        selectedIndex = Math.min(index, symbols.length - 1);
        topRow = 0;
        updating = true;
        try {
            dialog.initScrollBar(getRowCount());
        } finally {
            updating = false;
        }
        repaint();
    }

    /**
     * Shows another font's symbols, keeping the selected code where the font has it, and gives the
     * dialog the font's subsets, rows and selection. Before the grid is first shown (the dialog's
     * font combo reports while it is filled) it only takes the font.
     */
    public void changeFont(String fontName, SymbolDialog dialog) {
        int code = getSelectedChar();
        loadSymbols(fontName);
        if (resources == null) {
            return;
        }
        this.dialog = dialog;
        int index = Arrays.binarySearch(symbols, code);
        selectedIndex = index >= 0 ? index : Math.min(0, symbols.length - 1);
        showSelection();
        updating = true;
        try {
            dialog.setScrollMaximum(getRowCount());
            dialog.setSubsetItems(getSubsetNames(resources));
            dialog.selectSymbolAt(getCurrentSubset(), getCurrentCode(), topRow);
        } finally {
            updating = false;
        }
        repaint();
    }

    /**
     * @return the names, from the bundle, of the subsets the font has symbols in.
     */
    public String[] getSubsetNames(ResourceBundleWrapper bundle) {
        resources = bundle;
        List<String> names = new ArrayList<String>();
        UnicodeBlock last = null;
        for (int i = 0; i < symbols.length; i++) {
            UnicodeBlock block = UnicodeBlock.of(symbols[i]);
            if (block != last) {
                names.add(subsetName(bundle, symbols[i]));
                last = block;
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * Selects the first symbol of the named subset and scrolls its row to the top.
     */
    public void selectSubset(String subsetName) {
        for (int i = 0; i < symbols.length; i++) {
            if (subsetName(resources, symbols[i]).equals(subsetName)) {
                selectedIndex = i;
                topRow = Math.min(i / columns, getMaxTopRow());
                repaint();
                return;
            }
        }
    }

    /**
     * Selects the symbol of that code, if the font has it, and scrolls it into view.
     */
    public void selectCode(int code) {
        int index = Arrays.binarySearch(symbols, code);
        if (index >= 0) {
            selectedIndex = index;
            dialog.setSelectedPane(1);
            showSelection();
            repaint();
        }
    }

    /**
     * Scrolls the grid to that top row; the selection moves with the rows, so it stays in view.
     */
    public void scrollTo(int row) {
        int rows = row - topRow;
        topRow = row;
        if (selectedIndex >= 0) {
            selectedIndex = Math.max(0, Math.min(selectedIndex + rows * columns, symbols.length - 1));
        }
        updating = true;
        try {
            dialog.selectSubset(getCurrentSubset());
        } finally {
            updating = false;
        }
        repaint();
    }

    /**
     * @return the selected symbol's code as four hex digits, "" when the font has no symbols.
     */
    public String getCurrentCode() {
        return selectedIndex < 0 ? "" : String.format("%04x", symbols[selectedIndex]);
    }

    /**
     * @return the name of the selected symbol's subset, null when the font has no symbols.
     */
    public String getCurrentSubset() {
        return selectedIndex < 0 ? null : subsetName(resources, symbols[selectedIndex]);
    }

    /**
     * @return the top row.
     */
    public int getScrollPosition() {
        return topRow;
    }

    public String getSelectedFontName() {
        return fontName;
    }

    /**
     * @return the selected symbol, -1 when the font has no symbols.
     */
    public int getSelectedChar() {
        return selectedIndex < 0 ? -1 : symbols[selectedIndex];
    }

    /**
     * @return whether the grid is telling the dialog of a change, so the dialog's own listeners
     *         leave the grid alone meanwhile.
     */
    public boolean isUpdating() {
        return updating;
    }

    /**
     * @return whether the user is picking a symbol with the mouse held down.
     */
    public boolean isInputActive() {
        return inputActive;
    }

    /**
     * Ends a pick with the mouse: further drags select nothing.
     */
    public void cancelInput() {
        inputActive = false;
    }

    /**
     * @return the name, from the bundle, of the code's subset.
     */
    static String subsetName(ResourceBundleWrapper bundle, int code) {
        return bundle.getString("TFSymbolDlg." + UnicodeBlock.of(code));
    }

    private void loadSymbols(String fontName) {
        this.fontName = fontName;
        glyphFont = new Font(fontName, Font.PLAIN, GLYPH_SIZE);
        int[] found = new int[Character.MAX_VALUE + 1];
        int count = 0;
        for (int c = 0; c <= Character.MAX_VALUE; c++) {
            if (!Character.isISOControl(c) && SUBSETS.contains(UnicodeBlock.of(c)) && glyphFont.canDisplay(c)) {
                found[count++] = c;
            }
        }
        symbols = Arrays.copyOf(found, count);
    }

    private int getRowCount() {
        return (symbols.length + columns - 1) / columns;
    }

    private int getMaxTopRow() {
        return Math.max(0, getRowCount() - visibleRows);
    }

    private void showSelection() {
        int row = Math.max(selectedIndex, 0) / columns;
        if (row < topRow || row >= topRow + visibleRows) {
            topRow = Math.min(row, getMaxTopRow());
        }
    }

    private void pick(int x, int y) {
        int column = x / CELL_SIZE;
        int row = y / CELL_SIZE;
        int index = (topRow + row) * columns + column;
        if (x < 0 || y < 0 || column >= columns || row >= visibleRows || index >= symbols.length) {
            return;
        }
        selectedIndex = index;
        dialog.setSelectedPane(1);
        updating = true;
        try {
            dialog.selectSymbolAt(getCurrentSubset(), getCurrentCode(), topRow);
        } finally {
            updating = false;
        }
        dialog.repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(glyphFont);
        boolean chosen = dialog != null && !dialog.isRecentPaneSelected();
        for (int row = 0; row < visibleRows; row++) {
            for (int column = 0; column < columns; column++) {
                int index = (topRow + row) * columns + column;
                int x = column * CELL_SIZE;
                int y = row * CELL_SIZE;
                Color foreground = getForeground();
                if (index == selectedIndex && chosen) {
                    g.setColor(UIManager.getColor("List.selectionBackground"));
                    g.fillRect(x, y, CELL_SIZE, CELL_SIZE);
                    foreground = UIManager.getColor("List.selectionForeground");
                }
                g.setColor(Color.GRAY);
                g.drawRect(x, y, CELL_SIZE, CELL_SIZE);
                if (index == selectedIndex && !chosen) {
                    g.drawRect(x + 2, y + 2, CELL_SIZE - 4, CELL_SIZE - 4);
                }
                if (index < symbols.length) {
                    g.setColor(foreground);
                    drawGlyph(g, symbols[index], x, y);
                }
            }
        }
    }

    /**
     * Draws the symbol in the current font, centred in the cell at x, y.
     */
    static void drawGlyph(Graphics g, int code, int x, int y) {
        String text = new String(Character.toChars(code));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(text, x + (CELL_SIZE - metrics.stringWidth(text)) / 2,
                y + (CELL_SIZE - metrics.getHeight()) / 2 + metrics.getAscent());
    }
}
