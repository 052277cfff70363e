/*
 * A pagebox page (item_pagebox_grid): the PageboxList tiles two to a row.
 */
package flipboard.gui.section.item;

import android.content.Context;
import android.util.AttributeSet;

public class PageboxGrid extends PageboxList {
    public PageboxGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        columns = 2;
    }
}
