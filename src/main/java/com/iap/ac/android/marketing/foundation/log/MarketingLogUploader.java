/*
 * Loglite upload proxy: each batch is split so that entries mentioning LOG_ERROR go to the MDAP
 * endpoint, and the rest are encrypted one by one with the log config's dk and posted to the
 * privacy server at logConfig.url. The callback receives the privacy server's result, or false
 * after any error, and such an error is itself reported as a LOG_ERROR event.
 */
package com.iap.ac.android.marketing.foundation.log;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.loglite.api.uploadProxy.IUploadCallback;
import com.iap.ac.android.loglite.api.uploadProxy.IUploadProxy;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.ArrayList;

public class MarketingLogUploader implements IUploadProxy {
    private final String productVersion;
    private final LocalConfigModel.LogModel logConfig;
    /**
     * productVersion is used only for MDAP uploads; logConfig supplies instId, dk, url and
     * clientId for privacy uploads.
     */
    public MarketingLogUploader(String productVersion, LocalConfigModel.LogModel logConfig) {
        this.productVersion = productVersion;
        this.logConfig = logConfig;
    }


    @Override
    public void upload(String[] encryptedLogs, String bizType, IUploadCallback uploadCallback) {
        // Entries containing "LOG_ERROR", the event name reported below when this uploader fails,
        // go to MDAP instead of the privacy server. A batch holding only such entries is reported to
        // the callback as successful.
        ArrayList<String> mdapLogList = new ArrayList<>();
        ArrayList<String> privacyLogList = new ArrayList<>();
        for (String log : encryptedLogs) {
            if (log.contains("LOG_ERROR")) {
                mdapLogList.add(log);
            } else {
                privacyLogList.add(log);
            }
        }
        if (!mdapLogList.isEmpty()) {
            LogUploadUtil.uploadLogToMdap("https://logs.example/loggw/logUpload.do", mdapLogList, productVersion);
        }
        // An empty batch skips this branch and posts an empty dataList to the privacy server.
        if (!mdapLogList.isEmpty() && privacyLogList.isEmpty()) {
            uploadCallback.onResult(true);
        } else {
            try {
                JSONObject logParamMap = new JSONObject();
                JSONArray logList = new JSONArray();
                // instId is sent as an empty string when unset. logParamMap holds the logList
                // reference, so entries added below become part of the payload.
                logParamMap.put("instId", TextUtils.isEmpty(logConfig.instId) ? "" : logConfig.instId);
                logParamMap.put("dataList", logList);
                for (String log : privacyLogList) {
                    long start = System.currentTimeMillis();
                    String encryptedLog = EncryptUtil.encrypt(log, logConfig.dk);
                    logList.add(encryptedLog);
                    Log.d("IAPPromo", "encrypt timecost: " + (System.currentTimeMillis() - start));
                }
                boolean result = LogUploadUtil.uploadLogToPrivacyServer(logConfig.url, logConfig.clientId, logParamMap);
                uploadCallback.onResult(result);
            } catch (Throwable e) {
                LogUtils.e("IAPConnect", "customizeLogUploader exception:" + e.getMessage());
                LogliteUtils.reportError("LOG_ERROR", "upload error:" + e.getMessage());
                LogliteUtils.flush();
                uploadCallback.onResult(false);
            }
        }
    }

}
