/*
 * Defines the logging contract used for marketing reports, together with shared event ids, event
 * names, keys and lists for building those reports.
 */
package com.iap.ac.android.marketing.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public interface LogProviderProtocol {
    /**
     * Interface fields are implicitly public static final, so implementers and callers share one
     * set of names.
     */
    String LOG_TYPE_MDAP = "imdap";
    String EVENT_ID_EVENT = "ac_marketing_sdk_event";
    String EVENT_ID_ERROR = "ac_marketing_sdk_error";
    String KEY_SPM_ID = "spmId";
    String KEY_RESULT_MESSAGE = "resultMessage";
    String KEY_EVENT_NAME = "eventName";
    String EVENT_NAME_EXPO = "exposure";
    String EVENT_NAME_CLICK = "clicked";
    String EVENT_NAME_INIT = "log_Interceptor_init";
    /**
     * Only the reference is final; the list itself is a mutable ArrayList shared by every user, so
     * any change is seen everywhere.
     */
    ArrayList<String> LOG_BIZ_TYPE_LIST = new ArrayList<>(Arrays.asList("TinyAppBiz-AC0001", "TinyAppBiz-eShop", "APlus-ExtMarketing"));
    /**
     * Also a mutable shared list behind a final reference.
     */
    List<String> SITE_NAME_BLACK_LIST = new ArrayList<>(Arrays.asList("GCASH", "TNG"));

    /**
     * 立即上传数据
     */
    void flush();

    /**
     * 上报点击事件
     */
    void reportClick(String spm, Map<String, String> params);

    /**
     * 上报错误信息
     */
    void reportError(String type, String spm, String resultMessage, Map<String, String> params);

    /**
     * 上报事件
     */
    void reportEvent(String type, String spm, Map<String, String> params);

    /**
     * 上报曝光事件
     */
    void reportExpo(String spm, Map<String, String> params);
}
