/*
 * Reports how a share ended: success, failure with code, or cancellation.
 */
package com.alibaba.griver.api.ui.share;

/** How a share ended. */
public interface ShareResultListener {
    void success(String channelId);

    void fail(String errorMessage, String errorCode, String channelId);

    void cancel();
}
