/*
 * Runs a lottery draw for a campaign through the asynchronous task manager. executeTask builds the
 * request, adding the position ID from the promo view, and calls the promo facade, throwing on any
 * unusable result. onFailure turns the exception into a toast. onSuccess maps the first prize into
 * a Prize and shows it in a modal, then reports an exposure event. Both callbacks clear the
 * loading state through PromoActionHandler, and both do nothing once the view is gone.
 */
package promo.lottery;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.model.request.InvokeLotteryRequest;
import com.iap.ac.android.marketing.rpc.model.result.InvokeLotteryResult;
import com.iap.ac.android.marketing.rpc.model.result.MarketingBaseRpcResult;
import com.iap.ac.android.marketing.rpc.model.result.model.MobilePrizeAwardDTO;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.common.PrizeModalView;

import app.promo.PromoActionHandler;
import util.WeakReferenceUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class LotteryTask extends MarketingAsyncTaskManager.Task {

    /**
     * The view is held weakly, and every method re-reads it and stops when it comes back null.
     */
    public final WeakReference viewRef;
    public final IDataChangeNotifier notifier;
    public final String campaignId;
    public final Map extParams;
    /**
     * This is shared with PrizeActionListener, which reads it through this task. When it is null
     * or empty, no exposure event is sent.
     */
    public final JSONObject exposureParams;

    public LotteryTask(String campaignId, WeakReference viewRef, Map extParams, IDataChangeNotifier notifier,
                       JSONObject exposureParams) {

        this.campaignId = campaignId;
        this.viewRef = viewRef;
        this.extParams = extParams;
        this.notifier = notifier;
        this.exposureParams = exposureParams;

    }

    @Override
    public final Object executeTask() throws Exception {
        PromoFacade promoFacade = MarketingExtServiceProvider.getInstance()
                .getRpcProvider().getPromoFacadeImpl();
        InvokeLotteryRequest lotteryRequest = new InvokeLotteryRequest();
        lotteryRequest.campaignId = campaignId;
        // A fresh random UUID is made on each execution, so no two draws share a request ID.
        lotteryRequest.requestId = UUID.randomUUID().toString();

        PromoView promoView = (PromoView) WeakReferenceUtil.get(viewRef);
        // If the view is gone, no RPC is made. If this exception reaches onFailure, that method
        // also finds no view and returns without a toast.
        if (promoView == null) {
            throw new RuntimeException("Promo view is NULL");
        }

        lotteryRequest.positionId = promoView.getPositionId();
        lotteryRequest.extParams = extParams;

        MarketingBaseRpcResult promoResp = promoFacade.invokeLottery(lotteryRequest);
        // A null result becomes "Result is NULL". A result whose success flag is false carries its
        // own errorMessage, which may be null.
        if (promoResp == null || !promoResp.success) {
            throw new RuntimeException(promoResp == null ? "Result is NULL" : promoResp.errorMessage);
        }
        return promoResp;
    }

    @Override
    public final void onFailure(Exception e) {

        PromoView promoView = (PromoView) WeakReferenceUtil.get(viewRef);
        if (promoView == null) {
            return;
        }

        // The RuntimeException messages thrown in executeTask become the toast text. For example,
        // a failed result with errorMessage "X" shows "X". A null or empty message, or a checked
        // exception, falls back to defaultFailedTip.
        String errorTip = promoView.getResources().getString(R.string.defaultFailedTip);
        if (e instanceof RuntimeException) {
            String errorMsg = e.getMessage();
            if (!TextUtils.isEmpty(errorMsg)) {
                errorTip = errorMsg;
            }
        }

        promoView.showToast(errorTip);
        PromoActionHandler.updateLoadingState(viewRef, notifier, false);
    }

    @Override
    public final void onSuccess(Object result) {

        InvokeLotteryResult lotteryResp = (InvokeLotteryResult) result;

        PromoView promoView = (PromoView) WeakReferenceUtil.get(viewRef);
        if (promoView == null) {
            return;
        }

        // A successful call with no prizes is treated like a failure: a default toast appears,
        // loading is cleared, and no modal is shown.
        if (lotteryResp.prizeInfoList == null || lotteryResp.prizeInfoList.isEmpty()) {
            promoView.showToast(promoView.getResources().getString(R.string.defaultFailedTip));
            PromoActionHandler.updateLoadingState(viewRef, notifier, false);
            return;
        }

        // Only the first prize is used; any further entries in the list are ignored.
        MobilePrizeAwardDTO prizeInfo = lotteryResp.prizeInfoList.get(0);
        String applyStatus = lotteryResp.campaignApplyStatus;
        Prize prize = new Prize();
        prize.id = prizeInfo.prizeId;
        prize.name = prizeInfo.prizeName;
        prize.pic = prizeInfo.pic;
        prize.assetId = prizeInfo.awardAssetId;
        prize.status = applyStatus;
        prize.awardType = prizeInfo.prizeType;
        String recallReason = prizeInfo.failReason;

        PrizeModalView.PrizeModalConfig prizeModalConfig = new PrizeModalView.PrizeModalConfig();
        InvokeLotteryResult.PopViewConfig popViewConfig = lotteryResp.popView;
        // Without a pop-view config, the modal gets a config with none of these five fields set.
        if (popViewConfig != null) {
            prizeModalConfig.awardedTips = popViewConfig.awardedTips;
            prizeModalConfig.awardingTips = popViewConfig.awardingTips;
            prizeModalConfig.riskRejectUrl = popViewConfig.riskRejectUrl;
            prizeModalConfig.headerImg = popViewConfig.popUpHeaderImage;
            prizeModalConfig.customServiceUrl = popViewConfig.customServiceUrl;
        }

        // The listener gets this task, so its button click can re-read exposureParams. It also
        // gets the built prize and the live view.
        promoView.showPrizeModal(prize, recallReason, prizeModalConfig, new PrizeActionListener(this, prize, promoView));
        PromoActionHandler.updateLoadingState(viewRef, notifier, false);

        if (exposureParams != null && !exposureParams.isEmpty()) {
            String spmId = exposureParams.getString("spmId");
            JSONObject extInfo = exposureParams.getJSONObject("extInfo");
            // A cashback prize is tagged "cashback", and every other prize type is tagged
            // "voucher".
            extInfo.put("prizeType", prize.isCashback() ? "cashback" : "voucher");
            extInfo.put("prizeId", prize.id);
            FoundationProvider.getInstance("APLUS_REWARDS").getMonitorService().expo(true, spmId, extInfo);
        }
    }

}
