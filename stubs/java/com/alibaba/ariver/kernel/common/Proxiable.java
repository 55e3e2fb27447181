// Stand-in for com.alibaba.ariver.kernel.common.Proxiable (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.common;

/** Marks an extension that RVProxy can hand out. */
public interface Proxiable {
}
