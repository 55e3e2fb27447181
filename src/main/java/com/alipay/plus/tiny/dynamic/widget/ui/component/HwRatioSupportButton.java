/*
 * A centered, horizontal button that shows a single-line label and a spinning loading icon, and
 * can keep a height/width ratio when measured. setStyle builds rounded backgrounds for the enabled
 * and disabled states. setStatus switches between normal, disabled and loading by toggling
 * visibility, the enabled flag and the animator. textColor remembers the last requested label
 * color so it can be restored when the button is re-enabled, while the white disabled label is
 * shown.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.ui.component.drawable.RoundedDrawable;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

public class HwRatioSupportButton extends LinearLayout implements IHwRatioSupportView {

    /**
     * setStyle accepts only these two values; any other style string leaves the background
     * unchanged.
     */
    public static final String STYLE_BORDER = "border";
    public static final String STYLE_PURE = "pure";
    private TextView mTextView;
    private ImageView mLoadingView;
    private ObjectAnimator objectAnimator;


    /**
     * Stays -1 until setHeightWidthRatio is called, and is passed on every measure to
     * RatioSizeUtil.processSize.
     */
    private float mRatio = -1;

    public HwRatioSupportButton(Context context) {
        super(context);
        create(context);
    }

    public HwRatioSupportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        create(context);
    }

    public HwRatioSupportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create(context);
    }

    private void create(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTextView = new TextView(context);
        // The label fills the button; the loading icon is added after it as a square of 30
        // converted by ViewUtil.getSize.
        addView(mTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setMaxLines(1);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        // loading
        mLoadingView = new ImageView(context);
        mLoadingView.setVisibility(GONE);
        mLoadingView.setImageResource(R.drawable.loading_pure);
        int size = ViewUtil.getSize(context,30);
        LayoutParams layoutParams = new LayoutParams(size, size);
        addView(mLoadingView,layoutParams);

        // One full turn of 0 to 360 degrees every 1000 ms, repeated without end at constant speed
        // because of the linear interpolator; it runs only between showLoading and hideLoading.
        objectAnimator = ObjectAnimator.ofFloat(mLoadingView, "rotation", 0f, 360f);
        objectAnimator.setDuration(1000); // 设置动画时长
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置重复次数
        objectAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // processSize returns the adjusted width spec at index 0 and height spec at index 1, based
        // on the current ratio.
        int[] sizes = RatioSizeUtil.processSize(mRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(sizes[0], sizes[1]);
    }

    @Override
    public void setHeightWidthRatio(float ratio) {
        mRatio = ratio;
        // requestLayout makes the next measure pass use the new ratio.
        requestLayout();
    }

    public void setMaxLines(int maxLine) {
        mTextView.setMaxLines(maxLine);
    }

    /**
     * 1 gives the disabled look with a white label; 2 hides the label and spins the icon, and
     * leaves the enabled state as it is; any other value restores the stored textColor and
     * re-enables the button.
     */
    public void setStatus(int status) {
        if (status == 1) {
            hideLoading();
            mTextView.setVisibility(VISIBLE);
            mTextView.setTextColor(Color.WHITE);
            // Disabling makes the StateListDrawable fall through to its grey catch-all entry.
            setEnabled(false);
        } else if (status == 2) {
            showLoading();
            mTextView.setVisibility(GONE);
        } else {
            hideLoading();
            mTextView.setVisibility(VISIBLE);
            // Re-applies the color stored by setTextColor, because that call may not have painted
            // it while the button was disabled.
            mTextView.setTextColor(textColor);
            setEnabled(true);
        }
    }


    public void setStyle(String style, int[] radii) {

        if (TextUtils.isEmpty(style)) {
            return;
        }
        if (!style.equals(STYLE_PURE) && !style.equals(STYLE_BORDER)) {
            return;
        }

        //设置圆角
        RoundedDrawable normalDrawable = new RoundedDrawable();
        // Corners are square unless exactly four radii are given. The last two inputs are swapped:
        // for example, radii {4,4,8,2} become the converted sizes of {4,4,2,8}.
        float[] radius = new float[]{0, 0, 0, 0};
        if(radii != null && radii.length == 4){
            radius = new float[]{ ViewUtil.getSize(getContext(),radii[0]),ViewUtil.getSize(getContext(),radii[1]),
                    ViewUtil.getSize(getContext(),radii[3]),ViewUtil.getSize(getContext(),radii[2])};
        }
        normalDrawable.setRadius(radius);

        if (style.equals(STYLE_BORDER)) {
            // Border style draws only the outline, with the label and outline in primary blue and
            // the icon switched to its border variant. Pure style fills the shape and uses a white
            // label.
            normalDrawable.setPaintStyle(Paint.Style.STROKE);
            normalDrawable.setColor(primaryColor);
            setTextColor(primaryColor);
            mLoadingView.setImageResource(R.drawable.loading_border);
        } else if (style.equals(STYLE_PURE)) {
            normalDrawable.setColor(primaryColor);
            setTextColor(Color.WHITE);
        }



        RoundedDrawable disableDrawable = new RoundedDrawable();
        disableDrawable.setRadius(radius);
        int disableColor = ParseUtil.parseColor("#CCCCCC");
        disableDrawable.setColor(disableColor);

        StateListDrawable background = new StateListDrawable();
        // A state list uses the first entry that matches, so the enabled entry must come before
        // the empty catch-all; in the reverse order the grey drawable would always show.
        background.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);// enable
        background.addState(new int[]{}, disableDrawable);// disable
        setBackground(background);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    private int textColor = Color.WHITE;

    private final int primaryColor = Color.parseColor("#1677FF");

    /**
     * The color is always stored but painted only when the button is enabled, so the white
     * disabled label from setStatus(1) is not overwritten.
     */
    public void setTextColor(int color) {
        this.textColor = color;
        if (isEnabled()) {
            mTextView.setTextColor(color);
        }
    }

    public void setTextSize(int unit, float size) {
        mTextView.setTextSize(unit, size);
    }

    public void setTypeface(int style) {
        mTextView.setTypeface(null, style);
    }

    private void showLoading() {
        mLoadingView.setVisibility(VISIBLE);
        objectAnimator.start();
    }

    private void hideLoading() {
        mLoadingView.setVisibility(GONE);
        // end() stops the repeating rotation and leaves the icon at its final angle before it is
        // hidden.
        objectAnimator.end();
    }

}
