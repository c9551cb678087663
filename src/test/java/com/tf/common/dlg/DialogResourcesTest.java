/*
 * Checks that each DialogResources lookup loads the bundle itself when the static resourceBundle
 * field is empty.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class DialogResourcesTest {
    @Before
    public void forgetTheBundle() throws Exception {
        // Cleared by reflection before each test, which works with set(null, null) because the
        // field is static, so test order does not matter.
        Field bundle = DialogResources.class.getDeclaredField("resourceBundle");
        bundle.setAccessible(true);
        bundle.set(null, null);
    }

    @Test
    public void arrayFirstLoadsTheBundle() {
        assertArrayEquals(new String[] {"English", "United States"},
                DialogResources.getStringArray("IDMS_LANG_409"));
    }

    @Test
    public void tableFirstLoadsTheBundleAndSplitsRowsAndCells() {
        // ID_WRITE_OPEN_FILTER splits into two rows of description and pattern.
        String[][] table = DialogResources.getTable("ID_WRITE_OPEN_FILTER");
        assertEquals(2, table.length);
        assertArrayEquals(new String[] {"All Files (*.*)", "*"}, table[1]);
    }

    @Test
    public void stringsAreTrimmed() {
        assertEquals("OK", DialogResources.getString("ok"));
    }
}
