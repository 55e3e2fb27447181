/*
 * A ConstraintLayout with no behaviour of its own, created only through the constructor used by
 * layout inflation.
 */
package com.dortedex.net.features.products.ui.views.pdp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ListAdditionalInformationCV extends ConstraintLayout {
    public ListAdditionalInformationCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
