package io.evdezo.userjourney.prompts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import io.evdezo.core.json.CoreJSONException;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.userjourney.UIUtils;

public class IndicatorView extends TextView {

    public int centerY = 30;
    public int dotRadius;
    public Paint paint, fillPaint;
    public int stepCount;
    public int totalWidth;
    public int currentX;
    public int spacing;
    public int activeColor;
    public int inactiveColor;
    public int activeIndex;
    public String stepperType;
    public int fontSize;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        initStrokePaint();
        initFillPaint();
    }

    public final void initFillPaint() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final void initStrokePaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setStepProps must run before the first draw, since stepperType is read without a null
        // check.
        if (stepperType.equals("numbered")) {
            setTextColor(activeColor);
            // stepCount holds total + 1, so this shows the one-based active step over the total,
            // e.g. "2 / 3".
            setText((activeIndex + 1) + " / " + (stepCount - 1));
            setTextSize(fontSize);
        } else {
            int space = spacing;
            for (int i = 0; i < stepCount - 1; i++) {
                // Reset every pass, because with FILL_AND_STROKE a leftover active stroke width
                // would enlarge the next circle.
                paint.setStrokeWidth(0);
                // Centers advance two spacings per dot; after the active pill, currentX has
                // already moved past its extra length.
                currentX = (i == 0) ? dotRadius : (currentX + space + space);
                paint.setColor(activeIndex == i ? activeColor : inactiveColor);
                if (activeIndex == i) {
                    // A round-capped stroke twice the radius wide draws the active step as a pill
                    // 3 radii longer than a dot.
                    paint.setStrokeWidth(dotRadius * 2);
                    canvas.drawLine(currentX, centerY, currentX + dotRadius * 3, centerY, paint);
                    currentX += (dotRadius * 3);
                } else {
                    canvas.drawCircle(currentX, centerY, dotRadius, paint);
                }
            }
        }
    }

    public void setStepProps(CoreJSONObject data, int width) {
        fontSize = data.optInt("fontSize", 11);
        totalWidth = width;

        CoreJSONObject steps = null;
        try {
            steps = data.getJSONObject("steps");
        } catch (CoreJSONException e) {
            e.printStackTrace();
        }
        stepperType = data.optString("stepperType");

        // Without "steps", count, index and colors keep their previous values.
        if (steps != null) {
            stepCount = steps.optInt("total", 2) + 1;
            activeIndex = steps.optInt("active", 1) - 1;
            activeColor = UIUtils.parseColor(steps, "activeColor", UIUtils.parseColorHex("#FFFFFF"));
            inactiveColor = UIUtils.parseColor(steps, "inactiveColor", UIUtils.parseColorHex("#FFFFFF"));
        }

        // E.g. width 300, total 2: stepCount 3, thirdWidth 300 / 6.5 ≈ 46.15, dotRadius 30,
        // spacing 45.
        float thirdWidth = totalWidth / (2f + stepCount * 1.5f);
        dotRadius = (int) (0.66f * thirdWidth);
        spacing = (int) (thirdWidth) - 1;

    }

    public String getStepperType() {
        return stepperType;
    }
}
