/*
 * A frame that hosts a GridLayoutEx inside either a vertical or a horizontal scroll view, with
 * only one of them visible at a time, and can keep a height/width ratio when measured. It starts
 * vertical with three columns and no row limit. setOrientation moves the grid between the two
 * scroll containers. addGridItem appends items until the row limit times the column count is
 * reached.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

@SuppressLint("AppCompatCustomView")
public class HwRatioSupportGridView extends FrameLayout implements IHwRatioSupportView {
    /**
     * The single grid; at any moment it is the child of exactly one of the two scroll views.
     */
    private GridLayoutEx gridLayout;
    private float ratio = -1;
    private ScrollView scrollView;
    private HorizontalScrollView hScrollView;
    /**
     * 0 means no item limit in addGridItem.
     */
    private int row = 0;
    private boolean isHorizontal = false;

    public HwRatioSupportGridView(Context context) {
        super(context);
        init(context);
    }

    public HwRatioSupportGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scrollView = new ScrollView(context);
        hScrollView = new HorizontalScrollView(context);
        hScrollView.setHorizontalScrollBarEnabled(false);
        // Both are inserted at index 0, so the horizontal one ends up first.
        super.addView(scrollView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(hScrollView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden at first to match isHorizontal being false, so only the vertical scroller shows.
        hScrollView.setVisibility(View.GONE);
        gridLayout = new GridLayoutEx(context);
        gridLayout.setUseDefaultMargins(true);
        gridLayout.setColumnCount(3);
        scrollView.addView(gridLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The limit is row times the current column count. For example, with row 2 and 3 columns, the
     * seventh and later items are dropped silently; with row 0 every item is added.
     */
    public void addGridItem(View view) {
        Log.d("GridView","====addView: " + row + "," + gridLayout.getColumnCount());
        int maxCount = row * gridLayout.getColumnCount();
        if (maxCount > 0  && gridLayout.getChildCount() >= maxCount) {
            // do nothing
        } else {
            gridLayout.addView(view);
        }
    }

    /**
     * Indexes the grid's children, not this frame's; out-of-range indexes return null, as with
     * ViewGroup.getChildAt.
     */
    public View getGridItemAt(int index) {
        return gridLayout.getChildAt(index);
    }

    public int getGridItemCount() {
        return gridLayout.getChildCount();
    }

    public int getMaxRow() {
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] sizes = RatioSizeUtil.processSize(this.ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(sizes[0], sizes[1]);
    }

    public void setColumnCount(int count) {
        this.gridLayout.setColumnCount(count);
    }

    public void setColumnSpacing(int space) {
        this.gridLayout.setColumnSpacing(space);
    }

    @Override
    public void setHeightWidthRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setItemHeight(int height) {
        this.gridLayout.setItemHeight(height);
    }

    public void setItemWidth(int width) {
        this.gridLayout.setHorizontalItemWidth(width);
    }

    /**
     * Only affects later addGridItem calls; items already added are not removed.
     */
    public void setMaxRow(int row) {
        this.row = row;
    }

    public void setOrientation(String orientation) {
        boolean isHorizontalNow = ViewUtil.isHorizontal(orientation);
        // An unchanged orientation returns early, so the grid is not re-parented needlessly.
        if (isHorizontalNow == this.isHorizontal) {
            return;
        }
        this.isHorizontal = isHorizontalNow;
        // Both scrollers are cleared first so the grid has no parent when it is added again;
        // adding a view that still has a parent throws IllegalStateException.
        scrollView.removeAllViews();
        hScrollView.removeAllViews();
        if (this.isHorizontal) {
            hScrollView.setVisibility(VISIBLE);
            scrollView.setVisibility(GONE);
            hScrollView.addView(gridLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            scrollView.setVisibility(VISIBLE);
            hScrollView.setVisibility(GONE);
            scrollView.addView(gridLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The grid itself is also told the orientation, in addition to being moved to the matching
        // scroller.
        this.gridLayout.setOrientation(this.isHorizontal);
        requestLayout();
    }

    public void setRowSpacing(int space) {
        this.gridLayout.setRowSpacing(space);
    }

}
