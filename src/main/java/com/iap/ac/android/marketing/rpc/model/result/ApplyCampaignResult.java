package com.iap.ac.android.marketing.rpc.model.result;

import com.iap.ac.android.marketing.rpc.model.result.model.MobilePrizeAwardDTO;
import java.util.List;

/** The answer to claiming a campaign prize. */
public class ApplyCampaignResult extends MarketingBaseRpcResult {
    public String campaignApplyStatus;
    public List<MobilePrizeAwardDTO> prizeInfoList;
}
