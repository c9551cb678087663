/*
 * Stand-in for the JDK's long-gone internal sun.misc.Sort, which no package serves:
 * sorts an array by a sun.misc.Compare, handing the work on to java.util.Arrays.
 * Patched into module jdk.unsupported (see README).
 */
package sun.misc;

import java.util.Arrays;

public class Sort {
    public static void quicksort(Object[] values, Compare compare) {
        Arrays.sort(values, compare::doCompare);
    }
}
