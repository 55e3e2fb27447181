package com.iap.ac.android.marketing.rpc.model.request;

/** Reports that a widget was shown. */
public class ExposureEventRequest extends MarketingBaseRpcRequest {
    public String positionId;
    public String widgetTemplate;
}
