// Stand-in for com.alibaba.ariver.app.api.Page (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.app.api;

import android.os.Bundle;
import com.alibaba.ariver.engine.api.Render;

/** A page of a running mini-program app. */
public interface Page {
    App getApp();

    PageContext getPageContext();

    Render getRender();

    Bundle getStartParams();
}
