// Stand-in for com.alibaba.griver.base.common.config.GriverInnerConfig (Alipay+/Griver/IAP container SDK, not served).
package com.alibaba.griver.base.common.config;

public class GriverInnerConfig {
}
