/*
 * A plain ConstraintLayout subclass; its one constructor takes the context and the XML attributes
 * used during inflation.
 */
package com.dortedex.net.features.reactivations.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TicketInfoCV extends ConstraintLayout {
    public TicketInfoCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
