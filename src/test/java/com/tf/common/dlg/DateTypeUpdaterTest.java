/*
 * Checks DateTypeUpdater on Swing components that are never put on screen. Each step picks a
 * language, lets updateFormats refill the type combo and set the state of its companion label,
 * picks a type, and then has fillList write today's date in the formats for that language and type
 * into a list or a combo. Expected texts are built with SimpleDateFormat for the same locale on
 * the day of the run, so no fixed date appears.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class DateTypeUpdaterTest {
    /**
     * Index 0 is US English, 1 is Korean and 2 is Japanese; the language argument of update
     * indexes this combo.
     */
    private final JComboBox<LanguageId> languages = new JComboBox<LanguageId>(new LanguageId[] {
        new LanguageId(LanguageId.LANG_EN_US), new LanguageId(LanguageId.LANG_KO), new LanguageId(LanguageId.LANG_JA)});
    private final JComboBox<Object> types = new JComboBox<Object>();
    private final JLabel companion = new JLabel();
    private final JList<Object> list = new JList<Object>();
    private final JComboBox<Object> listCombo = new JComboBox<Object>();

    /**
     * updateFormats must run before types.setSelectedIndex because it refills the type combo, and
     * selecting index 1 while the combo holds one item would throw IllegalArgumentException.
     */
    private void update(DateTypeUpdater updater, int language, int type, JComponent target)
            throws Exception {
        Gui.edt(() -> {
            languages.setSelectedIndex(language);
            updater.updateFormats(languages, languages, types, companion);
            types.setSelectedIndex(type);
            updater.fillList(target, languages, types);
        });
    }

    private static String today(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date());
    }

    @Test
    public void listsTodayInTheFormatsOfTheSelectedLanguageAndType() throws Exception {
        DateTypeUpdater time = new DateTypeUpdater(DateTypeUpdater.KIND_TIME);
        update(time, 0, 0, list);
        // English time: one type, with the combo and its label disabled, and four formats listed,
        // the first like 9:05 AM.
        assertEquals(1, types.getItemCount());
        assertFalse(types.isEnabled() || companion.isEnabled());
        assertEquals(4, list.getModel().getSize());
        assertTrue(list.getModel().getElementAt(0).toString().matches("\\d{1,2}:\\d\\d (AM|PM)"));
        assertEquals(Locale.US, time.getLocale(languages));

        update(time, 1, 1, list);
        // Korean adds a second type named Korean and enables both controls; its first format is
        // read back through FormattedDate.getFormat.
        assertEquals("Korean", types.getItemAt(1));
        assertTrue(types.isEnabled() && companion.isEnabled());
        assertEquals("a h시 m분", ((FormattedDate) list.getModel().getElementAt(0)).getFormat());
        assertTrue(list.getModel().getElementAt(0).toString().matches("(오전|오후) \\d{1,2}시 \\d{1,2}분"));
        assertEquals(Locale.KOREA, time.getLocale(languages));

        DateTypeUpdater date = new DateTypeUpdater(DateTypeUpdater.KIND_DATE);
        // fillList also fills a JComboBox; item 1 is the long Korean date with the weekday.
        update(date, 1, 1, listCombo);
        assertEquals(2, types.getItemCount());
        assertEquals(today("yyyy년 M월 d일 EEEE", Locale.KOREA), listCombo.getItemAt(1).toString());

        DateTypeUpdater none = new DateTypeUpdater(DateTypeUpdater.KIND_NONE);
        update(none, 0, 0, list);
        // KIND_NONE hides the controls for English instead of disabling them, and shows them again
        // for Japanese.
        assertFalse(types.isVisible() || companion.isVisible());
        assertEquals(today("EEEE, MMMM d, yyyy", Locale.US), list.getModel().getElementAt(1).toString());
        update(none, 2, 1, list);
        assertTrue(types.isVisible() && companion.isVisible());
        assertEquals("Japanese", types.getItemAt(1));
        assertEquals(today("yyyy年M月d日EEEE", Locale.JAPAN), list.getModel().getElementAt(2).toString());
        assertEquals(Locale.JAPAN, none.getLocale(languages));
    }
}
