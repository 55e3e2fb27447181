/*
 * Gives Glide's GIF decoder a new bitmap or array on every request, with nothing pooled or reused.
 */
package io.evdezo.core.network.request.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;

public class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    /**
     * Once recycled, the bitmap must not be drawn or read again.
     */
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Released arrays are left for garbage collection.
     */
    public void release(int[] array) {
    }

    public void release(byte[] array) {
    }
}
