package com.tf.common.control.print;

/**
 * The printer pane of the Calc and Show print dialogs: Write's, which they give no owner dialog.
 */
public class TFPsCVPrinterPane extends TFPsPrinterPane {
    private static final long serialVersionUID = 1L;
}
