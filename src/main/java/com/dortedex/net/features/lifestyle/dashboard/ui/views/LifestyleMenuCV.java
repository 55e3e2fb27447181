/*
 * ConstraintLayout subclass with no behavior of its own; the one constructor takes the context and
 * XML attributes used by inflation.
 */
package com.dortedex.net.features.lifestyle.dashboard.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LifestyleMenuCV extends ConstraintLayout {
    public LifestyleMenuCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
