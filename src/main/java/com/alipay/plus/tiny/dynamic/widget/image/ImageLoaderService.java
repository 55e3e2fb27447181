/*
 * Forwards image and background loads to an ImageLoaderProvider set through init; until init is
 * given a non-null provider, every load call does nothing. The loadBackground overload without
 * sizes reads the view's current width and height and passes them on with the corner radii. A
 * private helper can resolve a drawable resource by name from the app's own package.
 */
package com.alipay.plus.tiny.dynamic.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alipay.plus.tiny.dynamic.widget.api.ImageLoaderProvider;

public class ImageLoaderService {

    private ImageLoaderProvider provider;

    public ImageLoaderService() {
    }

    /**
     * Returns null for an empty name or package, when no drawable has that name (getIdentifier
     * gives 0), or when the lookup throws. For example, "arrow-left" is looked up as drawable
     * "arrow_left".
     */
    private static Drawable getLocalImage(Context context, String localImage) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(localImage) || TextUtils.isEmpty(packageName)) {
            return null;
        }

        // Resource names cannot contain '-'
        String resourceName = localImage.replaceAll("-", "_");

        Resources resources = context.getResources();
        if (resources != null) {
            try {
                int resId = resources.getIdentifier(resourceName, "drawable", packageName);
                if (resId > 0) {
                    Drawable drawable = resources.getDrawable(resId);
                    Log.d("WidgetRender", "Get local image success, image: " + localImage);
                    return drawable;
                }
            } catch (Exception e) {
                Log.e("WidgetRender", "Exception occurs in get local image, image: " + localImage, e);
            }
        }

        return null;
    }

    public void init(ImageLoaderProvider provider) {
        this.provider = provider;
    }


    public void loadBackground(final Context context, String url, View targetView, int[] corners) {
        // Width and height are read at call time, so before the view is laid out they are 0.
        loadBackground(context, url, targetView, targetView.getWidth(), targetView.getHeight(), corners);
    }

    public void loadImage(Context context, String url, ImageView targetView, int targetWidth, int targetHeight) {
        // Reading the field once into a local means the null check and the call both use the same
        // provider, even if init runs meanwhile.
        ImageLoaderProvider provider = this.provider;
        if (provider != null) {
            provider.loadImage(context, url, targetView, targetWidth, targetHeight);
        }
    }

    public void loadBackground(final Context context, String url, final View targetView, int targetWidth, int targetHeight, int[] corners) {
        ImageLoaderProvider provider = this.provider;
        if (provider != null) {
            provider.loadBackground(context, url, targetView, targetWidth, targetHeight, corners);
        }
    }
}
