// Stand-in for com.alibaba.ariver.app.api.App (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.app.api;

/** A running mini-program app. */
public interface App {
    String getAppId();

    long getStartToken();

    <T> T getData(Class<T> type);

    void exit();
}
