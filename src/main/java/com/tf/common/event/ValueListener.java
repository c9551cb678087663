package com.tf.common.event;

import java.util.EventListener;

/** Told when a value changes. */
public interface ValueListener extends EventListener {
    void onValueChanged(ValueEvent e);
}
