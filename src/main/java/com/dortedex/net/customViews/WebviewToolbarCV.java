/*
 * A plain ConstraintLayout subclass with only the context-and-attributes constructor, which layout
 * XML inflation uses.
 */
package com.dortedex.net.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WebviewToolbarCV extends ConstraintLayout {
    public WebviewToolbarCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
