/*
 * Checks LanguageId names, ordering and equality: toString and getDisplayName differ only in the
 * space before the parenthesis, sorting goes by name, some distinct ids compare equal, and ids
 * without a name of their own take a shorter language name.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LanguageIdTest {
    @Test
    public void namesFromTheFirstCallOnAndSortsByName() throws Exception {
        // Clears the static resource bundle of DialogResources through reflection, so the names
        // come from a bundle loaded by the first call in this test.
        Field bundle = DialogResources.class.getDeclaredField("resourceBundle");
        bundle.setAccessible(true);
        bundle.set(null, null);
        assertEquals("English (United States)", new LanguageId(0x0409).toString());
        assertEquals("English(United States)", new LanguageId(0x0409).getDisplayName());

        List<LanguageId> ids = Arrays.asList(new LanguageId(LanguageId.LANG_KO), new LanguageId(LanguageId.LANG_EN_US),
                new LanguageId(LanguageId.LANG_JA));
        // The ids are created in another order; sorting puts them in alphabetical order of name.
        Collections.sort(ids);
        assertEquals("[English (United States), Japanese (Japan), Korean (Korea)]", ids.toString());
    }

    @Test
    public void replacedIdsAreEqualAndUnnamedIdsTakeThePrimaryName() {
        assertEquals(new LanguageId(0x0412), new LanguageId(0x0812));
        assertEquals(new LanguageId(0x0c0a), new LanguageId(0x040a));
        assertNotEquals(new LanguageId(0x0409), new LanguageId(0x0809));

        // These ids have no country part in their names and give the plain language name.
        assertEquals("English", new LanguageId(0x1009).toString());
        assertEquals("Portuguese", new LanguageId(0x0816).getDisplayName());
        assertEquals("French", new LanguageId(0x100c).toString());
    }
}
