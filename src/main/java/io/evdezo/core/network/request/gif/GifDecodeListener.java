/*
 * Callback that is handed a Bitmap through its single method.
 */
package io.evdezo.core.network.request.gif;

import android.graphics.Bitmap;

public interface GifDecodeListener {
    void onBitmapFetched(Bitmap bitmap);
}
