/*
 * A bare ConstraintLayout with only the XML inflation constructor; it adds no behaviour.
 */
package com.dortedex.net.features.playground.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PGBonusCV extends ConstraintLayout {
    public PGBonusCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
