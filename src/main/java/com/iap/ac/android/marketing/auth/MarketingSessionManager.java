/*
 * Stores the rewards session in default shared preferences as string values: the client key, the
 * open ID, and two expiry times in absolute epoch seconds. From these values it decides which
 * login MarketingLoginService must run. refreshConfig and refreshSessionExpireTime turn the
 * relative seconds in login replies into absolute times. clearConfig blanks every value, so the
 * next check asks for a full auth login.
 */
package com.iap.ac.android.marketing.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.foundation.utils.MarketingSpUtil;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

public class MarketingSessionManager {

    public static final int ACTION_HOLD_LOGIN = 2;
    public static final int ACTION_AUTH_LOGIN = 1;
    public static final int ACTION_NO = 3;
    public static final String REWARDS_CLIENT_KEY = "rewardsClientKey";
    public static final String REWARDS_OPEN_ID = "rewardsOpenId";
    public static final String REWARDS_SESSION_EXPIRE_TIME = "sessionExpireTime";
    public static final String REWARDS_CLIENT_KEY_EXPIRE_TIME = "clientKeyExpireTime";
    private SharedPreferences sharedPreferences;

    private MarketingSessionManager() {
        Context context = PromoManager.getInstance().getContext();
        sharedPreferences = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
    }

    public static MarketingSessionManager getInstance() {
        return SessionManagerHolder.instance;
    }

    /**
     * Returns auth login when the key or open ID is empty or the key expiry has passed. Otherwise
     * it returns no action while now is at or before the session expiry, and hold login after
     * that. Example: with key expiry 1000 and session expiry 500, now 600 gives hold login and now
     * 1100 gives auth login.
     */
    public int checkAuthStates() {
        String clientKey = sharedPreferences.getString(REWARDS_CLIENT_KEY, "");
        String openId = sharedPreferences.getString(REWARDS_OPEN_ID, "");
        LogUtils.i("IAPPromo", "#checkAuthStates,  " + REWARDS_CLIENT_KEY + ":" + (TextUtils.isEmpty(clientKey) ? clientKey : "***") + ", " + REWARDS_OPEN_ID + ": " + openId);

        // The 432000 default applies only when the entry was never written, and it is already in
        // the past. An empty value, as clearConfig writes, skips the expiry test, but the empty
        // key written alongside it still forces auth login.
        String clientKeyExpireTime = sharedPreferences.getString(REWARDS_CLIENT_KEY_EXPIRE_TIME, "432000");
        long currentTimeMillis = System.currentTimeMillis();
        int secondTime = (int) (currentTimeMillis / 1000);

        if (TextUtils.isEmpty(clientKey) || TextUtils.isEmpty(openId) || (!TextUtils.isEmpty(clientKeyExpireTime) && secondTime > Integer.parseInt(clientKeyExpireTime))) {
            return ACTION_AUTH_LOGIN;
        }

        // Reaching here means the key and open ID are set. An empty session expiry then means no
        // action, and the 1800 default for a missing entry is already past, which gives hold
        // login.
        String sessionExpireTime = sharedPreferences.getString(REWARDS_SESSION_EXPIRE_TIME, "1800");
        if (TextUtils.isEmpty(clientKey) || TextUtils.isEmpty(openId) || TextUtils.isEmpty(sessionExpireTime) || (secondTime <= Integer.parseInt(sessionExpireTime))) {
            return ACTION_NO;
        } else {
            return ACTION_HOLD_LOGIN;
        }

    }


    /**
     * Writes empty strings rather than removing the keys, so the getString defaults in
     * checkAuthStates no longer apply afterwards. apply saves to disk asynchronously.
     */
    public void clearConfig() {
        LogUtils.d("IAPPromo", "#clearConfig");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(REWARDS_CLIENT_KEY, "");
        edit.putString(REWARDS_OPEN_ID, "");
        edit.putString(REWARDS_CLIENT_KEY_EXPIRE_TIME, "");
        edit.putString(REWARDS_SESSION_EXPIRE_TIME, "");
        edit.apply();
    }

    public String getClientKey() {
        return sharedPreferences.getString(REWARDS_CLIENT_KEY, "");
    }

    public String getOpenId() {
        return sharedPreferences.getString(REWARDS_OPEN_ID, "");
    }

    /**
     * The expiry arguments are seconds from now: clientKeyExpireTime 86400 at now T stores
     * T+86400. An empty argument leaves that stored time unchanged. A non-numeric key expiry
     * throws inside the try, so the session expiry is skipped, but the key and open ID are still
     * saved by apply.
     */
    public void refreshConfig(String key, String id, String clientKeyExpireTime, String expireTime) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(REWARDS_CLIENT_KEY, key);
        edit.putString(REWARDS_OPEN_ID, id);
        try {
            if (!TextUtils.isEmpty(clientKeyExpireTime)) {
                int secondTime = (int) (System.currentTimeMillis() / 1000 + Integer.parseInt(clientKeyExpireTime));
                String secondTimeStr = "" + secondTime;
                edit.putString(REWARDS_CLIENT_KEY_EXPIRE_TIME, secondTimeStr);
            }
            if (!TextUtils.isEmpty(expireTime)) {
                int secondTime = (int) (System.currentTimeMillis() / 1000 + Integer.parseInt(expireTime));
                String secondTimeStr = "" + secondTime;
                edit.putString(REWARDS_SESSION_EXPIRE_TIME, secondTimeStr);
            }
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "#refreshSession," + e.getLocalizedMessage());
        }
        edit.apply();
    }

    /**
     * Changes only the session expiry; the client key and its expiry stay as they are. Empty or
     * non-numeric input leaves the stored value unchanged.
     */
    public void refreshSessionExpireTime(String expireTime) {
        if (TextUtils.isEmpty(expireTime)) {
            return;
        }
        try {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            int secondTime = (int) (System.currentTimeMillis() / 1000 + Integer.parseInt(expireTime));
            String secondTimeStr = "" + secondTime;
            edit.putString(REWARDS_SESSION_EXPIRE_TIME, secondTimeStr);
            edit.apply();
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "#refreshSessionExpireTime," + e.getLocalizedMessage());
        }


    }

    /**
     * The JVM initializes this nested class, and so builds the instance, on the first getInstance
     * call. Class initialization makes this happen exactly once, even with concurrent callers.
     */
    public static final class SessionManagerHolder {
        public static final MarketingSessionManager instance = new MarketingSessionManager();
    }

}
