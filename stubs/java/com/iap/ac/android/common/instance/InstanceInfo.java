// Stand-in for com.iap.ac.android.common.instance.InstanceInfo (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.instance;

public class InstanceInfo {
}
