/*
 * A ConstraintLayout subclass with only the two-argument constructor, so XML can inflate it, but
 * it adds no behaviour of its own.
 */
package com.dortedex.net.features.byop.addondetail.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ByopAddOnDetailListAppsBonusView extends ConstraintLayout {
    public ByopAddOnDetailListAppsBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
