// Stand-in for com.alibaba.ariver.app.api.AppManager (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.common.Proxiable;

/** The running mini-program apps, looked up by start token. */
public interface AppManager extends Proxiable {
    App findAppByToken(long startToken);
}
