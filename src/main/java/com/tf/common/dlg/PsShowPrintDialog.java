/*
 * Shows print options for Show documents, with panes for printer, slide ranges, copies,
 * properties, what to print and handouts, plus a page-number check box, all loaded from a UI
 * resource file. create builds a new dialog, keeps it in the static current field, then packs and
 * shows it. applyPrintData seeds the panes from the caller's printer list, handout availability
 * and slide position. Print and Cancel go through actionPerformed, which sets printRequested,
 * remembers the printer in a static field and hides the dialog; printing to file first goes
 * through a save-file chooser. The caller then reads isPrintRequested and collectSettings.
 */
package com.tf.common.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.control.print.TFPsCVPrinterPane;
import com.tf.common.control.print.TFPsCopiesPane;
import com.tf.common.control.print.TFPsHandoutsPane;
import com.tf.common.control.print.TFPsShowPageRangesPane;
import com.tf.common.control.print.TFPsShowPropertiesPane;
import com.tf.common.control.print.TFPsWhatPane;
import com.tf.common.util.WindowUtil;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * A dialog showing available print options for Show documents.
 *
 */
public class PsShowPrintDialog extends AbstractDialog implements ActionListener{

	private static final long serialVersionUID = -7585215213828662275L;

    // CLASS VARIABLES
    //##########################################################################
    
    private static PsShowPrintDialog current;

    // INSTANCE VARIABLES
    //##########################################################################

    private JButton printButton;
    private JButton cancelButton;
    private JCheckBox pageNumberCheck;
    /**
     * True after Print and false after Cancel. It is reset to false when the save-file chooser is
     * closed without choosing a file.
     */
    private boolean printRequested;
    /**
     * Set only on the print-to-file path and kept only when a file was chosen; collectSettings
     * adds it under "path".
     */
    private String outputPath;
    /**
     * Static, so every instance of this class shares it: the printer picked at the last Print
     * preselects the next dialog and becomes the "printer" entry of defaultSettings.
     */
    private static String printerName;
        
    private TFPsCVPrinterPane printerPane;
    private TFPsShowPageRangesPane pageRangesPane;
    private TFPsCopiesPane copiesPane;
    private TFPsShowPropertiesPane propertiesPane;
    private TFPsWhatPane whatPane;
    private TFPsHandoutsPane handoutsPane;
    
	//##########################################################################
    // CONSTRUCTORS
    //##########################################################################

	private PsShowPrintDialog(Frame owner,
							  String directory, 
							  Vector formats, 
							  boolean bHandoutEnabled,
							  int curSlideIndex, 
							  int slideCount) {
    	super(owner, true);
		
		// load UI file
		loadUi("com/tf/common/dlg/resources/TFPsShowDialog.ui", "com.tf.common.dlg.resources.TFDlgsResource",
				getClass().getClassLoader());		
		
		// The directory argument only seeds the name while no printer has been remembered.
		// Resolving it before initComponents is harmless, because initComponents never reads it.
		if(printerName == null) printerName = directory;
		
		initComponents();
		
		applyPrintData(printerName, formats, bHandoutEnabled, curSlideIndex, slideCount);
	}
	
    private void initComponents() {
    	
        // Each cast assumes the UI file gives this id the matching class; any other class throws
        // ClassCastException here.
        printerPane = (TFPsCVPrinterPane) findComponent("IDC_DLG_PRINT_PRINTERPANE");
        pageRangesPane = (TFPsShowPageRangesPane) findComponent("IDC_DLG_PRINT_PAGERANGESPANE");
        copiesPane = (TFPsCopiesPane) findComponent("IDC_DLG_PRINT_COPIESPANE");
        propertiesPane = (TFPsShowPropertiesPane) findComponent("IDC_DLG_PRINT_PROPERTIES");
        whatPane = (TFPsWhatPane) findComponent("IDC_DLG_PRINT_PRINTWHATPANE");
        handoutsPane = (TFPsHandoutsPane) findComponent("IDC_DLG_PRINT_HANDOUTSPANE");
        pageNumberCheck = (JCheckBox) findComponent("IDC_DLG_PRINT_NUMBER_CHECK");
        
        printButton = (JButton) findComponent("IDC_DLG_PRINT_PRINT_BTN");
        // actionPerformed dispatches on these command strings rather than on which button fired.
        printButton.setActionCommand("PRINT");
        printButton.addActionListener(this);
        cancelButton = (JButton) findComponent("IDC_DLG_PRINT_CANCEL_BTN");
        cancelButton.setActionCommand("CANCEL");
        cancelButton.addActionListener(this);
        
    } // initComponents()
    
    
	/**
	 * Applies the given printer to this dialog's controls.
	 */
	private void applyPrintData(String selectedPrinter, 
								Vector formatList, 
								boolean bHandoutEnabled,
								int curSlideIndex,
								int slideCount) {
		// Handout availability reaches the pane before its initControls and initValues run further
		// down.
		handoutsPane.setHandoutsAvailable(bHandoutEnabled);
		printerPane.setPrinters(selectedPrinter, formatList);
		// The current slide index and the slide count go to the ranges pane, whereas
		// defaultSettings builds its range string from a page total.
		pageRangesPane.setSlideRange(curSlideIndex, slideCount);
		copiesPane.initControls();
		propertiesPane.initValues();
		// The what-to-print pane receives a reference to this dialog before it initialises its
		// controls.
		whatPane.setOwnerDialog(this);
		whatPane.initControls();
		handoutsPane.initControls(); 
		handoutsPane.initValues(); 
		// Starts checked, matching page_num true in defaultSettings.
		pageNumberCheck.setSelected(true);
	} // applyPrintData()
	
	
	@Override
	public void addNotify() {
        super.addNotify();
        
        // pack() makes the window displayable and so calls addNotify, which means centering
        // happens during the pack call in create.
        WindowUtil.centerOnParent(this, getParent());
    }
    
    
    // STATIC ACCESSORS
    //##########################################################################
    
    /**
     * Creates and shows the only instance of this dialog. The controls are updated
     * according to the given printing formats and printer information.
     */
    public static PsShowPrintDialog create(Frame owner, 
										   String directory, 
										   Vector formatList, 
										   boolean bHandoutEnabled,
										   int curSlideIndex, 
										   int slideCount) {
        // Each call builds a fresh dialog and overwrites current, which actionPerformed and
        // exportToFile use to hide the dialog.
        current = new PsShowPrintDialog(owner, 
        		                        directory, 
        		                        formatList, 
        		                        bHandoutEnabled,
        		                        curSlideIndex,
        		                        slideCount);
        
        current.pack();
        current.show();
        return current;
    }
    
    
    // ACTIONS
    //##########################################################################

	public void actionPerformed(ActionEvent event) {
    	
    	String command = event.getActionCommand();
    	    
    	if(command.equals("PRINT")){
    		
    		printRequested = true;
    		// The printer is remembered before any file chooser runs, so it stays remembered even
    		// if that chooser is cancelled.
    		printerName = printerPane.getSelectedPrinter();
    		
    		if (printerPane.isPrintToFile()) {
    			
    			// exportToFile both picks the output path and hides the dialog, so this branch
    			// does not hide it directly.
    			exportToFile();
    			
    		} else {
    			
    		    try {
    		    	
    		        current.setVisible(false);
    		    	
    		    } catch (NumberFormatException e) {
    		    	
    		        JOptionPane.showMessageDialog(this, getResourceString("IDS_DLG_PRINT_RANGE_ERROR"), getResourceString("IDS_DLG_PRINT_TITLE"),
    		                                      JOptionPane.WARNING_MESSAGE);
    		        
    		    }
    		}
    		
    	} else if(command.equals("CANCEL")) {
    		
    		printRequested = false;
    		current.setVisible(false);
    		
    	}
    }
    
    /**
     * Shows a file dialog to let the user select the output file.
     */
    private void exportToFile() {
        IFileDialog saveDialog = FileDialogFactory.createFileDialog(this, getResourceString("IDS_DLG_PRINT_PRINTTOFILE_LABLE"), FileDialog.SAVE,
                                                     11);

        String[][] extList = {
            {getResourceString("IDS_DLG_PRINT_PRINTER_FILE"), "ps"},
            {getResourceString("IDS_DLG_PRINT_ALL_FILE"), "*"},
        };
        saveDialog.setFilters(extList, 0);

        try {
            saveDialog.setVisible(true);

            String fileName = saveDialog.getFile();
            // The path is concatenated before the null check. When getFile gives null, the block
            // below discards this value.
            outputPath = saveDialog.getDirectory() + fileName;
            
            if (fileName == null) {
            	// Cancelling the chooser turns Print into no print, yet the print dialog still
            	// closes below.
            	printRequested = false;
            	outputPath = null;
            }
            
            current.setVisible(false);
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, getResourceString("IDS_DLG_PRINT_RANGE_ERROR"), getResourceString("IDS_DLG_PRINT_TITLE"),
                                          JOptionPane.WARNING_MESSAGE);
        }
    }
    
	/**
	 * Collects all user input from this dialog and returns a map containing all settings.
	 * 
	 * @return a map containing the user input from this dialog
	 */
    public HashMap collectSettings() {
        
    	HashMap map = new HashMap();
    	
    	// Each pane writes its own entries into the one map, and the check box adds page_num
    	// afterwards.
    	printerPane.storeSettings(map);
        pageRangesPane.storeSettings(map);
        copiesPane.storeSettings(map);
        propertiesPane.storeSettings(map);
        whatPane.storeSettings(map);
        handoutsPane.storeSettings(map);
        // The check box is read whether or not it is enabled, so page_num keeps its last checked
        // state even while handouts disable the box.
        map.put("page_num", new Boolean(pageNumberCheck.isSelected()));
        
        if (outputPath != null) {
            map.put("path", outputPath);
        }
        
        return map;
    }


    /**
     * Returns a map containing settings which can be used to initialize
     * a print dialog.
     *
     * @param defaultPrinter the default printer
     * @return a map containing the default settings
     */
    public static HashMap defaultSettings(String defaultPrinter, int pageSum) {
    	
        HashMap map = new HashMap();
        
        // Prefers the printer remembered from the last Print in any dialog of this class over the
        // caller's default.
        if (printerName == null) {
        	
        	map.put("printer", defaultPrinter);
        	
        } else {
        	
        	map.put("printer", printerName);
        	
        }
        
        map.put("tofile", new Boolean(false));
        map.put("range_type", "All");
        // The range covers every page: pageSum 12 gives "1-12".
        map.put("ranges", "1-" + pageSum);
        map.put("copies", new Integer(1));
        map.put("collate", new Boolean(true));
        map.put("color", new Boolean(false));
        map.put("paper", "ISO A4");
        map.put("what", new Integer(0));
        map.put("page_num", new Boolean(true));
        
        return map;
    }

    
    // QUERIES
    //##########################################################################
    

	public boolean isPrintRequested() {
		return printRequested;
	}
	
	public void setHandoutsEnabled(boolean bShow) {
		// Handouts and the page-number box are enabled oppositely: true enables handouts and
		// disables the box, and false does the reverse.
		handoutsPane.setEnabled(bShow);
		pageNumberCheck.setEnabled(!bShow);
	}
    
} // class PsShowPrintDialog
