/*
 * A ConstraintLayout with only the Context-and-AttributeSet constructor, the one that inflating
 * from layout XML calls.
 */
package com.dortedex.net.features.byop.others.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ByopEmptyCV extends ConstraintLayout {
    public ByopEmptyCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
