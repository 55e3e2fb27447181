/*
 * A ConstraintLayout subclass that adds nothing; its two-argument constructor is the one XML
 * layout inflation calls.
 */
package com.dortedex.net.features.playground.sureprize.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PGSureprizeCountDownCV extends ConstraintLayout {
    public PGSureprizeCountDownCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
