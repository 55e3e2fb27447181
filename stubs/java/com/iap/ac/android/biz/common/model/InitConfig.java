// Stand-in for com.iap.ac.android.biz.common.model.InitConfig (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.model;

/** The settings the host starts IAP Connect with. */
public class InitConfig {
    public String envType;
}
