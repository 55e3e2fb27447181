/*
 * Signs a string through the Security Guard Lite SDK and reports the outcome as a string map with
 * the keys success, result and error. getResult, getError and isSuccess read those keys back and
 * treat an empty map as having no result. sign catches any Throwable. A null manager, an empty
 * signature or an exception is recorded as success "false" together with an error message.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.text.TextUtils;

import com.alipay.plus.security.lite.ISecurityGuardLiteManager;
import com.alipay.plus.security.lite.SecurityGuardLiteManager;
import com.alipay.plus.security.lite.SecurityGuardLiteParamContext;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.HashMap;

public class MarketingV2SignUtils {
    public static final String OPEN_KEY_SIGN_INPUT = "INPUT";

    /**
     * Returns null for an empty map. A successful sign puts no error key in the map, so this also
     * returns null then.
     */
    public static String getError(HashMap<String, String> v2ResultMap) {
        if (v2ResultMap.isEmpty()) {
            return null;
        }
        return v2ResultMap.get("error");
    }

    public static String getResult(HashMap<String, String> v2ResultMap) {
        if (v2ResultMap.isEmpty()) {
            return null;
        }
        return v2ResultMap.get("result");
    }

    /**
     * Returns the string "true" or "false", not a boolean; an empty map gives "false". A non-empty
     * map without the key would give null, but maps built by sign always set it.
     */
    public static String isSuccess(HashMap<String, String> v2ResultMap) {
        if (v2ResultMap.isEmpty()) {
            return "false";
        }
        return v2ResultMap.get("success");
    }

    public static final String SIGN_METHOD_V2 = "signV2";

    /**
     * Get Sign
     */
    public static HashMap<String, String> sign(String stringWillSign, String authCode, String appKey) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(OPEN_KEY_SIGN_INPUT, stringWillSign);
        SecurityGuardLiteParamContext context = new SecurityGuardLiteParamContext();
        context.paramMap = paramsMap;
        // Request type 4 is passed to signRequest and repeated in the failure message.
        context.requestType = 4;
        context.appKey = appKey;
        HashMap<String, String> v2ResultMap = new HashMap<>();
        try {
            // The manager is looked up with the application context held by PromoManager and with
            // the given auth code.
            ISecurityGuardLiteManager sgMng = SecurityGuardLiteManager.getInstance(PromoManager.getInstance().getApplicationContext(), authCode);
            if (sgMng == null) {
                LogUtils.e("IAPPromo", "request data sign fail, sgMng is null");
                v2ResultMap.put("success", "false");
                v2ResultMap.put("error", "request data sign fail, sgMng is null");
            } else {
                String signResult = sgMng.signRequest(context, authCode);
                LogUtils.d("IAPPromo", "signV2Request = " + signResult);
                // A null or empty signature counts as failure, so a success map always carries a
                // non-empty result.
                if (!TextUtils.isEmpty(signResult)) {
                    v2ResultMap.put("success", "true");
                    v2ResultMap.put("result", signResult);
                } else {
                    v2ResultMap.put("success", "false");
                    v2ResultMap.put("error", "signV2Request fail,sign is null or empty");
                }
            }
        } catch (Throwable e) {
            // The message includes appKey and authCode, and the same text is logged and also
            // returned under the error key.
            String errorMessage = String.format("Cannot sign request! appKey = %s, authCode = %s, requestType = %d, errorMessage = %s",
                    context.appKey, authCode, 4, e.getMessage());
            LogUtils.e("IAPPromo", "signV2Request" + errorMessage);
            v2ResultMap.put("success", "false");
            v2ResultMap.put("error", errorMessage);
        }
        return v2ResultMap;
    }
}
