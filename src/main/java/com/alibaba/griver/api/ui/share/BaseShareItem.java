package com.alibaba.griver.api.ui.share;

/** A share channel in the share dialog. */
public abstract class BaseShareItem {
    public String channelName;
    public int iconResId;

    public abstract void onShare(ShareParam shareParam, ShareResultListener listener);
}
