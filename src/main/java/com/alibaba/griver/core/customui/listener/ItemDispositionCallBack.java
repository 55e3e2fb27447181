package com.alibaba.griver.core.customui.listener;

/** Lets a menu-click handler continue the default handling when it is done. */
public interface ItemDispositionCallBack {
    void continueDisposition();

    void cancelDisposition();
}
