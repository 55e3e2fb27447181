// Stand-in for com.zalbetia.digital.mobilesdk.MDResultCallback (feedback SDK, not served).
package com.zalbetia.digital.mobilesdk;

public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
