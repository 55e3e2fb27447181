/*
 * Each setter stores a value and requests layout; onMeasure then rewrites every child's grid
 * layout params from those values just before GridLayout measures.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.widget.GridLayout;

/**
 * The grid inside HwRatioSupportGridView: items are spaced by the column and row spacing, take
 * the item height when one is set, and in a horizontal grid the item width.
 */
public class GridLayoutEx extends GridLayout {
    private int columnSpacing;
    private int rowSpacing;
    private int itemHeight;
    private int horizontalItemWidth;
    private boolean horizontal;

    public GridLayoutEx(Context context) {
        super(context);
    }

    public void setColumnSpacing(int space) {
        columnSpacing = space;
        requestLayout();
    }

    public void setRowSpacing(int space) {
        rowSpacing = space;
        requestLayout();
    }

    public void setItemHeight(int height) {
        itemHeight = height;
        requestLayout();
    }

    public void setHorizontalItemWidth(int width) {
        horizontalItemWidth = width;
        requestLayout();
    }

    public void setOrientation(boolean horizontal) {
        this.horizontal = horizontal;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // At least 1 so the modulo below never divides by zero.
        int columns = Math.max(1, getColumnCount());
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            // Children are spaced in index order: with 3 columns, indexes 0, 3 and 6 start a row
            // and get no left margin, while the rest get columnSpacing.
            params.leftMargin = i % columns == 0 ? 0 : columnSpacing;
            params.topMargin = i < columns ? 0 : rowSpacing;
            // Zero, the default, keeps each child's own height; likewise a zero width or a
            // vertical grid keeps its width.
            if (itemHeight > 0) {
                params.height = itemHeight;
            }
            if (horizontal && horizontalItemWidth > 0) {
                params.width = horizontalItemWidth;
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
