/*
 * An empty ConstraintLayout subclass that keeps only the constructor used by layout inflation and
 * adds no behaviour.
 */
package com.dortedex.net.ui.zenvaVik.fragments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GridLoadingCV extends ConstraintLayout {
    public GridLoadingCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
