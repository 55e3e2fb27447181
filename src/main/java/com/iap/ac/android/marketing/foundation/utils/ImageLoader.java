/*
 * Loads images from HTTP URLs into views through one process-wide instance that keeps an in-memory
 * LRU cache of bitmaps. Both load methods check the cache first. On a miss they download and
 * decode on a MarketingAsyncTaskManager task and cache the result. Before loading, the view's tag
 * is set to the requested URL, and a result is delivered only if the tag still matches, so a view
 * reused for another URL never gets a stale image. loadImage also sets the bitmap on the
 * ImageView, while loadImageForBackground only hands it to the callback.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
    /**
     * Capacity is one eighth of the maximum heap in KiB, and sizeOf also counts KiB, so the units
     * match. For example, a 256 MiB heap gives 268435456 / 1024 / 8 = 32768 KiB, which is 32 MiB
     * of bitmaps.
     */
    private final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        public int sizeOf(String key, Bitmap value) {
            // Integer division means a bitmap smaller than 1 KiB counts as 0 and takes no cache
            // capacity.
            return value.getByteCount() / 1024;
        }
    };

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public void loadImage(final Context context, final String url, final ImageView imageView, final LoadImageCallBack callBack) {
        loadImage(url, imageView, callBack);
    }

    /**
     * Returns without calling the callback when the view is null or the URL is empty. On a cache
     * hit the callback runs synchronously, before this method returns.
     */
    public void loadImageForBackground(final String url, final View view, final LoadImageCallBack callBack) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = mMemoryCache.get(url);
        if (bitmap != null) {
            // The tag is set even on a cache hit, so a download still running for an earlier URL
            // on this view sees a mismatch and reports onFail.
            view.setTag(url);
            if (callBack != null) {
                callBack.onSuccess(url, bitmap);
            }
        } else {
            view.setTag(url);
            // A weak reference, so a pending download does not keep the view alive; if the view
            // has been collected, the callback gets onFail.
            final WeakReference<View> imageViewRef = new WeakReference<>(view);
            MarketingAsyncTaskManager.asyncTask(new MarketingAsyncTaskManager.Task<Bitmap>() {
                @Override
                public Bitmap executeTask() throws Exception {
                    HttpURLConnection httpConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
                    try {
                        httpConn.setDoInput(true);
                        httpConn.connect();
                        InputStream inputStream = httpConn.getInputStream();
                        try {
                            // decodeStream returns null for data it cannot decode, and onSuccess
                            // turns that into onFail. The nested finally blocks close the stream
                            // and then disconnect, even if decoding throws.
                            return BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                    } finally {
                        httpConn.disconnect();
                    }
                }

                @Override
                public void onSuccess(Bitmap result) {
                    if (result == null) {
                        if (callBack != null) {
                            callBack.onFail(url);
                        }
                        return;
                    }
                    // Cached only when absent, so a bitmap already stored by an earlier finished
                    // load is kept. Caching happens even when the view is gone or now shows
                    // another URL.
                    if (mMemoryCache.get(url) == null) {
                        mMemoryCache.put(url, result);
                    }
                    View imageView = imageViewRef.get();
                    if (imageView != null) {
                        Object tag = imageView.getTag();
                        // A different tag means the view was bound to another URL after this
                        // request started; the image stays cached, but this caller gets onFail.
                        if (tag instanceof String && tag.equals(url)) {
                            if (callBack != null) {
                                callBack.onSuccess(url, result);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(url);
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFail(url);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.onFail(url);
                    }
                }
            });
        }
    }

    public void loadImage(final String url, final ImageView imageView, final LoadImageCallBack callBack) {
        if (imageView == null) {
            return;
        }
        // The view is cleared before the URL is checked, so an empty URL leaves it blank and a
        // slow download shows nothing until it finishes.
        imageView.setImageResource(android.R.color.transparent);

        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = mMemoryCache.get(url);
        if (bitmap == null) {
            // Tagging pairs the view with this request. A later call with another URL overwrites
            // the tag, which makes this request's result be dropped.
            imageView.setTag(url);
            final WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);
            MarketingAsyncTaskManager.asyncTask(new MarketingAsyncTaskManager.Task<Bitmap>() {
                @Override
                public Bitmap executeTask() throws Exception {
                    HttpURLConnection httpConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
                    try {
                        httpConn.setDoInput(true);
                        httpConn.connect();
                        InputStream inputStream = httpConn.getInputStream();
                        try {
                            return BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                    } finally {
                        httpConn.disconnect();
                    }
                }

                @Override
                public void onSuccess(Bitmap result) {
                    if (result == null) {
                        if (callBack != null) {
                            callBack.onFail(url);
                        }
                        return;
                    }
                    if (mMemoryCache.get(url) == null) {
                        mMemoryCache.put(url, result);
                    }
                    ImageView imageView = imageViewRef.get();
                    if (imageView != null) {
                        Object tag = imageView.getTag();
                        if (tag instanceof String && tag.equals(url)) {
                            // The bitmap is applied before the callback runs, so the callback sees
                            // the image already shown.
                            imageView.setImageBitmap(result);
                            if (callBack != null) {
                                callBack.onSuccess(url, result);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(url);
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFail(url);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.onFail(url);
                    }
                }
            });
        } else {
            // On a hit the tag is updated too, which cancels delivery of any older download still
            // pending for this view.
            imageView.setTag(url);
            imageView.setImageBitmap(bitmap);
            if (callBack != null) {
                callBack.onSuccess(url, bitmap);
            }
        }
    }

    /**
     * For each load the code here calls at most one of these. The early returns for a null view or
     * an empty URL call neither.
     */
    public interface LoadImageCallBack {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url);
    }
}
