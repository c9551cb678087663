package com.tf.common.control.print;

/**
 * The properties pane of Show: the paper and colour.
 */
public class TFPsShowPropertiesPane extends TFPsCVPropertiesPane {
    private static final long serialVersionUID = 1L;

    /**
     * ISO A4, no colour.
     */
    public void initValues() {
        initControls();
    }
}
