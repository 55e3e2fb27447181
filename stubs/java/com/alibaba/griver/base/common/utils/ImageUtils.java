// Stand-in for com.alibaba.griver.base.common.utils.ImageUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import com.alibaba.griver.base.common.adapter.ImageListener;
import java.io.InputStream;
import java.net.URL;

/** Loads an image from a URL off the main thread and hands the bitmap (null on failure) to the listener on it. */
public final class ImageUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageUtils() {
    }

    public static void loadImage(String url, ImageListener listener) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // no image: the listener gets null
            }
            Bitmap result = bitmap;
            MAIN.post(() -> listener.onImage(result));
        }, "griver-image").start();
    }
}
