/*
 * PromoFacade.queryAllPosition answers with this. It holds a list of PositionDeliveryInfoVO, each
 * with its JSON data and clearCacheFlag, plus the user's RewardsUserInfo.
 */
package com.iap.ac.android.marketing.rpc.model.result;

import com.iap.ac.android.marketing.rpc.model.result.model.PositionDeliveryInfoVO;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import java.util.List;

/** The content of all positions. */
public class PositionBatchQueryResult extends MarketingBaseRpcResult {
    public List<PositionDeliveryInfoVO> positionDeliveryInfos;
    public RewardsUserInfo userInfo;
}
