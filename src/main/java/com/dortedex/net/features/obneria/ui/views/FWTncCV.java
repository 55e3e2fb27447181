/*
 * A ConstraintLayout subclass that adds nothing; its one constructor lets XML inflate it.
 */
package com.dortedex.net.features.obneria.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FWTncCV extends ConstraintLayout {
    public FWTncCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
