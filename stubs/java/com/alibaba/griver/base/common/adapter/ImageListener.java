// Stand-in for com.alibaba.griver.base.common.adapter.ImageListener (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.adapter;

import android.graphics.Bitmap;

public interface ImageListener {
    void onImage(Bitmap bitmap);
}
