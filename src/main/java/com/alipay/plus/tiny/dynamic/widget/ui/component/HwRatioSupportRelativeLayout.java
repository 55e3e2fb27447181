/*
 * Each measure first runs the specs through RatioSizeUtil; with a positive ratio and one exact
 * side, the other side becomes exact too.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.widget.RelativeLayout;

import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;

/** Absolute-position container whose height can follow its width by a ratio. */
public class HwRatioSupportRelativeLayout extends RelativeLayout implements IUiLayout, IHwRatioSupportView {
    /**
     * Below zero means no ratio: processSize leaves both specs unchanged.
     */
    private float mRatio = -1;

    public HwRatioSupportRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] sizes = RatioSizeUtil.processSize(mRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(sizes[0], sizes[1]);
    }

    @Override
    public void setHeightWidthRatio(float ratio) {
        mRatio = ratio;
        // A layout pass is needed for the new ratio to take effect.
        requestLayout();
    }
}
