/*
 * Plain ConstraintLayout subtype that can only be built with a context and an attribute set, as
 * layout inflation supplies them.
 */
package com.dortedex.net.features.lordenix.membership.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MembershipBonusCv extends ConstraintLayout {
    public MembershipBonusCv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
