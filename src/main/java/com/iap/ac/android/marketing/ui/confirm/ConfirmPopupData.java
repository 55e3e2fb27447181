/*
 * Holds one confirm-popup payload: a type tag, tracking spm info with extra and biz tags, and raw
 * voucher JSON.
 */
package com.iap.ac.android.marketing.ui.confirm;

import com.alibaba.fastjson.JSONObject;

public class ConfirmPopupData {
    public String type;
    public SpmInfo spmInfo;
    public JSONObject data;

    public static class SpmInfo {
        public JSONObject spm;
        public JSONObject extInfo;
        public JSONObject bizTag;
    }
}
