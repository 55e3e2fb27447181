// Stand-in for com.rd.PageIndicatorView (PageIndicatorView, not served): a row of dots, one per page, with
// the selected page's dot filled; it can follow a ViewPager's pages and selection.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float padding;
    private int count;
    private int selection;

    /**
     * This stub reads no XML attributes: the dot radius, the spacing and both colors are fixed
     * here, while the library's PageIndicatorView takes its piv_ attributes (colors, radius,
     * padding, count and more) from the layout.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        padding = 8 * density;
        selectedPaint.setColor(Color.parseColor("#7C1FA3"));
        unselectedPaint.setColor(Color.parseColor("#CCCCCC"));
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = Math.max(0, this.count - 1);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * The selection changes at once and the dots are redrawn, with none of the animations the
     * library can play between dots.
     */
    public void setSelection(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    /** Takes the pager's page count and follows its selected page. */
    public void setViewPager(ViewPager pager) {
        if (pager == null) return;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) setCount(adapter.getCount());
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> {
            if (newAdapter != null) setCount(newAdapter.getCount());
        });
    }

    /** The same for a support-library pager (the older screens). */
    public void setViewPager(android.support.v4.view.ViewPager pager) {
        if (pager == null) return;
        if (pager.getAdapter() != null) setCount(pager.getAdapter().getCount());
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float x = getPaddingLeft() + radius + i * (2 * radius + padding);
            canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : unselectedPaint);
        }
    }
}
