/*
 * Handles the two actions of the prize modal opened by LotteryTask. A button click sends the same
 * exposure event that LotteryTask sends, reading the parameters through the task. Closing the
 * modal reloads the promo view's data. Unlike the task, the view is kept by a direct reference, so
 * it stays reachable as long as this listener is.
 */
package promo.lottery;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.common.PrizeModalView;

public final class PrizeActionListener implements PrizeModalView.OnActionListener {

    public final LotteryTask lotteryTask;
    public final Prize prize;
    public final PromoView promoView;

    public PrizeActionListener(LotteryTask lotteryTask, Prize prize, PromoView promoView) {
        this.lotteryTask = lotteryTask;
        this.prize = prize;
        this.promoView = promoView;
    }

    @Override
    public final void onActionButtonClick() {
        // This is the same check and the same keys as LotteryTask.onSuccess, so a click reports
        // the prize type and ID again under the same spmId.
        if (lotteryTask.exposureParams != null && !lotteryTask.exposureParams.isEmpty()) {
            String spmId = lotteryTask.exposureParams.getString("spmId");
            JSONObject extInfo = lotteryTask.exposureParams.getJSONObject("extInfo");
            extInfo.put("prizeType", prize.isCashback() ? "cashback" : "voucher");
            extInfo.put("prizeId", prize.id);
            FoundationProvider.getInstance("APLUS_REWARDS").getMonitorService().expo(true, spmId, extInfo);
        }
    }

    @Override
    public final void onClose() {
        // Passing true to loadData reloads the view once the prize modal closes.
        promoView.loadData(true);
    }


}
