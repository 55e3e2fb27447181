package com.iap.ac.android.marketing.rpc.model.result;

import com.iap.ac.android.marketing.rpc.model.result.model.MobilePrizeAwardDTO;
import java.util.List;

/** The answer to a lottery draw. */
public class InvokeLotteryResult extends MarketingBaseRpcResult {
    public String campaignApplyStatus;
    public List<MobilePrizeAwardDTO> prizeInfoList;
    public PopViewConfig popView;

    /** The texts and images of the prize pop-up. */
    public static class PopViewConfig {
        public String awardedTips;
        public String awardingTips;
        public String riskRejectUrl;
        public String popUpHeaderImage;
        public String customServiceUrl;
    }
}
