/*
 * A ConstraintLayout with only the two-argument constructor, so it can be placed in XML but adds
 * no behaviour.
 */
package com.dortedex.net.features.gallemex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FAQAccordionCV extends ConstraintLayout {
    public FAQAccordionCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
