/*
 * A ConstraintLayout subclass that adds no behaviour; its only constructor takes a context and XML
 * attributes, which is what layout inflation passes.
 */
package com.dortedex.net.features.playground.bonus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PGBonusEmptyStateCV extends ConstraintLayout {
    public PGBonusEmptyStateCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
