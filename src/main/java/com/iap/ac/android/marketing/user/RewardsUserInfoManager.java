/*
 * Holds the rewards user's identifiers as a process-wide singleton, caching one RewardsUserInfo in
 * memory and persisting it as JSON under the "rewardUserInfo" key in the default shared
 * preferences. getUserInfo lazily loads the stored JSON on first use, updateUserInfo replaces both
 * copies, and removeUserInfo clears both. Storage goes through the context returned by
 * PromoManager, which has to be available before these methods touch preferences.
 */
package com.iap.ac.android.marketing.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.foundation.utils.MarketingSpUtil;

public class RewardsUserInfoManager {

    private static final String TAG = "RewardsUserInfoManager";

    /**
     * In-memory copy; null means not yet loaded or cleared.
     */
    private RewardsUserInfo mUserInfo;

    public static RewardsUserInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getOpenId() {
        // Reads only the in-memory copy and never loads from preferences, so it returns an empty
        // string until getUserInfo or updateUserInfo has filled the cache.
        RewardsUserInfo userInfo = mUserInfo;
        if (userInfo == null) {
            return "";
        }
        return userInfo.openId;
    }

    public RewardsUserInfo getUserInfo() {
        if (mUserInfo == null) {
            // Not cached in memory yet: load from shared preferences
            Context context = PromoManager.getInstance().getContext();
            SharedPreferences preferences = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
            String userJson = preferences.getString("rewardUserInfo", "");
            // With no stored JSON this returns null and leaves the cache empty, so the next call
            // reads preferences again.
            if (TextUtils.isEmpty(userJson)) {
                return null;
            }
            // fastjson maps the JSON fields onto RewardsUserInfo by name.
            mUserInfo = JSON.parseObject(userJson, RewardsUserInfo.class);
        }
        Log.d(TAG, "updateUserInfo userInfo = " + mUserInfo.userId);
        return mUserInfo;
    }

    /**
     * Clears both the in-memory copy and the stored copy.
     */
    public void removeUserInfo() {
        mUserInfo = null;
        Context context = PromoManager.getInstance().getContext();
        SharedPreferences preferences = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("rewardUserInfo");
        editor.apply();
    }

    public void updateUserInfo(RewardsUserInfo userInfo) {
        // userInfo must be non-null, since its userId is read here for logging.
        Log.d(TAG, "updateUserInfo userInfo = " + userInfo.userId);
        mUserInfo = userInfo;
        Context context = PromoManager.getInstance().getContext();
        SharedPreferences preferences = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("rewardUserInfo", JSON.toJSONString(userInfo));
        // apply writes to disk asynchronously, but the in-memory copy is already updated, so reads
        // in this process see the new value at once.
        editor.apply();
    }


    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder, and class
     * initialization guarantees it is created once.
     */
    public static final class InstanceHolder {
        public static final RewardsUserInfoManager INSTANCE = new RewardsUserInfoManager();
    }
}
