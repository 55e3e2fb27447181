/*
 * Clips an ImageView to a rounded rectangle whose corner radii are set at runtime. onSizeChanged
 * records the view bounds, setCorners stores the radii, and draw clips the canvas to a path built
 * from both before drawing the image. Until setCorners is called, all radii are zero, so the image
 * draws with square corners.
 */
package com.iap.ac.android.marketing.ui.checkIn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MarketingRoundedImageView extends ImageView {

    private RectF roundRect;

    /**
     * Eight values, an x and y radius for each corner, clockwise from top-left, as
     * Path.addRoundRect expects.
     */
    private float[] corners;

    public MarketingRoundedImageView(Context context) {
        super(context);
        init();
    }

    public MarketingRoundedImageView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        corners = new float[] {
                0, 0,
                0, 0,
                0, 0,
                0, 0
        };
        // Enables drawing so that the clipping override in draw() runs.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(roundRect, corners, Path.Direction.CW);
        canvas.clipPath(path);
        super.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundRect = new RectF(0, 0, getWidth(), getHeight());
    }

    /**
     * Only the first four entries are read, and each is used as both the x and y radius for its
     * corner. For example, {8, 8, 0, 0, ...} rounds the two top corners by 8 pixels and leaves the
     * bottom corners square.
     */
    public void setCorners(int[] cornersArr) {
        float topRadius = cornersArr[0];
        float rightRadius = cornersArr[1];
        float bottomRightRadius = cornersArr[2];
        float bottomRadius = cornersArr[3];

        this.corners = new float[] {
                topRadius, topRadius,
                rightRadius, rightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomRadius, bottomRadius
        };

        // Redraws only once the view has been measured, since the clip rectangle depends on its
        // size.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            invalidate();
        }
    }
}
