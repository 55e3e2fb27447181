/*
 * PromoFacade.queryPosition answers with this for one positionId. Unlike the batch answer, it
 * holds one delivery info instead of a list and adds extendInfo, a fastjson JSONObject.
 */
package com.iap.ac.android.marketing.rpc.model.result;

import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.marketing.rpc.model.result.model.PositionDeliveryInfoVO;
import com.iap.ac.android.marketing.user.RewardsUserInfo;

/** The content of one position. */
public class PositionQueryResult extends MarketingBaseRpcResult {
    public PositionDeliveryInfoVO positionDeliveryInfo;
    public RewardsUserInfo userInfo;
    public JSONObject extendInfo;
}
