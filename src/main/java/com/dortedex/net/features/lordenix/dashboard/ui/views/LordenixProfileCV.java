/*
 * Adds nothing to ConstraintLayout. Its single two-argument constructor suits XML inflation, and
 * building it from a Context alone does not compile.
 */
package com.dortedex.net.features.lordenix.dashboard.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LordenixProfileCV extends ConstraintLayout {
    public LordenixProfileCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
