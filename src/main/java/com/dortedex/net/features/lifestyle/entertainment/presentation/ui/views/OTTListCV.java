/*
 * ConstraintLayout subclass that adds no behavior; its only constructor takes the context and XML
 * attributes, as layout inflation requires.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class OTTListCV extends ConstraintLayout {
    public OTTListCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
