/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view, using one
 * radius that is read from the radius XML attribute or set in code.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iap.ac.android.marketing.R;

@SuppressLint("AppCompatCustomView")
public class RadiusImageView extends ImageView {

    /**
     * Holds eight values, an x and a y radius for each of the four corners, in the layout
     * Path.addRoundRect expects; all are equal, so the corners are circular.
     */
    private float[] corners = new float[8];
    private final Path path = new Path();

    private RectF rectF;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
            // Defaults to 0, which gives square corners.
            float radius = typedArray.getDimension(R.styleable.RadiusImageView_radius, 0);
            typedArray.recycle();
            setRadius(radius);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(rectF, corners, Path.Direction.CW);
        // Clipping before super.onDraw limits the image drawing to the rounded shape; the path is
        // reset first so earlier shapes do not pile up in the reused path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change so the clip always matches the current bounds.
        rectF = new RectF(0, 0, w, h);
    }

    public void setRadius(float radius) {
        corners = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        invalidate();
    }

}
