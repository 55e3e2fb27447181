/*
 * A ConstraintLayout with only the constructor that XML inflation needs and no behaviour of its
 * own.
 */
package com.dortedex.net.features.gemini.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GeminiStatusCardCV extends ConstraintLayout {
    public GeminiStatusCardCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
