// Stand-in for com.iap.ac.android.common.container.model.ContainerParams (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.container.model;

public class ContainerParams {
}
