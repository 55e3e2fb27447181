/*
 * Fluent builder that collects a URL and an optional callback and passes both to the shared
 * ImageLoader when into is called. If url was never set, the loader gets null, clears the view and
 * returns.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.widget.ImageView;

public class ImageHelper {
    ImageLoader.LoadImageCallBack callBack;
    String url;

    public static ImageHelper builder() {
        return new ImageHelper();
    }

    public ImageHelper callback(ImageLoader.LoadImageCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void into(ImageView view) {
        ImageLoader.getInstance().loadImage(this.url, view, this.callBack);
    }

    public ImageHelper url(String url) {
        this.url = url;
        return this;
    }
}
