/*
 * ConstraintLayout subclass that adds nothing of its own; its only constructor takes the context
 * and XML attributes for layout inflation.
 */
package com.dortedex.net.features.lifestyle.dashboard.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LifestyleGameTopUpLoadingCV extends ConstraintLayout {
    public LifestyleGameTopUpLoadingCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
