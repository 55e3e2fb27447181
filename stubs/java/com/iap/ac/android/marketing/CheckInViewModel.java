// Stand-in for com.iap.ac.android.marketing.CheckInViewModel (the IAP marketing container's check-in model, a host
// program's API): no host answers here, so check-in, sign and notification requests fail and nothing is signed.
package com.iap.ac.android.marketing;

import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.marketing.rpc.model.result.CheckInNotificationQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.CheckInResult;
import com.iap.ac.android.marketing.rpc.model.result.UserSignAgreementResult;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.common.SpmData;

import java.util.Map;

public class CheckInViewModel {
    public interface CheckInCallback {
        void onSuccess(CheckInResult result);

        void onFailure(Exception e);
    }

    public interface EnableCheckInNotificationCallback {
        void onSuccess(CheckInNotificationQueryResult result);

        void onFailure(Exception e);
    }

    public interface SignCallback {
        void onSuccess(UserSignAgreementResult result);

        void onFailure(Exception e);
    }

    public void handleCheckIn(CheckInConfig config, String chInfo, SpmData spmData, String templateCode, CheckInCallback callback) {
        callback.onFailure(new IllegalStateException("no marketing host"));
    }

    public void handleEnableNotification(boolean enable, EnableCheckInNotificationCallback callback) {
        callback.onFailure(new IllegalStateException("no marketing host"));
    }

    public void handleSign(SignCallback callback) {
        callback.onFailure(new IllegalStateException("no marketing host"));
    }

    /**
     * Fixed at false in this stub, so no user ever counts as signed.
     */
    public boolean isSigned() {
        return false;
    }

    public void spmClick(String spmId, SpmData spmData, String positionId, CheckInConfig config) {
    }

    public void spmExpo(String spmId, SpmData spmData, String positionId, CheckInConfig config) {
    }

    public void spmClick(String spmId, SpmData spmData, JSONObject spmExtInfo, Map<String, String> extra) {
    }
}
