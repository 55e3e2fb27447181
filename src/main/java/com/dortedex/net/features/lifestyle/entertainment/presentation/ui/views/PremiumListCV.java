/*
 * ConstraintLayout subclass with no added behavior; the single constructor takes the context and
 * XML attributes that inflation passes.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PremiumListCV extends ConstraintLayout {
    public PremiumListCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
