/*
 * A plain ProgressBar subclass, inflatable from layout XML through its two-argument constructor.
 */
package com.dortedex.net.customViews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

public class IconProgressBar extends ProgressBar {
    public IconProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
