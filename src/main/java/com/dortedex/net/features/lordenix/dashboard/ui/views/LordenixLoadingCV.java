/*
 * A ConstraintLayout with only the (Context, AttributeSet) constructor, the one layout inflation
 * calls. It adds no behaviour of its own.
 */
package com.dortedex.net.features.lordenix.dashboard.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LordenixLoadingCV extends ConstraintLayout {
    public LordenixLoadingCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
