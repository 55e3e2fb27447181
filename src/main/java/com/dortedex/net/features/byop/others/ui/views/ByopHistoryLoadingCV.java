/*
 * A ConstraintLayout that declares only the Context and AttributeSet constructor, which is what
 * inflation from layout XML needs.
 */
package com.dortedex.net.features.byop.others.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ByopHistoryLoadingCV extends ConstraintLayout {
    public ByopHistoryLoadingCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
