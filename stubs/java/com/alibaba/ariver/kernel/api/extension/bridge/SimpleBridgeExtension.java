// Stand-in for com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.api.extension.bridge;

/** Base of a bridge extension whose annotated methods a container calls. */
public abstract class SimpleBridgeExtension {
}
