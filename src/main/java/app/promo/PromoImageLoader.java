/*
 * Forwards the widget library's image requests to the marketing ImageLoader singleton, ignoring
 * the requested width and height. Foreground images load with no callback; background loads give a
 * PromoImageLoaderCallback the corner radii, view and context it needs to apply the bitmap when it
 * arrives.
 */
package app.promo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alipay.plus.tiny.dynamic.widget.api.ImageLoaderProvider;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;

/**
 * #class: PromoImageLoader
 * #description: Image Loader implement
 */
public final class PromoImageLoader implements ImageLoaderProvider {

    @Override
    public void loadImage(
            Context context,
            String url,
            ImageView imageView,
            int width,
            int height) {
        ImageLoader.getInstance().loadImage(context, url, imageView, null);
    }

    @Override
    public void loadBackground(
            Context context,
            String url,
            View targetView,
            int width,
            int height,
            int[] cornerRadius) {
        ImageLoader.getInstance().loadImageForBackground(url, targetView, new PromoImageLoaderCallback(cornerRadius, targetView, context));
    }
}
