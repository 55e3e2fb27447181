// Stand-in for com.iap.ac.android.common.container.model.ContainerParams (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.container.model;

import android.os.Bundle;

/** What a web container is opened with. */
public class ContainerParams {
    public String appId;
    public Bundle containerBundle;

    public static ContainerParams createForMniProgram(String appId) {
        ContainerParams params = new ContainerParams();
        params.appId = appId;
        return params;
    }
}
