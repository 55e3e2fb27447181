/*
 * Receives the result of a background image load: a failure is only logged, and on success the
 * bitmap becomes the target view's background.
 */
package app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

public final class PromoImageLoaderCallback implements ImageLoader.LoadImageCallBack {
    public final int[] cornerRadius;
    public final View targetView;
    public final Context context;

    public PromoImageLoaderCallback(int[] cornerRadius, View targetView, Context context) {
        this.cornerRadius = cornerRadius;
        this.targetView = targetView;
        this.context = context;
    }

    @Override
    public void onFail(String url) {
        LogUtils.d("DynamicImageLoaderProvider", "#onFail," + url);
    }

    @Override
    public void onSuccess(String url, Bitmap bm) {
        LogUtils.d("DynamicImageLoaderProvider", "#onSuccess," + url);
        // With a null or empty radius array, the bitmap is wrapped in a BitmapDrawable built with
        // the context's resources, which gives it the display density; otherwise MarketingUtils
        // applies the rounding.
        if (null != cornerRadius && cornerRadius.length > 0) {
            MarketingUtils.setRoundBackground(targetView, bm, cornerRadius);
        } else {
            targetView.setBackground(new BitmapDrawable(context.getResources(), bm));
        }
    }
}
