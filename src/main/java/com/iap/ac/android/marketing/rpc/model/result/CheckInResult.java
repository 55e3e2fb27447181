/*
 * Each entry in prizes is a CheckInPrizeResultVO holding an awardAssetId, a status and a
 * failReason. The overall success flag comes from MarketingBaseRpcResult.
 */
package com.iap.ac.android.marketing.rpc.model.result;

import com.iap.ac.android.marketing.rpc.model.result.model.CheckInPrizeResultVO;
import java.util.List;

/** The answer to a check-in. */
public class CheckInResult extends MarketingBaseRpcResult {
    public List<CheckInPrizeResultVO> prizes;
}
