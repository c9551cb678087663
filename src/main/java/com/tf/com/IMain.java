package com.tf.com;

/**
 * The host office program's main window. The host hands it in; nothing in this library
 * implements it. A host that is not a Frame is a Component inside one.
 */
public interface IMain {
}
