/*
 * Shows a price as a currency symbol, an integer amount and an optional cent part, plus a
 * struck-through original price, built from the money_view layout. After each measure it shrinks
 * the amount font so that the amount fits the width left after the currency and cents, then
 * measures again if the size changed. A default font size is kept for each part. The set*Font
 * methods change these defaults, which act as upper bounds during fitting.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

public class HwRatioSupportMoneyView extends LinearLayout implements IHwRatioSupportView {

    private TextView mCurrencyView;
    private TextView mAmountView;
    private TextView mAmountCentView;
    private TextView mOriginalCurrencyView;
    private TextView mOriginalAmountView;
    private LinearLayout mGroupAmount;
    private LinearLayout mGroupOriginalAmount;

    /**
     * Upper bound in px for the amount font; adjustTextSize never goes above it.
     */
    private int mDefaultAmountFontSize;
    private int mDefaultCurrencyFontSize;
    private int mDefaultOriginFontSize;
    /**
     * The cent font uses this size unless the amount has shrunk below it.
     */
    private int mDefaultCentFontSize;

    private float mRatio = -1;


    public HwRatioSupportMoneyView(Context context) {
        super(context);
        create(context);
    }

    public HwRatioSupportMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create(context);
    }

    public HwRatioSupportMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create(context);
    }



    private void create(Context context) {
        LayoutInflater.from(context).inflate(R.layout.money_view, this, true);

        mGroupAmount = (LinearLayout) findViewById(R.id.group_amount);
        mGroupOriginalAmount = (LinearLayout) findViewById(R.id.group_original_amount);

        mDefaultCentFontSize = ViewUtil.getSize(context,20);
        mDefaultOriginFontSize = ViewUtil.getSize(context,20);
        mDefaultAmountFontSize = ViewUtil.getSize(context,32);
        mDefaultCurrencyFontSize = ViewUtil.getSize(context,26);

        mCurrencyView = (TextView) findViewById(R.id.text_currency);
        mAmountView = (TextView) findViewById(R.id.text_amount);
        mAmountCentView = (TextView) findViewById(R.id.text_amount_cent);

        mCurrencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCurrencyFontSize);
        mAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultAmountFontSize);
        mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCentFontSize);

        mOriginalCurrencyView = (TextView) findViewById(R.id.text_original_currency);
        mOriginalCurrencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultOriginFontSize);
        mOriginalAmountView = (TextView) findViewById(R.id.text_original_amount);
        // ORing in the strike-through flag keeps any paint flags that were already set.
        mOriginalAmountView.setPaintFlags(mOriginalAmountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mOriginalAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultOriginFontSize);

        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A first measure with ratio-adjusted specs gives the widths that adjustTextSize needs;
        // the second measure runs only if the amount font actually changed.
        int[] sizes = RatioSizeUtil.processSize(mRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(sizes[0], sizes[1]);

        if (adjustTextSize()) {
            super.onMeasure(sizes[0], sizes[1]);
        }
    }

    @Override
    public void setHeightWidthRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    /**
     * Returns true only when the amount font changed. Before the first measure the width is 0, so
     * nothing happens. For example, a width of 300 with a currency of 40 and a visible cent text
     * of 60 leaves 200 for the amount, and the fitted size is capped at the default.
     */
    private boolean adjustTextSize() {
        if (getMeasuredWidth() == 0) {
            return false;
        }

        int moneyRegionWidth = getMeasuredWidth() - mCurrencyView.getMeasuredWidth();
        if (mAmountCentView.getVisibility() == View.VISIBLE) {
            moneyRegionWidth -= ViewUtil.measureText(mAmountCentView);
        }

        int newFontSize = ViewUtil.getTextSize(moneyRegionWidth, mAmountView, mDefaultAmountFontSize);
        newFontSize = Math.min(mDefaultAmountFontSize, newFontSize);
        Log.d("WidgetRender","availableWidth: " + moneyRegionWidth + "textSize:" + newFontSize);

        // When the size is already equal, false is returned, so onMeasure does not measure a
        // second time.
        if (newFontSize == mAmountView.getTextSize()) {
            return false;
        }

        mAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
        // The cents never render larger than the shrunk amount; otherwise they go back to their
        // own default.
        if (newFontSize < mDefaultCentFontSize) {
            mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
        }else {
            mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCentFontSize);
        }

        return true;
    }

    public void setAmount(String amount) {
        // Needs a non-null amount, since contains throws on null. "12.50" shows "12" and ".50";
        // "1.2.3" shows "1" and ".2", because only the first two parts are used.
        if (amount.contains(".")) {
            // keep trailing empty parts so an amount like "1." still has a cent part
            String[] amounts = amount.split("\\.", -1);
            String cent = amounts[1];
            mAmountView.setText(amounts[0]);
            mAmountCentView.setText("." + cent);
            mAmountCentView.setVisibility(View.VISIBLE);
        } else {
            // Without a dot the cent text is set to ".00" but hidden, so it takes no width during
            // fitting.
            mAmountView.setText(amount);
            mAmountCentView.setText(".00");
            mAmountCentView.setVisibility(View.GONE);
        }
        // An empty amount hides the whole view, including the original price.
        setVisibility(TextUtils.isEmpty(amount) ? View.GONE : View.VISIBLE);

        // Uses the last measured widths; before the first layout this does nothing, and onMeasure
        // does the fitting later.
        adjustTextSize();
    }

    public void setAmountCentFont(int amountCentFontSize, String fontFamily) {
        ViewUtil.setTypeface(mAmountCentView,fontFamily);
        int size = ViewUtil.getSize(getContext(),amountCentFontSize);
        // A size of zero or less after conversion keeps the previous default, but it is still
        // re-applied, which undoes any earlier shrinking until the next fit.
        if(size > 0){
            mDefaultCentFontSize = size;
        }
        mAmountCentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCentFontSize);
    }

    public void setAmountFont(int amountFontSize, String fontFamily) {
        ViewUtil.setTypeface(mAmountView,fontFamily);
        int size = ViewUtil.getSize(getContext(),amountFontSize);
        if(size > 0){
            mDefaultAmountFontSize = size;
        }
        mAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultAmountFontSize);
    }

    public void setAmountGravity(int amountGravity) {
        // Both rows share one gravity, so the original price lines up with the amount.
        mGroupAmount.setGravity(amountGravity);
        mGroupOriginalAmount.setGravity(amountGravity);
    }

    public void setColor(int color) {
        // Only the current-price views are colored; the original price keeps its own color.
        mCurrencyView.setTextColor(color);
        mAmountView.setTextColor(color);
        mAmountCentView.setTextColor(color);
    }

    public void setCurrency(String currency) {
        // One currency string labels both the current and the original price.
        mCurrencyView.setText(currency);
        mOriginalCurrencyView.setText(currency);
    }

    public void setCurrencyFont(int currencyFontSize, String currencyFontFamily) {
        ViewUtil.setTypeface(mCurrencyView,currencyFontFamily);
        int size = ViewUtil.getSize(getContext(),currencyFontSize);
        if(size > 0){
            mDefaultCurrencyFontSize = size;
        }
        mCurrencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultCurrencyFontSize);
    }

    public void setOriginalAmount(String originalAmount) {
        // Null or empty hides both the original amount and its currency.
        int v = TextUtils.isEmpty(originalAmount) ? View.GONE : View.VISIBLE;
        mOriginalAmountView.setVisibility(v);
        mOriginalCurrencyView.setVisibility(v);
        mOriginalAmountView.setText(originalAmount);
    }


}
