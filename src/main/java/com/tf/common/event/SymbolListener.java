package com.tf.common.event;

import java.util.EventListener;

/** Told when a symbol is chosen. */
public interface SymbolListener extends EventListener {
    void symbolChosen(SymbolChosenEvent e);
}
