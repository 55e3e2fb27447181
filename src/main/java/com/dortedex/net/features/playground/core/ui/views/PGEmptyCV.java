/*
 * A bare ConstraintLayout with only the XML inflation constructor; it adds no behaviour.
 */
package com.dortedex.net.features.playground.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PGEmptyCV extends ConstraintLayout {
    public PGEmptyCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
