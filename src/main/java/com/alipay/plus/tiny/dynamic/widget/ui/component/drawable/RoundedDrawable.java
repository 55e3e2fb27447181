/*
 * A stateful paint and a reused path are set through the setters, and each setter invalidates so
 * the next draw uses the new values.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Fills (or strokes) its bounds with one colour; radii are top-left, top-right, bottom-right, bottom-left. */
public class RoundedDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Must hold four entries or draw throws ArrayIndexOutOfBoundsException; setRadius keeps the
     * caller's array, so later edits to it show on the next draw.
     */
    private float[] radius = new float[]{0, 0, 0, 0};

    public void setRadius(float[] radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A stroke is centred on the path, so stroked shapes are inset by half the width to stay
        // inside the bounds: a 4 px stroke insets 2 px.
        float inset = paint.getStyle() == Paint.Style.FILL ? 0 : paint.getStrokeWidth() / 2;
        RectF rect = new RectF(getBounds());
        rect.inset(inset, inset);
        path.reset();
        path.addRoundRect(rect, new float[]{radius[0], radius[0], radius[1], radius[1],
                radius[2], radius[2], radius[3], radius[3]}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
