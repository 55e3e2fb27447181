// Stand-in for com.alibaba.ariver.app.api.PageContext (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.app.api;

import android.app.Activity;

/** Where a page is shown. */
public interface PageContext {
    Activity getActivity();
}
