package com.tf.common.event;

import java.util.EventObject;

/** A symbol was chosen: the font it was chosen in and its character. */
public class SymbolChosenEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final String fontName;
    private final char symbol;

    public SymbolChosenEvent(Object source, String fontName, char symbol) {
        super(source);
        this.fontName = fontName;
        this.symbol = symbol;
    }

    public String getFontName() {
        return fontName;
    }

    public char getChar() {
        return symbol;
    }
}
