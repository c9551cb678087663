package com.tf.common.dlg;

import java.util.Date;
import java.util.List;

/**
 * the class remembers dialog's state.
 */
public class DialogState {
    /** the account logged in last. */
    private static DeliciousAccount session;
    /** the timestamp of recent login. */
    private static Date timestamp;
    /** values that user input. */
    private static Object[] values;
    /** default values. */
    private static Object[] defaults;
    /** data entries. */
    private static List entries;

    /**
     * returns the values of dialog.
     * @return values that user input.
     */
    public static Object[] getValues() {
        // All fields are static and start as null. They are shared by every caller in this class
        // loader, with no synchronization.
        return values;
    }

    /**
     * sets the value of dialog.
     * @param values values to set.
     */
    public static void setValues(Object[] values) {
        // Stores the given array itself, not a copy, so later changes to its elements are visible
        // through getValues.
        DialogState.values = values;
    }

    /**
     * returns the account logged in last.
     * @return the account logged in last.
     */
    public static DeliciousAccount getSession() {
        return session;
    }

    /**
     * sets the session object.
     * @param session the account logged in last.
     */
    public static void setSession(DeliciousAccount session) {
        DialogState.session = session;
    }

    /**
     * returns the default values of dialog.
     * @return the default values of dialog.
     */
    public static Object[] getDefaults() {
        return defaults;
    }

    /**
     * sets the default values of dialog.
     * @param defaults the default values of dialog to set.
     */
    public static void setDefaults(Object[] defaults) {
        DialogState.defaults = defaults;
    }

    /**
     * returns data entries.
     * @return the entries.
     */
    public static List getEntries() {
        return entries;
    }

    /**
     * sets the data entries.
     * @param entries the entries to set.
     */
    public static void setEntries(List entries) {
        // Stores the given list itself, not a copy; changes made through either reference are
        // shared.
        DialogState.entries = entries;
    }

    /**
     * returns the timestamp of recent login.
     * @return the timestamp of recent login. 
     */
    public static Date getTimestamp() {
        return timestamp;
    }

    /**
     * sets a timestamp of recent login.
     * @param timestamp the timestamp to set.
     */
    public static void setTimestamp(Date timestamp) {
        DialogState.timestamp = timestamp;
    }
}
