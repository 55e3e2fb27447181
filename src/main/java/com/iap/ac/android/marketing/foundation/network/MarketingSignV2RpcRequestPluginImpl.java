/*
 * Signs outgoing RPC request content with the V2 scheme and reports telemetry around each attempt.
 * signV2Request builds an app key from the request's app info and the environment, reports a start
 * event, and delegates signing to MarketingV2SignUtils. It then reports the outcome and elapsed
 * time before returning the signature taken from the sign result. Empty content skips signing and
 * returns null after a failure report.
 */
package com.iap.ac.android.marketing.foundation.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iap.ac.android.biz.common.ACManager;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.interfaces.SignV2RpcRequestPlugin;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.foundation.utils.MarketingV2SignUtils;

import java.util.HashMap;
import java.util.Map;

public class MarketingSignV2RpcRequestPluginImpl implements SignV2RpcRequestPlugin {

    private static final String EVENT_NAME_START_SIGN = "start_sign";
    private static final String EVENT_NAME_SIGN_RESULT = "sign_result";

    @Override
    public String signV2Request(@NonNull RpcAppInfo rpcAppInfo, @NonNull String signType, @NonNull String content, @NonNull Map<String, String> requestParams) {
        if (TextUtils.isEmpty(content)) {
            String desc = "the content is empty, will not do signing.";
            ACLog.w("IAPConnect", desc);
            // The failure is reported with a zero duration because no signing was attempted.
            reportSignatureResult("false", desc, "signV2", 0L);
            return null;
        }

        // The app key is the RPC app key, an underscore and the upper-cased environment; for
        // example, app key "app1" with environment "prod" gives "app1_PROD". The global common
        // config supplies the default environment.
        String appKey = getAppKey(rpcAppInfo) + "_" + ACManager.getInstance().getCommonConfig().envType.toUpperCase();
        LocalConfigModel.RPCModel localConfigModel = LoadAssetsConfigManager.getInstance().getRPCConfig();
        // When local RPC config exists, the environment is derived from it and the gateway URL
        // instead, replacing the default key.
        if (localConfigModel != null) {
            appKey = getAppKey(rpcAppInfo) + "_" +  MarketingUtils.getCurrentEnvType(localConfigModel, rpcAppInfo.rpcGateWayUrl).toUpperCase();
        }
        String authCode = getAuthCode(rpcAppInfo);
        reportStartSign(appKey, authCode);
        long startTime = System.currentTimeMillis();
        HashMap<String, String> signResult = MarketingV2SignUtils.sign(content, authCode, appKey);
        // Elapsed time is truncated to whole seconds, so a signing that takes 1999 ms reports 1.
        long duringTime = (System.currentTimeMillis() - startTime) / 1000;
        reportSignatureResult(MarketingV2SignUtils.isSuccess(signResult), MarketingV2SignUtils.getError(signResult), "signV2", duringTime);
        return MarketingV2SignUtils.getResult(signResult);
    }

    private String getAppKey(@NonNull RpcAppInfo rpcAppInfo) {
        ACLog.w("IAPConnect", "getAppKey = " + rpcAppInfo.appKey);
        return rpcAppInfo.appKey;
    }

    private String getAuthCode(@NonNull RpcAppInfo rpcAppInfo) {
        ACLog.w("IAPConnect", "getAuthCode called");
        return rpcAppInfo.authCode;
    }

    private void reportStartSign(String appKey, String authCode) {
        HashMap<String, String> details = new HashMap<>();
        details.put("appkey", appKey);
        // Only whether an auth code is present is reported, as "true" or "false", never its value.
        details.put("authCode", String.valueOf(!TextUtils.isEmpty(authCode)));
        LogliteUtils.reportEvent(EVENT_NAME_START_SIGN, details);
    }

    private static void reportSignatureResult(String success, String error, String signMethod, long duration) {
        HashMap<String, String> details = new HashMap<>();
        // String.valueOf turns a null success into the text "null". The error detail is added only
        // for an explicit "false", so a null success also leaves it out.
        details.put("success", String.valueOf(success));
        if ("false".equals(success)) {
            details.put("error", error);
        }
        details.put("sdkVersion", "2.16.0");
        details.put("signType", signMethod);
        details.put("duration", "" + duration);
        LogliteUtils.reportEvent(EVENT_NAME_SIGN_RESULT, details);
    }
}
