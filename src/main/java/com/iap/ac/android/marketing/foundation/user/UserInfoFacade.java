/*
 * Keeps the current user's info for the marketing module and registers itself with
 * ACUserInfoManager when the component is initialized. setUserInfo stores the given object and
 * fills an empty openId from SPIManager. Until user info is set, getOpenId falls back to
 * SPIManager. The static initialization flag is shared by all instances and is cleared and then
 * set again inside a lock on the instance, around the registration.
 */
package com.iap.ac.android.marketing.foundation.user;

import android.content.Context;
import android.text.TextUtils;

import com.iap.ac.android.biz.common.internal.foundation.facade.BaseFacade;
import com.iap.ac.android.biz.common.model.CommonConfig;
import com.iap.ac.android.biz.common.spi.SPIManager;
import com.iap.ac.android.common.account.ACUserInfo;
import com.iap.ac.android.common.account.ACUserInfoManager;
import com.iap.ac.android.common.account.IUserInfoManager;
import com.iap.ac.android.common.log.ACLog;

public class UserInfoFacade extends BaseFacade implements IUserInfoManager {
    /**
     * Static, so it reflects the most recent initComponent call of any instance; isInitialized
     * reads it without taking the lock.
     */
    private static boolean mInitialized;
    private ACUserInfo mUserInfo;

    @Override
    public String getOpenId() {
        // With no user info stored, every call asks SPIManager again; the value is not cached.
        if (mUserInfo == null) {
            ACLog.w("IAPPromo", "UserInfoFacade#getOpenId userInfo is null, try to get from SPIManager#getOpenId");
            return SPIManager.getInstance().getOpenId();
        }
        return mUserInfo.openId;
    }

    @Override
    public ACUserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    public void initComponent(Context context, String appKey, CommonConfig configParams) {
        super.initComponent(context, appKey, configParams);
        synchronized (UserInfoFacade.this) {
            ACLog.i("IAPPromo", "UserInfoFacade init");
            // Cleared before registration, so if setUserInfoManager throws, the component reports
            // itself as not initialized.
            mInitialized = false;
            ACUserInfoManager.setUserInfoManager(this, appKey);
            ACLog.i("IAPPromo", "UserInfoFacade, initComponent finish, openId: " + getOpenId());
            mInitialized = true;
        }
    }

    @Override
    public boolean isInitialized() {
        return mInitialized;
    }

    @Override
    public boolean setUserInfo(ACUserInfo userInfo) {
        this.mUserInfo = userInfo;
        // The stored reference is the caller's object, so the filled-in openId also shows up in
        // the caller's instance; passing null clears the stored info.
        if (this.mUserInfo != null && TextUtils.isEmpty(this.mUserInfo.openId)) {
            this.mUserInfo.openId = SPIManager.getInstance().getOpenId();
        }
        return true;
    }
}
