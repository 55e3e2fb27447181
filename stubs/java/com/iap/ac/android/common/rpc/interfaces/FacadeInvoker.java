// Stand-in for com.iap.ac.android.common.rpc.interfaces.FacadeInvoker (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.rpc.interfaces;

public class FacadeInvoker {
}
