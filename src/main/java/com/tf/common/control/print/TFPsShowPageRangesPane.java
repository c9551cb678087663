package com.tf.common.control.print;

import java.util.Map;

/**
 * The slide range pane of Show: all slides, the current slide or the typed slides. Its "ranges"
 * is "1-count" for all slides and the current slide's number for that one.
 */
public class TFPsShowPageRangesPane extends TFPsPageRangesPane {
    private static final long serialVersionUID = 1L;

    private int currentSlide;
    private int slideCount;

    public TFPsShowPageRangesPane() {
        super("IDS_DLG_PRINT_CURRENT_SLIDE", "IDS_DLG_PRINT_SLIDES");
    }

    /**
     * Chooses all slides of the document.
     * @param current the current slide's index, from 0.
     * @param count the number of slides.
     */
    public void setSlideRange(int current, int count) {
        currentSlide = current;
        slideCount = count;
        initValues();
    }

    @Override
    public void storeSettings(Map<String, Object> map) {
        super.storeSettings(map);
        if (getRangeType().equals("All")) {
            map.put("ranges", "1-" + slideCount);
        } else if (getRangeType().equals("Current")) {
            map.put("ranges", String.valueOf(currentSlide + 1));
        }
    }
}
