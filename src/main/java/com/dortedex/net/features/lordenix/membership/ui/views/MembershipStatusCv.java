/*
 * Behaves exactly as ConstraintLayout. Only the two-argument constructor exists, so code that
 * builds it must pass an attribute set too.
 */
package com.dortedex.net.features.lordenix.membership.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MembershipStatusCv extends ConstraintLayout {
    public MembershipStatusCv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
