/*
 * Runs a symbol picker with a font combo, a subset combo, a symbol grid pane and its scroll bar, a
 * recent-symbols pane and a four-digit hex code field. Each constructor stores the mode and calls
 * initDialog; display or showFont then fills the font list and sets up both panes for a font.
 * Combo, scroll-bar and code-field events move the grid and keep the code field and subset combo
 * in step with it. The insert button or OK calls fireSymbolChosen, which stores the chosen font
 * and character in static fields and notifies the listeners. The mode, last choice and listener
 * list are static, so they are shared by every instance and outlive any one dialog.
 */
package com.tf.common.dlg;

import com.tf.common.control.TFComboBox;
import com.tf.common.control.symbol.RecentFontPane;
import com.tf.common.control.symbol.SymbolFontCache;
import com.tf.common.control.symbol.TFSymbolPane;
import com.tf.common.control.symbol.TFSymbolScrollBar;
import com.tf.common.event.SymbolChosenEvent;
import com.tf.common.event.SymbolListener;
import com.tf.common.font.FontUtilities;
import com.tf.common.i18n.LocaleUtils;
import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PasswordUtils;
import com.tf.common.util.ResourceBundleWrapper;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class SymbolDialog extends BaseDialog implements ActionListener, ItemListener, AdjustmentListener {

	private static final long serialVersionUID = -1525852931887648456L;

	/**
	 * Insert button shown and used as the default button.
	 */
	public final static int MODE_ONE = 1;
	/**
	 * Insert button hidden; the close button is the default button.
	 */
	public final static int MODE_TWO = 2;

	public final static int MODE_ONE_DEFAULT = 1;

	public final static int MODE_TWO_DEFAULT = 2;

	private TFComboBox fontCombo;
	private TFComboBox subsetCombo;
	private TFSymbolPane symbolPane;
	private JTextField codeField;
	private JButton insertButton;
	private TFSymbolScrollBar symbolScrollBar;
	private RecentFontPane recentPane;
	/**
	 * Set to 16 in initComponentStyles and passed to both the symbol pane and the recent pane when
	 * they are set up.
	 */
	private int rowCount;
	/**
	 * Set to 7; it is the scroll bar's extent and sizes its height to 7 * 31 = 217 pixels.
	 */
	private int visibleRows;
	private int symbolIndex;

	private ResourceBundleWrapper resourceBundle;
	/**
	 * The last code read from the symbol pane or given to setCode; the field always shows it
	 * upper-cased.
	 */
	private String currentCode = ""; // symbol code.

	/**
	 * 1 selects the symbol pane and 2 the recent pane as the source in fireSymbolChosen; any other
	 * value leaves the previous static choice in place.
	 */
	private int selectedPaneIndex = 1;

	private Window owner;

	/**
	 * Static, so each constructor or setDialogMode call changes the mode seen by every instance,
	 * including the one read when insert is pressed.
	 */
	private static int dialogMode = MODE_ONE;

	/**
	 * Together with selectedChar this is the last chosen symbol; selectedChar stays -1 until a
	 * first choice, and display only reopens at the choice once both are set.
	 */
	private static String selectedFontName;
	private static int selectedChar = -1;

	/**
	 * One listener list shared by all instances; addSymbolListener skips a listener already
	 * present.
	 */
	private static Vector symbolListeners = new Vector(5, 5);
	private static SymbolDialog instance;

	private boolean cancelled = false;

	public SymbolDialog() {
		this(MODE_ONE);
	}
	
	/**
	 * No owner is stored, so owner stays null and setLocationRelativeTo centres the dialog on the
	 * screen.
	 */
	public SymbolDialog(int mode) {
		dialogMode = mode;
		cancelled = false;
		initDialog();
		
	}

	public SymbolDialog(Frame owner) {
		this(owner, MODE_ONE);
	}

	public SymbolDialog(Dialog owner) {
		this(owner, MODE_ONE);
	}

	public SymbolDialog(Frame owner, int mode) {
		super(owner);
		
		init(owner, mode);
	}

	public SymbolDialog(Dialog owner, int mode) {
		super(owner);
		
		init(owner, mode);
	}

	public SymbolDialog(Frame owner, boolean modality) {
		this(owner, modality, MODE_ONE);
	}

	public SymbolDialog(Dialog owner, boolean modality) {
		this(owner, modality, MODE_ONE);
	}

	public SymbolDialog(Frame owner, boolean modality, int mode) {
		super(owner, modality);
		
		init(owner, mode);
	}

	public SymbolDialog(Dialog owner, boolean modality, int mode) {
		super(owner, modality);
		
		init(owner, mode);
	}

	/**
	 * applyInitialState reads dialogMode, so the mode is stored before initDialog runs the dialog
	 * setup.
	 */
	private void init(Window owner, int mode) {
		this.owner = owner;
		
		dialogMode = mode;
		cancelled = false;
		initDialog();
	}

	/* (non-Javadoc)
	 * @see com.tf.common.dlg.BaseDialog#initResources()
	 */
	@Override
	protected void initResources() {
		loadUi("com/tf/common/dlg/resources/TFSymbolDialog.ui",
				"com.tf.common.dlg.resources.TFDlgsResource",
				this.getClass().getClassLoader());

		// Keeps the bundle that showFont passes to getSubsetNames to name the subsets.
		loadResource();

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	/* (non-Javadoc)
	 * @see com.tf.common.dlg.BaseDialog#createComponents()
	 */
	@Override
	protected void createComponents() {
		fontCombo = (TFComboBox) findComponent("IDC_FONT_COMBO");
		subsetCombo = (TFComboBox) findComponent("IDC_SUBSET_COMBO");
		symbolPane = (TFSymbolPane) findComponent("IDC_SYMBOL_PANE");
		symbolScrollBar = (TFSymbolScrollBar) findComponent("IDC_FONT_SCROLL");
		recentPane = (RecentFontPane) findComponent("IDC_RECENT_PANE");
		codeField = (JTextField) findComponent("IDC_FONT_CODE");
		insertButton = (JButton) findComponent("IDC_INSERT");
	}

	/* (non-Javadoc)
	 * @see com.tf.common.dlg.BaseDialog#applyInitialState()
	 */
	@Override
	protected void applyInitialState() {
		// A mode other than these two leaves both buttons shown and sets no default button.
		if (dialogMode == MODE_ONE) {
			closeButton.setVisible(false);
			getRootPane().setDefaultButton(insertButton);
		} else if (dialogMode == MODE_TWO) {
			insertButton.setVisible(false);
			getRootPane().setDefaultButton(closeButton);
		}
	}

	/* (non-Javadoc)
	 * @see com.tf.common.dlg.BaseDialog#initComponentStyles()
	 */
	@Override
	protected void initComponentStyles() {
		rowCount = 16;
		visibleRows = 7;

		codeField.setColumns(4);
	}

	/* (non-Javadoc)
	 * @see com.tf.common.dlg.BaseDialog#registerListeners()
	 */
	@Override
	protected void registerListeners() {
		fontCombo.addItemListener(this);
		subsetCombo.addItemListener(this);
		codeField.addActionListener(this);
		insertButton.addActionListener(this);
		symbolScrollBar.addAdjustmentListener(this);
	}

	public void showFont(String selectedFont) {
		ArrayList cachedFonts = new ArrayList();

		String[] fontNames = FontUtilities.getFontNames();
		String[] cacheFiles = null;

		// When both checks pass and the cache folder lists files, only fonts with a cache file are
		// offered: a font whose English name is "Arial" matches the file "Arial.cache".
		if (PasswordUtils.isEnabled() && PasswordUtils.isSupported()) {
			SymbolFontCache fontCache = new SymbolFontCache();
			cacheFiles = fontCache.listCacheFiles();

			boolean fromFontCache = false;
			if (cacheFiles != null && cacheFiles.length != 0) {
				fromFontCache = true;
			}

			if (fromFontCache) {
				// only fonts that have a cache file are offered
				for (int i = 0; i < cacheFiles.length; i++) {
					for (int j = 0; j < fontNames.length; j++) {
						Font font = new Font(fontNames[j], Font.PLAIN, 12);
						if (cacheFiles[i]
								.equals(font.getFontName(Locale.ENGLISH) + ".cache")) {
							cachedFonts.add(fontNames[j]);
						}
					}
				}
				
				fillCombo(fontCombo, cachedFonts.toArray());
				
			} else {
				fillCombo(fontCombo, fontNames);
			}
		}else{
			fillCombo(fontCombo, fontNames);
		}

		// The font must be selected before initSymbols, and the subset list is filled only after
		// it, from the pane's subsets for that font.
		fontCombo.setSelectedItem(selectedFont);
		symbolPane.initSymbols(rowCount, visibleRows, symbolIndex, selectedFont,
				this);
		fillCombo(subsetCombo, symbolPane.getSubsetNames(resourceBundle));
		recentPane.initRecent(rowCount, this);
		symbolPane.requestFocus();

		currentCode = symbolPane.getCurrentCode();
		codeField.setText(currentCode.toUpperCase());
	}

	public void selectSymbol(String fontName, String code) {
		showFont(fontName);
		// The code is hex text, so "00A9" gives 169.
		int charCode = Integer.parseInt(code, 16);
		symbolPane.selectCode(charCode);
		subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
		symbolScrollBar.setValue(symbolPane.getScrollPosition());
	}

	public void selectSymbolByCode(String fontName, int code) {
		showFont(fontName);
		symbolPane.selectCode(code);
		subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
		symbolScrollBar.setValue(symbolPane.getScrollPosition());
	}

	public void initScrollBar(int max) {
		// Resets the value to 0 with range 0 to max, whereas setScrollMaximum keeps the current
		// value.
		symbolScrollBar.setValues(0, visibleRows, 0, max);
		symbolScrollBar.setPreferredSize(new Dimension(18,
				visibleRows * 31));
		symbolScrollBar.repaint();
	}

	public void setScrollMaximum(int max) {
		symbolScrollBar.setValues(symbolScrollBar.getValue(), visibleRows, 0,
				max);
	}

	public void setSubsetItems(Object[] items) {
		fillCombo(subsetCombo, items);
	}

	public void addSubsetItem(Object item) {
		subsetCombo.addItem(item);
	}

	private void fillCombo(TFComboBox combo, Object[] source) {
		// Removing first makes each call replace the items rather than append to them.
		combo.removeAllItems();
		for (int i = 0; i < source.length; i++) {
			combo.addItem(source[i]);
		}
	}

	public void loadResource() {
		try {
			resourceBundle = ResourceBundleWrapper.getBundle(
					"com.tf.common.dlg.resources.TFDlgsResource",
					LocaleUtils.getDefaultLocale(),
					this.getClass().getClassLoader());

		} catch (Throwable e) {
			// On failure resourceBundle keeps its previous value, null for a new dialog.
			System.out.println("load Resource Exception => " + e.toString());
		}
	}

	public void setCode(String code) {
		currentCode = code;
		codeField.setText(code);
	}

	public void selectSubset(String selectedSubset) {
		subsetCombo.setSelectedItem(selectedSubset);
	}

	public static void setDialogMode(int mode) {
		dialogMode = mode;
	}

	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if (source == fontCombo) {
			// A selection change in a combo fires a deselect then a select event; starting from
			// true, the first is skipped and the second changes the font, because the flag flips
			// on every event.
			if (!skipFontChange) {
				String selectedFontName = (String) fontCombo.getSelectedItem();
				symbolPane.changeFont(selectedFontName, this);
			}
			skipFontChange = !skipFontChange;
		} else if (source == subsetCombo && subsetCombo.isFocusOwner()) {
			// Ignores events fired while the pane is still updating itself.
			if (symbolPane.isUpdating()) {
				return;
			}
			String selectedSubsetName = (String) subsetCombo.getSelectedItem();
			symbolPane.selectSubset(selectedSubsetName);
			currentCode = symbolPane.getCurrentCode();
			codeField.setText(currentCode.toUpperCase());
			symbolScrollBar.setPosition(symbolPane.getScrollPosition(), false);
		}
	}

	// -------------------------------------------------
	// toggled on every font combo event; only every other event is handled
	private boolean skipFontChange = true;

	// closing the window also cancels the symbol pane's input
	@Override
	public void processWindowEvent(WindowEvent e) {
		if (PasswordUtils.isEnabled() && (PasswordUtils.isSupported())
				&& e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.out.println("User pressed escape key.");
			symbolPane.cancelInput();
		}
		super.processWindowEvent(e);
	}

	// --------------------------------------------------

	// scroll bar, page up /down
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Only user drags or clicks move the grid; setValue and setPosition calls from this class
		// do not.
		if (symbolScrollBar.isUserAdjusting()) {
			if (symbolPane.isUpdating()) {
				return;
			}

			// When both checks pass and the pane has active input, focus is left with the pane and
			// the subset combo is not synced.
			if (PasswordUtils.isEnabled() && PasswordUtils.isSupported()) {
				if (!symbolPane.isInputActive()) {
					symbolScrollBar.requestFocus();
					subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
				}
			} else {
				symbolScrollBar.requestFocus();
				subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
			}

			symbolPane.scrollTo(symbolScrollBar.getValue());

			currentCode = symbolPane.getCurrentCode();
			codeField.setText(currentCode.toUpperCase());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The base class handles the event first; this method then deals only with the code field
		// and the insert button.
		super.actionPerformed(e);
		Object source = e.getSource();
		if (source == codeField) {
			int code = -1;
			String sCode = "";
			try {
				sCode = codeField.getText();
				// Only exactly four hex digits are parsed: "00e9" selects 233, while "E9" or
				// "zzzz" leave code at -1 and the field is reset to the pane's current code.
				if (sCode.length() == 4) {
					code = Integer.parseInt(sCode, 16);
				}
			} catch (NumberFormatException nfe) {
				code = -1;
			}
			if (code != -1) {
				symbolPane.selectCode(code);
				subsetCombo.setSelectedItem(symbolPane.getCurrentSubset());
				symbolScrollBar.setPosition(symbolPane.getScrollPosition(), false);
				if (sCode != null) {
					codeField.setText(sCode.toUpperCase());
				}
			} else {
				codeField.setText(symbolPane.getCurrentCode().toUpperCase());
			}
		} else if (source == insertButton) {
			fireSymbolChosen();

			// In MODE_TWO one insert closes the dialog; in MODE_ONE it stays open for further
			// inserts.
			if (getDialogMode() == MODE_TWO) {
				dispose();
			}
		}
	}
	
	@Override
	protected void onOk() {
		fireSymbolChosen();
		dispose();
	}

	@Override
	protected void onCancel() {
		// Marks the dialog as cancelled for isCancelled, which onOk never does.
		dispose();
		cancelled = true;
		
		if (PasswordUtils.isEnabled() && PasswordUtils.isSupported()) {
			symbolPane.cancelInput();
		}
	}

	/**
	 * Updates only the subset combo, code field and scroll bar for a position the caller already
	 * chose; the pane itself is not moved.
	 */
	public void selectSymbolAt(String subset, String code, int index) {
		subsetCombo.setSelectedItem(subset);
		codeField.setText(code.toUpperCase());
		currentCode = code;
		symbolScrollBar.setPosition(index, false);
	}

	public void setCodeText(String code) {
		codeField.setText(code.toUpperCase());
	}

	public void refreshCodeText() {
		if (currentCode != "") {
			codeField.setText(currentCode.toUpperCase());
		}
	}

	public void setSelectedPane(int paneIndex) {
		System.out.println("setSelectedPane : " + paneIndex);
		selectedPaneIndex = paneIndex;
	}

	public void fireSymbolChosen() {
		// A pick from the symbol pane is also added to the recent pane; a pick from the recent
		// pane is not added again.
		if (selectedPaneIndex == 1) {
			selectedFontName = symbolPane.getSelectedFontName();
			selectedChar = symbolPane.getSelectedChar();
			recentPane.addRecentSymbol(selectedFontName, selectedChar);
			recentPane.repaint();
		} else if (selectedPaneIndex == 2) {
			selectedFontName = recentPane.getSelectedFontName();
			selectedChar = recentPane.getSelectedChar();
		}

		// The listeners are copied first, so one added or removed during notification does not
		// change this round.
		Vector listeners = (Vector) symbolListeners.clone();
		int listenerCount = listeners.size();
		// The cast keeps the low 16 bits of the code, so 0x1F600 becomes 0xF600.
		SymbolChosenEvent symbolChosenEvent = new SymbolChosenEvent(
				this, selectedFontName, (char) selectedChar);

		for (int i = 0; i < listenerCount; i++) {
			((SymbolListener) listeners.elementAt(i))
					.symbolChosen(symbolChosenEvent);
		}
	}

	/**
	 * Notifies the same listeners as fireSymbolChosen but leaves the stored last choice and the
	 * recent pane unchanged.
	 */
	public void fireSymbolSelected(String fontName, int selectedChar) {
		Vector listeners = (Vector) symbolListeners.clone();
		int listenerCount = listeners.size();
		SymbolChosenEvent symbolChosenEvent = new SymbolChosenEvent(
				this, fontName, (char) selectedChar);

		for (int i = 0; i < listenerCount; i++) {
			((SymbolListener) listeners.elementAt(i))
					.symbolChosen(symbolChosenEvent);
		}
	}

	public void addSymbolListener(SymbolListener listener) {
		// indexOf compares with equals, so an equal listener is not added twice.
		if (symbolListeners.indexOf(listener) == -1) {
			symbolListeners.addElement(listener);
		}
	}

	public void removeSymbolListener(SymbolListener listener) {
		symbolListeners.removeElement(listener);
	}
	
	public void clearSymbolListeners() {
		symbolListeners.clear();
	}

	// Each getter must be called after the fireEvent has been occurred.
	public static String getSelectedFontName() {
		return selectedFontName;
	}

	public static int getSelectedChar() {
		return selectedChar;
	}

	public int getDialogMode() {
		return dialogMode;
	}

	public boolean isRecentPaneSelected() {
		return selectedPaneIndex == 2;
	}

	public void repaintSymbolPane() {
		symbolPane.repaint();
	}

	public void display(String fontName) {
		// Shows the given font until a symbol has been chosen; later calls reopen at the last
		// chosen font and character and ignore fontName.
		if (selectedFontName == null || selectedChar == -1) {
			showFont(fontName);
		} else {
			// select the last chosen symbol
			selectSymbolByCode(selectedFontName, selectedChar);
		}
		pack();
	}

	@Override
	public void show() {
		// Focus is requested after the dialog is shown so the grid takes keyboard input.
		setLocationRelativeTo(owner);
		super.show();
		symbolPane.requestFocus();
	}

	@Override
	public void setVisible(boolean visible) {
		setLocationRelativeTo(owner);
		super.setVisible(visible);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	// for testing
	public static void main(String[] args) {
		TFUIManager.initialize();

		// MODE_TWO hides the insert button, so the close button is the default button here.
		SymbolDialog insertSymbolDialog = new SymbolDialog(MODE_TWO);
		insertSymbolDialog.showFont(FontUtilities.getDefaultFontName());
		insertSymbolDialog.pack();
		insertSymbolDialog.show();
	}
}
