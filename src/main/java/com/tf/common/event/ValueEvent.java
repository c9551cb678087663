package com.tf.common.event;

import java.util.EventObject;

/** A value changed at its source. */
public class ValueEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public ValueEvent(Object source) {
        super(source);
    }
}
