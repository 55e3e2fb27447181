/*
 * Turns widget style values into Android view state: dp and 750-wide design units become pixels,
 * text sizes are fitted to a width, typefaces come from a per-instance font service, and colours
 * or URLs become view backgrounds. Many helpers find the widget instance by walking up the view
 * tree for a tag, then ask FoundationProvider for that instance's services. Image and
 * URL-background loads need a measured size. When the view has none yet, a layout listener waits
 * for the first layout with positive width and height, loads, then removes itself. Click
 * throttling keeps one shared last-click time guarded by the class lock.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.font.FontService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.IHwRatioSupportView;
import com.alipay.plus.tiny.dynamic.widget.ui.component.drawable.RoundedDrawable;

public class ViewUtil {
    /**
     * Grey placeholder drawable shown in an ImageView while its real image loads.
     */
    private final static int COLOR_LOADING = 0xffcccccc;
    /**
     * Shared by all callers and read or written only inside isFastClick under the class lock; it
     * starts at 0, so the first call passes.
     */
    private static long lastClickTime;

    public static int dp2px(Context context, int dpVal) {
        // Rounds down, so 10 dp at density 1.5 gives 15.0 and becomes 15, while 7 dp at density
        // 1.75 gives 12.25 and becomes 12.
        return (int) Math.floor(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns null when the instance has no font service or its fonts are not customized, so
     * callers fall back to system typefaces.
     */
    private static Typeface getCustomizedTypeface(String fontStyle, String instanceName) {
        if (TextUtils.isEmpty(fontStyle)) {
            fontStyle = "normal";
        }
        FontService fontService = FoundationProvider.getInstance(instanceName).getFontService();
        if (fontService == null) {
            return null;
        }
        if (!fontService.isFontCustomized()) {
            return null;
        };
        return fontService.getFont(fontStyle);
    }

    /**
     * The instance name is stored as a view tag; the view itself is checked first, then each
     * ancestor, stopping at the first non-null tag. Returns null when no ancestor carries it, or
     * when a lookup throws (for example a tag that is not a String), which is logged.
     */
    public static String getInstanceName(View view) {
        try {
            String instanceName = (String) view.getTag(R.id.instance_name);
            if (instanceName != null) {
                return instanceName;
            }
            ViewParent parent = view.getParent();
            // A parent that is not a View, such as the window root, ends the walk.
            while (parent instanceof View) {
                instanceName = (String) ((View)parent).getTag(R.id.instance_name);
                if (instanceName != null) {
                    return instanceName;
                } else {
                    parent = parent.getParent();
                }
            }
        } catch (Exception e) {
            Log.e("WidgetRender", "getInstanceName: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Prefers the display metrics width; if that is not positive it asks the default display, and
     * returns 800 pixels when neither gives a positive width.
     */
    public static int getScreenWidth(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (width > 0) {
            return width;
        }

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || windowManager.getDefaultDisplay() == null) {
            return 800;
        }
        width = windowManager.getDefaultDisplay().getWidth();
        if (width > 0) {
            return width;
        }
        return 800;
    }

    //针对750的宽进行代码换算
    public static int getSize(Context context, int size) {
        // Zero and negative sizes are returned unscaled, so markers such as -1 and -2 checked in
        // setHwRatio keep their meaning.
        if (size <= 0) {
            return size;
        }

        int screenWidth = getScreenWidth(context);

        // Maps a 750-unit design width onto the screen: on a 1080-pixel screen, size 100 gives
        // 1080 / 750 * 100 = 144.0, and size 75 on a 720-pixel screen gives 72.
        double ret = screenWidth * 1.0 / 750 * size;

        return (int) Math.floor(ret);
    }

    /**
     * Scales sizePx so the text spans targetWidth, then shrinks it by 0.923. For example, size 40
     * with bounds 200 and target 300 gives 40 * 1.5 * 0.923 = 55.38, which becomes 55. Empty text,
     * or text whose bounds have no width, returns sizePx unchanged.
     */
    public static int getTextSize(int targetWidth, TextView textView, int sizePx) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return sizePx;
        }

        Rect bounds = new Rect();
        // A new Paint is used instead of the view's own, so changing its text size leaves the
        // TextView's paint untouched.
        Paint paint = new Paint();
        // 若存在自定义字体文件，需要使textView和辅助的Paint都指向同一个typeface。
        Typeface typeface = textView.getTypeface();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        paint.setTextSize(sizePx);
        // 获取要设置的文字的宽度范围
        paint.getTextBounds(text, 0, text.length(), bounds);
        // This guard also keeps the division in scaleW from dividing by zero.
        if (bounds.width() <= 0) {
            return sizePx;
        }
        // 需要做一个缩小
        double ss = 0.923f;
        double scaleW = targetWidth * 1.0 / bounds.width();
        return (int) Math.floor(sizePx * (scaleW * ss));
    }

    /**
     * Returns false and records the time when at least 1000 ms have passed since the last accepted
     * click; otherwise returns true without updating, so a burst is measured from its first
     * accepted tap. Accepted at 5000, taps at 5600 and 5999 are fast and 6000 is accepted.
     */
    public static boolean isFastClick() {
        synchronized (ViewUtil.class) {
            long time = System.currentTimeMillis();
            //距上次点击已超过1000毫秒：点击事件有效
            if ( time - lastClickTime >= 1000) {
                //重置最后一次点击时间
                lastClickTime = time;
                Log.i("WidgetRender", "is not fast click" + time);
                return false;
            }
            Log.i("WidgetRender", "is fast click" + time);
            return true;
        }
    }

    public static boolean isHorizontal(String orientation) {
        return TextUtils.equals(orientation, "horizontal");
    }

    /**
     * The loader needs the view's current size; before layout it is 0, so loading is deferred to
     * ImageLoadLayoutListener, which repeats these steps once the view has a size. A loader
     * exception is logged and leaves the grey placeholder shown.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {
            imageView.setImageDrawable(new ColorDrawable(COLOR_LOADING));
            try {
                FoundationProvider.getInstance(getInstanceName(imageView))
                        .getImageLoaderService().loadImage(context, imgUrl, imageView, width, height);
            } catch (Exception e) {
                Log.e("WidgetRender", "loadImage error", e);
            }
        } else {
            imageView.addOnLayoutChangeListener(new ImageLoadLayoutListener(context, imageView, imgUrl));
        }
    }

    /**
     * Unlike getTextSize this uses the TextView's own Paint, so setting the typeface changes that
     * view's paint and the width reflects its current text size. Empty text yields 0.
     */
    public static int measureText(TextView textView) {
        Rect bounds = new Rect();
        Paint paint = textView.getPaint();
        String text = textView.getText().toString();
        Typeface typeface = textView.getTypeface();
        // 若存在自定义字体文件，则需要使Paint指向自定义字体，才能计算出正确的值。
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Values starting with "#" become colour drawables, values starting with "http" are loaded as
     * images, and anything else is ignored. Both colour paths show bg while the view is enabled
     * and grey #CCCCCC when it is disabled.
     */
    public static void setBackground(final View view,  String bg, int[] cornerRadiusArray) {
        Context context = view.getContext();
        if (context == null || TextUtils.isEmpty(bg)) {
            return;
        }

        if (bg.startsWith("#")) {
            // Corner radii are applied only when exactly four values are given; otherwise the
            // colour fills a plain rectangle.
            if (cornerRadiusArray == null || cornerRadiusArray.length != 4) {
                StateListDrawable selector = new StateListDrawable();
                // The enabled state must be added before the empty state set, because
                // StateListDrawable picks the first matching entry and an empty set matches every
                // state.
                selector.addState(new int[] {android.R.attr.state_enabled}, new ColorDrawable(ParseUtil.parseColor(bg)));
                selector.addState(new int[] {}, new ColorDrawable(ParseUtil.parseColor("#CCCCCC")));
                view.setBackground(selector);
            } else {
                RoundedDrawable drawable = new RoundedDrawable();
                // Radii are design values scaled by getSize; elements 2 and 3 of the input are
                // swapped when passed to setRadius.
                drawable.setRadius(new float[]{getSize(context, cornerRadiusArray[0]), getSize(context, cornerRadiusArray[1]),
                        getSize(context, cornerRadiusArray[3]), getSize(context, cornerRadiusArray[2])});
                drawable.setColor(ParseUtil.parseColor(bg));

                RoundedDrawable drawableDisable = new RoundedDrawable();
                drawableDisable.setRadius(new float[]{getSize(context, cornerRadiusArray[0]), getSize(context, cornerRadiusArray[1]),
                        getSize(context, cornerRadiusArray[3]), getSize(context, cornerRadiusArray[2])});
                drawableDisable.setColor(ParseUtil.parseColor("#CCCCCC"));

                StateListDrawable selector = new StateListDrawable();
                selector.addState(new int[] {android.R.attr.state_enabled}, drawable);
                selector.addState(new int[] {}, drawableDisable);
                view.setBackground(selector);
            }
        } else if (bg.startsWith("http")) {
            int width = view.getWidth();
            int height = view.getHeight();
           // As in loadImage, a URL background needs a measured size; otherwise
           // SetBackgroundLayoutListener loads it after layout with the same corner radii.
           if (width > 0 && height > 0) {
               try {
                   FoundationProvider.getInstance(getInstanceName(view))
                           .getImageLoaderService().loadBackground(context, bg, view, cornerRadiusArray);
               } catch (Exception e) {
                   Log.e("WidgetRender", "loadImage error", e);
               }
            } else {
               SetBackgroundLayoutListener listener = new SetBackgroundLayoutListener(view, bg);
               listener.cornerRadius = cornerRadiusArray;
               view.addOnLayoutChangeListener(listener);
           }

        }
    }

    public static void setHwRatio(View view, int style_width, int style_height, float hwRatio) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        Log.d("WidgetRender", "setHwRatio " + view + " invoked.");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Proceeds only when at least one dimension is zero or negative other than -1, and the
        // pair is not both -2 or both 0. For example 100 by 0 proceeds, -1 by -2 proceeds, while
        // 100 by 100, -1 by -1 and -2 by -2 return here.
        if (!((style_width != -1 && style_width <= 0) || (style_height != -1 && style_height <= 0))||
                (style_width == -2 && style_height == -2) || (style_width==0 && style_height==0)) {

            Log.d("WidgetRender", "width: " + style_width + ", height: " + style_height + " is invalid. Can NOT set hwRatio.");
            return;
        }

        // Views that do not implement IHwRatioSupportView are left unchanged even when the sizes
        // pass the check.
        if (view instanceof IHwRatioSupportView) {
            ((IHwRatioSupportView)view).setHeightWidthRatio(hwRatio);
        }
    }

    public static void setTypeface(TextView view, String fontStyle) {
        if (TextUtils.isEmpty(fontStyle)) {
            fontStyle = "normal";
        }
        Typeface ugcTf = getCustomizedTypeface(fontStyle, getInstanceName(view));
        if (ugcTf == null) {
            // 没有自定义字体时，需要在这里自行设置typeface。
            int typefaceStyle = TextUtils.indexOf(fontStyle, "bold") >= 0 ? Typeface.BOLD : Typeface.NORMAL;
            Typeface tf = Typeface.defaultFromStyle(typefaceStyle);
            view.setTypeface(tf);
        } else {
            // 存在自定义字体时，使用该字体。
            view.setTypeface(ugcTf);
            // 需要设置TextView的'fake boldness'属性。
            boolean isFakeBoldText = TextUtils.indexOf(fontStyle, "bold") >= 0;
            view.getPaint().setFakeBoldText(isFakeBoldText);
        }
    }

    /**
     * 给定的view采用默认的字体属性。
     */
    public static void setupTypefaceForView(View view) {
        setupTypefaceForView(view, "normal");
    }

    /**
     * Walks ViewGroups depth-first and applies the same style to every TextView descendant; views
     * that are neither are skipped.
     */
    public static void setupTypefaceForView(View view, String fontStyle) {
        if (view instanceof TextView) {
            setTypeface((TextView) view, fontStyle);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i =0, count = viewGroup.getChildCount(); i < count; i++) {
                View child = viewGroup.getChildAt(i);
                setupTypefaceForView(child, fontStyle);
            }
        }
    }

    /**
     * Uses the caller's bounds rather than the view's current size; if either is not positive it
     * falls back to waiting for layout, where the measured view size is used instead.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView, int maxWidth, int maxHeight) {
        if (maxWidth > 0 && maxHeight > 0) {
            imageView.setImageDrawable(new ColorDrawable(COLOR_LOADING));
            try {
                FoundationProvider.getInstance(getInstanceName(imageView))
                        .getImageLoaderService().loadImage(context, imgUrl, imageView, maxWidth, maxHeight);
            } catch (Exception e) {
                Log.e("WidgetRender", "loadImage error", e);
            }
        } else {
            imageView.addOnLayoutChangeListener(new ImageLoadLayoutListener(context, imageView, imgUrl));
        }
    }


    /**
     * Deferred background load: the context is taken from the view at construction and the radii
     * are assigned afterwards by setBackground.
     */
    public static class SetBackgroundLayoutListener implements View.OnLayoutChangeListener {
        private Context context;
        private String background;
        /**
         * May stay null; it is passed to loadBackground as given.
         */
        public int[] cornerRadius;

        public SetBackgroundLayoutListener(View imageView, String background) {
            this.context = imageView.getContext();
            this.background = background;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int width = view.getWidth();
            int height = view.getHeight();

            // Layout passes with a zero size are ignored and the listener stays registered; after
            // the first positive size it loads once and removes itself, even when the load throws.
            if (width > 0 && height > 0) {
                try {
                    FoundationProvider.getInstance(getInstanceName(view))
                            .getImageLoaderService().loadBackground(context, background, view, cornerRadius);
                } catch (Exception e) {
                    Log.e("WidgetRender", "loadImage error", e);
                }
                view.removeOnLayoutChangeListener(this);
            }
        }
    }

    public static class ImageLoadLayoutListener implements View.OnLayoutChangeListener {
        private ImageView imageView;
        private Context context;
        private String imageUrl;

        public ImageLoadLayoutListener(Context context,ImageView imageView, String imageUrl) {
            this.imageView = imageView;
            this.context = context;
            this.imageUrl = imageUrl;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int width = v.getWidth();
            int height = v.getHeight();

            // The same grey placeholder as loadImage is shown before the request starts.
            if (width > 0 && height > 0) {
                imageView.setImageDrawable(new ColorDrawable(COLOR_LOADING));
                try {
                    // The instance name is looked up from v, the view this listener is attached
                    // to, which is the imageView in both loadImage overloads.
                    FoundationProvider.getInstance(getInstanceName(v))
                            .getImageLoaderService().loadImage(context, imageUrl, imageView, width, height);
                } catch (Exception e) {
                    Log.e("WidgetRender", "loadImage error", e);
                }
                v.removeOnLayoutChangeListener(this);
            }
        }
    }
}
