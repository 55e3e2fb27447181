/*
 * An empty ConstraintLayout subclass whose single constructor is the one layout inflation calls
 * with attributes.
 */
package com.dortedex.net.features.products.ui.views.products;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ProductBalanceInfoCv extends ConstraintLayout {
    public ProductBalanceInfoCv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
