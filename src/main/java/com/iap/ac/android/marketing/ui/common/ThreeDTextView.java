/*
 * Draws one line of text twice, a black copy shifted by the offsets and a white copy on top, for a
 * raised look, stretched horizontally by mXScale. The paint uses the bold font of the
 * APLUS_REWARDS font service when fonts are customized, else the default bold typeface. Each
 * setter requests layout and a redraw because size and drawing depend on text, scale, offsets and
 * text size.
 */
package com.iap.ac.android.marketing.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.font.FontService;

public class ThreeDTextView extends View {
    private String mText = "";
    private int mXOffset = 6;
    private int mYOffset = 5;
    private float mXScale = 1.1f;
    private float mYScale = 1.0f;
    private Paint mPaint;

    public ThreeDTextView(Context context) {
        super(context);
        init();
    }

    public ThreeDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Typeface getCustomizedTypeface() {
        FontService fontService = FoundationProvider.getInstance("APLUS_REWARDS").getFontService();
        if (fontService == null) {
            return null;
        }
        if (!fontService.isFontCustomized()) {
            return null;
        }
        return fontService.getFont("bold");
    }

    private float getFontHeight() {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Typeface typeface = getCustomizedTypeface();
        if (typeface != null) {
            mPaint.setTypeface(typeface);
        } else {
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        float textWidth = mPaint.measureText(mText);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();

        // Centres the scaled width, e.g. width 200, text 100 and scale 1.1 give (200 - 110) / 2 =
        // 45; the baseline centres the font box, e.g. height 100, top -40 and bottom 10 give (100
        // + 50) / 2 - 10 = 65.
        float startX = (getWidth() - textWidth * mXScale) / 2;
        float startY = ((getHeight() + fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);

        // The scale is applied before save, so it stays in force for both passes and restore only
        // undoes the shadow's translate; offsets are therefore in scaled units.
        canvas.scale(mXScale, mYScale);
        canvas.save();

        mPaint.setColor(Color.BLACK);
        canvas.translate(startX + mXOffset, startY + mYOffset);
        canvas.drawText(mText, 0, 0, mPaint);
        canvas.restore();

        mPaint.setColor(Color.WHITE);
        canvas.drawText(mText, startX, startY, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width leaves room for the offset on both sides and height for one vertical offset, e.g.
        // text 100, scale 1.1, no padding and offset 6 give 110 + 12 = 122 before resolveSize
        // applies the parent's limits.
        int suggestedWidth = (int) (mPaint.measureText(mText) * mXScale + getPaddingLeft() + getPaddingRight());
        int suggestedHeight = (int) (getFontHeight() * mYScale + getPaddingTop() + getPaddingBottom());

        int measuredWidth = resolveSize(suggestedWidth + mXOffset * 2, widthMeasureSpec);
        int measuredHeight = resolveSize(suggestedHeight + mYOffset, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setScale(float xScale, float yScale) {
        mXScale = xScale;
        mYScale = yScale;
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    public void setTextOffset(int xOffset, int yOffset) {
        mXOffset = xOffset;
        mYOffset = yOffset;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }
}
