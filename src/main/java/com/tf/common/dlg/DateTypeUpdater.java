package com.tf.common.dlg;

import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import com.tf.common.i18n.LanguageLocales;
import com.tf.common.i18n.LocaleUtils;
import com.tf.common.util.format.DateFormatTable;
import com.tf.common.util.format.TimeFormatTable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * JList updater for date/time type list
 * 
 */
public class DateTypeUpdater {

	/**
	 * Row 0 holds the type keys, and row i + 1 holds the patterns for type i. Selecting type 0
	 * therefore lists row 1.
	 */
	private String[][] formatTable;

	public static final int KIND_NONE = 0;
	public static final int KIND_DATE = 1;
	public static final int KIND_TIME = 2;

	// selects the format table and how accompany controls are toggled
	private int kind;

	public DateTypeUpdater(int kind) {
		this.kind = kind;
	}

	/**
	 * Reloads the type combo with the format types of the selected language.
	 */
	public void updateFormats(JComponent localeSrc, JComponent langBox, JComponent typeList, JComponent accompany) {
		JComboBox localeBox = null;
		if (langBox instanceof JComboBox) {
			localeBox = (JComboBox) langBox;
		}

		JComboBox typeBox = null;
		if (typeList instanceof JComboBox) {
			typeBox = (JComboBox) typeList;
		}

		// remove old formats
		typeBox.setModel(new DefaultComboBoxModel());
		int langId = ((LanguageId) localeBox.getSelectedItem()).getValue();
		// KIND_TIME loads the time table, KIND_DATE and KIND_NONE the date table.
		if (kind == KIND_TIME) {
			formatTable = TimeFormatTable.getFormats(langId);
		} else if (kind == KIND_DATE || kind == KIND_NONE) {
			formatTable = DateFormatTable.getFormats(langId);
		}
		if (formatTable != null) {
			// With more than one type, the type combo and accompany are enabled or shown. With a
			// single type they are disabled or hidden.
			if (formatTable[0].length > 1) {
				if (accompany != null) {
					this.setControlEnabled(accompany, true);
				}
				if (typeBox != null) {
					this.setControlEnabled(typeBox, true);
				}
			} else {
				if (accompany != null) {
					this.setControlEnabled(accompany, false);
				}
				if (typeBox != null) {
					this.setControlEnabled(typeBox, false);
				}
			}
			for (int i = 0; i < formatTable[0].length; i++) {
				// Labels come from resource keys "IDMS_DT_TYPE_" plus the type key.
				typeBox.addItem(DialogResources.getString("IDMS_DT_TYPE_" + formatTable[0][i]));
			}
			typeBox.setSelectedIndex(0);
		}
	}

	/**
	 * Shows/hides the component for KIND_NONE, enables/disables it for
	 * KIND_TIME and leaves it unchanged for KIND_DATE.
	 */
	private void setControlEnabled(JComponent component, boolean value) {
		if (kind == KIND_NONE) {
			component.setVisible(value);
		} else if (kind == KIND_TIME) {
			component.setEnabled(value);
		} else if (kind == KIND_DATE) {
			return;
		}
	}

	/**
	 * add items
	 * 
	 * @param list
	 *            JList or JComboBox to be updated
	 */
	public void fillList(JComponent list, JComponent localeSrc, JComponent typeCombo) {
		Locale[] locale = this.resolveLocales(localeSrc);
		JComboBox combo = null;
		if (typeCombo instanceof JComboBox) {
			combo = (JComboBox) typeCombo;
		}
		// Offset by one because row 0 holds the type keys. With no selection (-1) the index is 0,
		// which lists row 0.
		int index = combo.getSelectedIndex() + 1;
		if (formatTable != null) {
			// All entries share one Date, so the list shows the same moment in each pattern.
			Date date = new Date();
			Vector v = new Vector(formatTable[index].length);
			for (int i = 0; i < formatTable[index].length; i++) {
				v.add(new FormattedDate(date, formatTable[index][i], locale, this.localeIndex(localeSrc)));
			}

			if (list instanceof JList) {
				JList jlist = (JList) list;
				jlist.setListData(v);
				jlist.setSelectedIndex(0);
			} else if (list instanceof JComboBox) {
				JComboBox c = (JComboBox) list;
				c.setModel(new DefaultComboBoxModel(v));
				c.setSelectedIndex(0);
			}
		}
	}

	/**
	 * extract locales from the language id of the combo box
	 * 
	 * @return three locales; the selected one replaces US, KOREA or
	 *         LocaleUtils.THIRD_LOCALE depending on its kind
	 */
	private Locale[] resolveLocales(JComponent comp) {
		JComboBox localeCombo = null;
		if (comp instanceof JComboBox) {
			localeCombo = (JComboBox) comp;
		}
		Locale currentLocale = LanguageLocales.forLanguageId(((LanguageId) localeCombo.getSelectedItem()).getValue());
		// Slot 0 holds US or another locale, slot 1 Korean and slot 2 the third locale, with the
		// selected locale in its own slot. Korean gives [US, selected, THIRD_LOCALE], and
		// localeIndex() returns 1.
		Locale[] locale = new Locale[3];
		if (LocaleUtils.isKoreanLocale(currentLocale)) {
			locale[0] = Locale.US;
			locale[1] = currentLocale;
			locale[2] = LocaleUtils.THIRD_LOCALE;
		} else if (LocaleUtils.isThirdLocale(currentLocale)) {
			locale[0] = Locale.US;
			locale[1] = Locale.KOREA;
			locale[2] = currentLocale;
		} else {
			locale[0] = currentLocale;
			locale[1] = Locale.KOREA;
			locale[2] = LocaleUtils.THIRD_LOCALE;
		}

		return locale;
	}

	/** index of the selected language's locale in the resolveLocales array */
	private int localeIndex(JComponent comp) {
		JComboBox localeCombo = null;
		if (comp instanceof JComboBox) {
			localeCombo = (JComboBox) comp;
		}
		Locale currentLocale = LanguageLocales.forLanguageId(((LanguageId) localeCombo.getSelectedItem()).getValue());
		if (LocaleUtils.isKoreanLocale(currentLocale)) {
			return 1;
		} else if (LocaleUtils.isThirdLocale(currentLocale)) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * @return locale info from the selected language
	 */
	public Locale getLocale(JComponent comp) {
		JComboBox localeCombo = null;
		if (comp instanceof JComboBox) {
			localeCombo = (JComboBox) comp;
		}
		// Always the selected language's own locale, because localeIndex() picks the slot it was
		// placed in.
		Locale[] language = resolveLocales(localeCombo);
		return language[localeIndex(localeCombo)];
	}
}
