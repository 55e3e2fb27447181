/*
 * A bare ConstraintLayout with only the XML inflation constructor; it adds no behaviour.
 */
package com.dortedex.net.features.playground.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PGHeaderCV extends ConstraintLayout {
    public PGHeaderCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
