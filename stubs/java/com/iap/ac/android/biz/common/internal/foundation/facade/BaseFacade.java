// Stand-in for com.iap.ac.android.biz.common.internal.foundation.facade.BaseFacade (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.internal.foundation.facade;

public class BaseFacade {
}
