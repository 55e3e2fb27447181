/*
 * A ConstraintLayout subclass that adds nothing; its two-argument constructor lets XML layouts
 * inflate it.
 */
package com.dortedex.net.features.prisaRa.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class EditableGiftCardCV extends ConstraintLayout {
    public EditableGiftCardCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
