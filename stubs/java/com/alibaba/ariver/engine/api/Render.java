// Stand-in for com.alibaba.ariver.engine.api.Render (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.engine.api;

/** The render layer a page draws into. */
public interface Render {
}
