// Stand-in for com.smarteist.autoimageslider.SliderView (image slider, not served): a ViewPager of the
// adapter's pages with a row of dots under it; it can step forward and back and reports the shown page.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import com.rd.PageIndicatorView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private final ViewPager pager;
    private final PageIndicatorView indicator;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;
    private OnSliderPageListener pageListener;

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PageIndicatorView(context, null);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) pageListener.onSliderPageChanged(position);
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    /**
     * The choice is only stored and the dots keep their look; in the library this call sets the
     * indicator's animation type.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    /**
     * The choice is only stored and pages change without any transformer; in the library this call
     * sets the pager's page transformer.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        pageListener = listener;
    }

    public void setCurrentPagePosition(int position) {
        pager.setCurrentItem(position, true);
    }

    public void slideToNextPosition() {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (pager.getCurrentItem() + 1 < count) pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    public void slideToPreviousPosition() {
        if (pager.getCurrentItem() > 0) pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }
}
