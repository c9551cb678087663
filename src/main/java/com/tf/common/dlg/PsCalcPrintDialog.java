/*
 * Shows print options for Calc documents, with panes for printer, page ranges, copies and
 * properties loaded from a UI resource file. create builds a new dialog, keeps it in the static
 * current field, then packs and shows it. Print and Cancel go through actionPerformed, which sets
 * printRequested, remembers the printer in a static field and hides the dialog; printing to file
 * first goes through a save-file chooser. The caller then reads isPrintRequested and
 * collectSettings.
 */
package com.tf.common.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.control.print.TFPsCVPageRangesPane;
import com.tf.common.control.print.TFPsCVPrinterPane;
import com.tf.common.control.print.TFPsCVPropertiesPane;
import com.tf.common.control.print.TFPsCopiesPane;
import com.tf.common.util.WindowUtil;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * A dialog showing available print options for Calc documents.
 *
 */
public class PsCalcPrintDialog extends AbstractDialog implements ActionListener{

	private static final long serialVersionUID = -1031251832478025884L;

    // CLASS VARIABLES
    //##########################################################################
    
    private static PsCalcPrintDialog current;

    // INSTANCE VARIABLES
    //##########################################################################

    private JButton printButton;
    private JButton cancelButton;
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
     * preselects the next dialog and feeds defaultSettings.
     */
    private static String printerName;
        
    private TFPsCVPrinterPane printerPane;
    private TFPsCVPageRangesPane pageRangesPane;
    private TFPsCopiesPane copiesPane;
    private TFPsCVPropertiesPane propertiesPane;
    
    
	//##########################################################################
    // CONSTRUCTORS
    //##########################################################################

	private PsCalcPrintDialog(Frame owner, String directory, Vector formats) {
    	super(owner, true);
		
		// load UI file
		loadUi("com/tf/common/dlg/resources/TFPsCalcDialog.ui", "com.tf.common.dlg.resources.TFDlgsResource",
				getClass().getClassLoader());		
		
		// Must run after loadUi, because it fetches components by the ids that the UI file
		// defines. It must also run before applyPrinter, which uses the panes assigned here.
		initComponents();
		
		// The directory argument seeds the printer name only while none is remembered; after any
		// Print, the last selected printer takes precedence.
		if(printerName == null)	printerName = directory;
		
		applyPrinter(printerName, formats);
	}
	
    private void initComponents() {
    	
        // Each cast assumes the UI file gives this id the matching pane class; any other class
        // throws ClassCastException here.
        printerPane = (TFPsCVPrinterPane) findComponent("IDC_DLG_PRINT_PRINTERPANE");
        pageRangesPane = (TFPsCVPageRangesPane) findComponent("IDC_DLG_PRINT_PAGERANGESPANE");
        copiesPane = (TFPsCopiesPane) findComponent("IDC_DLG_PRINT_COPIESPANE");          
        propertiesPane = (TFPsCVPropertiesPane) findComponent("IDC_DLG_PRINT_PROPERTIES");

        printButton = (JButton) findComponent("IDC_DLG_PRINT_PRINT_BTN");
        printButton.setActionCommand("PRINT");
        printButton.addActionListener(this);
        cancelButton = (JButton) findComponent("IDC_DLG_PRINT_CANCEL_BTN");
        cancelButton.setActionCommand("CANCEL");
        cancelButton.addActionListener(this);
        
    } // initComponents()
    
    
	/**
	 * Applies the given printer to this dialog's controls.
	 */
	private void applyPrinter(String selectedPrinter, Vector formatList) {
		
		printerPane.setPrinters(selectedPrinter, formatList);
		pageRangesPane.initControls();
		copiesPane.initControls();
		propertiesPane.initControls();
		
	} // applyPrinter()
	

	@Override
	public void addNotify() {
        super.addNotify();
        
        // pack() makes the window displayable, which calls addNotify, so centering on the parent
        // happens during the pack call in create.
        WindowUtil.centerOnParent(this, getParent());
    }
    
    
    // STATIC ACCESSORS
    //##########################################################################
    
    /**
     * Creates and shows the only instance of this dialog. The controls are updated
     * according to the given printing formats and printer information.
     */
    public static PsCalcPrintDialog create(Frame owner, 
										   String directory,
										   Vector formatList) {
        // Each call builds a fresh dialog and overwrites current, which actionPerformed and
        // exportToFile use to hide the dialog.
        current = new PsCalcPrintDialog(owner, directory, formatList);
        
        current.pack();
        // With no owner there is no parent to center on, so the fixed position 100,100 replaces
        // the location set during pack.
        if (owner == null) {
            current.setLocation(100, 100);
        }
        current.show();
        return current;
    }
    
    
    // ACTIONS
    //##########################################################################

	public void actionPerformed(ActionEvent event) {
    	
    	String command = event.getActionCommand();
    	    
    	if(command.equals("PRINT")){
    		
    		printRequested = true;
    		// The printer is remembered before the file chooser runs, so it stays remembered even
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
    	
    	printerPane.storeSettings(map);
        pageRangesPane.storeSettings(map);
        copiesPane.storeSettings(map);
        propertiesPane.storeSettings(map);
        
        // outputPath persists in this instance, so "path" appears only after a print-to-file in
        // which a file was chosen.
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
    public static HashMap defaultSettings(String defaultPrinter) {
    	
        HashMap map = new HashMap();
        
        // Prefers the printer remembered from the last Print in any dialog of this class over the
        // caller's default.
        if (printerName == null) {
        	
        	map.put("printer", defaultPrinter);
        	
        } else {
        	
        	map.put("printer", printerName);
        	
        }
        // The remaining entries are fixed: not to file, all pages, one copy, collated, no color,
        // ISO A4 paper and target RANGE. They do not read any dialog's controls.
        map.put("tofile", new Boolean(false));
        map.put("range_type", "All");
        map.put("copies", new Integer(1));
        map.put("collate", new Boolean(true));
        map.put("color", new Boolean(false));
        map.put("paper", "ISO A4");
        map.put("target", "RANGE");
        
        return map;
    }

    
    // QUERIES
    //##########################################################################
    

	public boolean isPrintRequested() {
		return printRequested;
	}
    
} // class PsCalcPrintDialog
