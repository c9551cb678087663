package com.tf.common.dlg;

import com.tf.common.kong.KongWindow;
import com.tf.common.util.PasswordUtils;
import com.tf.common.util.ResourceBundleWrapper;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Modal list of recovery files. The user can confirm, cancel or delete the selected files.
 */
public class AutoRecoveryDialog extends ModalBaseDialog
		implements MouseListener, ActionListener {

	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCEL = 1;
	public static final int RESULT_DELETE = 2;

	/**
	 * Holds the last button pressed, one of the RESULT_ constants. Read it through getResult().
	 */
	int result;

	private JList recoveryList;
	private JButton deleteButton;
	private JButton okButton;
	private JButton cancelButton;

	ActionListener resultListener;

	// Constructors
	public AutoRecoveryDialog() {
		super();
		initDialog();

		disableAlwaysOnTop();
	}

	public AutoRecoveryDialog(Frame parent) {
		super(parent);
		initDialog();
		disableAlwaysOnTop();
	}

	public AutoRecoveryDialog(KongWindow parent) {
		super(parent);
		initDialog();
		disableAlwaysOnTop();
	}

	/**
	 * Function to initialize components from ui file
	 * 
	 */
	@Override
	protected void initResources() {
		// ui file
		String uiFileName = "com/tf/common/dlg/resources/TFAutoRecoveryDialog.ui"; //$NON-NLS-1$

		// properties file
		String propFileName = "com.tf.common.dlg.resources.TFAutoRecoveryDialogResource"; //$NON-NLS-1$

		ResourceBundleWrapper propertyWrapper = ResourceBundleWrapper.getBundle(
				propFileName, Locale.getDefault(), this.getClass().getClassLoader());

		// load ui
		loadUi(uiFileName, propertyWrapper);
	}

	/**
	 * Function to get the ui components loaded from the ui file
	 * 
	 */
	@Override
	protected void createComponents() {
		// get reference of ui components in this dialog
		recoveryList = (JList) findComponent("IDC_RECOVERYLIST"); //$NON-NLS-1$
		deleteButton = (JButton) findComponent("IDC_DELETEBUTTON"); //$NON-NLS-1$
		okButton = (JButton) findComponent("IDC_OKBUTTON"); //$NON-NLS-1$
		cancelButton = (JButton) findComponent("IDC_CANCELBUTTON"); //$NON-NLS-1$
	}

	/**
	 * Sets the list's cell renderer and makes the dialog modal.
	 * 
	 */
	@Override
	protected void initComponentStyles() {
		// add cell renderer
		FileListCellRenderer renderer = new FileListCellRenderer(this);
		recoveryList.setCellRenderer(renderer);
		// set modal
		this.setModal(true);
	}

	@Override
	protected void applyInitialState() {
	}
	
	/**
	 * Replaces the list's mouse handling and wires up the buttons.
	 * 
	 */
	@Override
	protected void registerListeners() {
		// remove all MouseListener to remove extra functionalities
		MouseListener[] mls = this.recoveryList.getMouseListeners();
		for (int i = 0; i < mls.length; i++) {
			this.recoveryList.removeMouseListener(mls[i]);
		}

		// remove all MouseMotionListener to remove extra functionalities
		MouseMotionListener[] mmls = this.recoveryList.getMouseMotionListeners();
		for (int i = 0; i < mmls.length; i++) {
			this.recoveryList.removeMouseMotionListener(mmls[i]);
		}

		this.recoveryList.addMouseListener(this);

		deleteButton.setActionCommand("delete"); //$NON-NLS-1$
		deleteButton.addActionListener(this);
		okButton.setActionCommand("ok"); //$NON-NLS-1$
		okButton.addActionListener(this);
		cancelButton.setActionCommand("cancel"); //$NON-NLS-1$
		cancelButton.addActionListener(this);

		// size the dialog to its view
		pack();
	}

	/**
	 * Turns off always-on-top of the parent window through reflection.
	 */
	private void disableAlwaysOnTop() {
		Container parent = this.getParent();
		// setAlwaysOnTop is looked up by reflection at run time. Any failure is ignored apart from
		// a debug stack trace. Nothing is done unless the parent is a Window and PasswordUtils is
		// supported.
		if (parent instanceof Window && PasswordUtils.isSupported()) {
			try {
				java.lang.reflect.Method setAlwaysOnTop = parent.getClass()
						.getMethod("setAlwaysOnTop", new Class[] { boolean.class }); //$NON-NLS-1$

				Object[] args = { new Boolean(false) };
				setAlwaysOnTop.invoke(parent, args);
			} catch (Exception e) {
				if (com.tf.common.debug.Debug.enabled) {
					e.printStackTrace();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if (command.equals("cancel")) { //$NON-NLS-1$
			result = RESULT_CANCEL;
			if (this.resultListener != null) {
				// With a resultListener, cancel clears the list and reports an event carrying
				// okButton's source and command. The listener must tell outcomes apart through
				// getResult().
				StringListModel model = (StringListModel) recoveryList.getModel();
				model.clearItems();
				recoveryList.setModel(model);
				resultListener.actionPerformed(new ActionEvent(this.okButton, e.getID(), this.okButton.getActionCommand()));
			} else {
				this.dispose();
			}
		} else if (command.equals("delete")) { //$NON-NLS-1$
			result = RESULT_DELETE;

			ListModel model = this.recoveryList.getModel();
			int[] selectedIndices = this.recoveryList.getSelectedIndices();
			int modelSize = model.getSize();
			// Sized to the unselected entries, so 5 files with 2 selected give 3.
			String[] fileNames = new String[modelSize - selectedIndices.length];

			// remove selected value in the list
			int unselectedIndex = 0;
			// An empty list does nothing on delete.
			if (modelSize > 0) {
				for (int i = 0; i < modelSize; i++) {
					String elem = ((String) model.getElementAt(i));

					if (this.recoveryList.isSelectedIndex(i)) {
						// For each selected entry, only the first existing file among .cbf, .wbf
						// and .sbf is deleted. The delete result is ignored.
						File file = new File(elem + ".cbf"); //$NON-NLS-1$
						if (file.exists()) {
							file.delete();
						} else {
							file = new File(elem + ".wbf"); //$NON-NLS-1$
							if (file.exists()) {
								file.delete();
							} else {
								file = new File(elem + ".sbf"); //$NON-NLS-1$
								if (file.exists()) {
									file.delete();
								}
							}
						}
					} else {
						fileNames[unselectedIndex++] = elem;
					}
				}

				// When every entry was deleted, this ends like cancel: the listener is notified or
				// the dialog is disposed. Otherwise the list is rebuilt from the remaining names.
				if (fileNames.length < 1) {
					if (this.resultListener != null) {
						StringListModel newModel = (StringListModel) model;
						newModel.clearItems();
						recoveryList.setModel(newModel);
						resultListener.actionPerformed(new ActionEvent(this.okButton, e.getID(), this.okButton.getActionCommand()));
					} else {
						this.dispose();
					}
				} else {
					StringListModel newModel = new StringListModel(this, fileNames);
					recoveryList.setModel(newModel);
				}
			}
		} else {
			// Any command other than "cancel" or "delete" counts as OK.
			result = RESULT_OK;
			if (this.resultListener != null) {
				resultListener.actionPerformed(e);
			} else {
				this.dispose();
			}
		}
	}

	public int getResult() {
		return result;
	}

	/**
	 * Sets the file path array into JList
	 * 
	 * @param fileNames array of file path
	 */
	public void setFileNames(String[] fileNames) {
		
		// null leaves the current list unchanged.
		if (fileNames != null) {
			StringListModel newModel = new StringListModel(this, fileNames);
			recoveryList.setModel(newModel);
		}
	}

	/**
	 * Gets the selected file path array of JList
	 * 
	 * @return selected file path array of JList
	 */
	public String[] getSelectedFiles() {
		// Selected values come back in list order, not click order.
		Object[] objs = recoveryList.getSelectedValues();
		int selectedSize = objs.length;
		String[] resultList = new String[selectedSize];
		for (int i = 0; i < selectedSize; i++) {
			resultList[i] = objs[i].toString();
		}
		return resultList;
	}

	/**
	 * @param listener
	 *            The resultListener to set.
	 */
	public void setResultListener(ActionListener listener) {
		this.resultListener = listener;
	}

	/**
	 * The argument is ignored, and the listener is always cleared.
	 */
	public void clearResultListener(ActionListener listener) {
		resultListener = null;
	}

	public void mouseClicked(MouseEvent e) {
		JList eventPane = (JList) e.getSource();
		Point eventPoint = e.getPoint();
		// locationToIndex() returns the nearest item, or -1 when the list is empty.
		int indexAtPoint = eventPane.locationToIndex(eventPoint);

		// Each click toggles only the item under the pointer, so several items can be selected
		// without modifier keys.
		if (eventPane.isSelectedIndex(indexAtPoint)) {
			eventPane.removeSelectionInterval(indexAtPoint, indexAtPoint);
		} else {
			eventPane.getSelectionModel().addSelectionInterval(indexAtPoint, indexAtPoint);
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * for test
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		AutoRecoveryDialog dialog = new AutoRecoveryDialog();
		dialog.setFileNames(new String[] { 
				"c:\\Program Files\\Demo Suite\\3.0\\yyyy.xls",	 //$NON-NLS-1$
				"c:\\Program Files\\Demo Suite\\3.0\\dddd.xls",	 //$NON-NLS-1$
				"c:\\Program Files\\Demo Suite\\3.0\\kkkk.xls",	 //$NON-NLS-1$
				"c:\\Program Files\\Demo Suite\\3.0\\tttt.xls",	 //$NON-NLS-1$
				"c:\\Program Files\\Demo Suite\\3.0\\wwww.xls" } );	 //$NON-NLS-1$
		dialog.setVisible(true);
	}
}
