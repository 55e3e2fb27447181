/*
 * A ConstraintLayout that adds nothing of its own and has only the constructor that layout
 * inflation uses.
 */
package com.dortedex.net.features.registrations.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class InputTextCv extends ConstraintLayout {
    public InputTextCv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
