package com.alipay.plus.tiny.dynamic.widget.api;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** The host's image loading, for widget images and backgrounds. */
public interface ImageLoaderProvider {
    void loadImage(Context context, String url, ImageView imageView, int width, int height);

    void loadBackground(Context context, String url, View targetView, int width, int height, int[] cornerRadius);
}
