// Stand-in for com.iap.ac.android.common.container.WebContainer (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.container;

public class WebContainer {
}
