/*
 * These are the marketing back end's operations. Each takes a MarketingBaseRpcRequest or one of
 * its subclasses, which carries envInfo and extParams. Each returns its answer directly, not
 * through a callback, as a MarketingBaseRpcResult subclass whose success, errorCode and
 * errorMessage report the outcome.
 */
package com.iap.ac.android.marketing.rpc;

import com.iap.ac.android.marketing.rpc.model.request.ApplyCampaignRequest;
import com.iap.ac.android.marketing.rpc.model.request.AuthHoldLoginRequest;
import com.iap.ac.android.marketing.rpc.model.request.AuthLoginRequest;
import com.iap.ac.android.marketing.rpc.model.request.EmergencyRequest;
import com.iap.ac.android.marketing.rpc.model.request.ExposureEventRequest;
import com.iap.ac.android.marketing.rpc.model.request.InvokeLotteryRequest;
import com.iap.ac.android.marketing.rpc.model.request.MarketingBaseRpcRequest;
import com.iap.ac.android.marketing.rpc.model.request.PositionQueryRequest;
import com.iap.ac.android.marketing.rpc.model.result.ApplyCampaignResult;
import com.iap.ac.android.marketing.rpc.model.result.AuthHoldLoginResult;
import com.iap.ac.android.marketing.rpc.model.result.AuthLoginModel;
import com.iap.ac.android.marketing.rpc.model.result.EmergencyResult;
import com.iap.ac.android.marketing.rpc.model.result.InvokeLotteryResult;
import com.iap.ac.android.marketing.rpc.model.result.MarketingBaseRpcResult;
import com.iap.ac.android.marketing.rpc.model.result.PositionBatchQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.PositionQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.UserSignAgreementResult;

/**
 * The marketing RPC operations of the promo back end. Callers get an implementation through the RPC
 * provider, which sends each call to the gateway.
 */
public interface PromoFacade {
    /**
     * No fields beyond the common envelope are needed. The answer lists the delivery info of the
     * positions together with the user's RewardsUserInfo.
     */
    PositionBatchQueryResult queryAllPosition(MarketingBaseRpcRequest request);

    PositionQueryResult queryPosition(PositionQueryRequest request);

    /**
     * Like invokeLottery, the answer gives a campaignApplyStatus and a prizeInfoList of
     * MobilePrizeAwardDTO. Only the lottery answer adds a pop-up config.
     */
    ApplyCampaignResult applyCampaign(ApplyCampaignRequest request);

    InvokeLotteryResult invokeLottery(InvokeLotteryRequest request);

    /**
     * The answer has no fields of its own, so its success flag and error fields are the whole
     * outcome.
     */
    UserSignAgreementResult signAgreement(MarketingBaseRpcRequest request);

    EmergencyResult queryEmergencyConfig(EmergencyRequest request);

    /**
     * The answer is the bare base result, reporting only whether the upload was accepted.
     */
    MarketingBaseRpcResult uploadExposureEvent(ExposureEventRequest request);

    /**
     * The request carries the openId that doLogin returns, so doLogin has to come first. The
     * answer gives a new sessionExpireTime.
     */
    AuthHoldLoginResult holdLogin(AuthHoldLoginRequest request);

    /**
     * The wallet authCode is exchanged for the clientKey, the openId and the expiry times of the
     * key and the session.
     */
    AuthLoginModel doLogin(AuthLoginRequest request);
}
