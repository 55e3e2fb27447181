/*
 * Serves as the single shared entry point of the promotion SDK. One of the two init methods stores
 * a config and then runs innerInit, which saves the context and starts the config, key, service,
 * emergency, widget render, locale, logging and remote debug managers in a fixed order. Hosts
 * register each PromoView under a position id with withPositionId, and the map holds those views
 * only weakly. Later calls such as renderPromoView, updatePromoView, setDisplayMode and setLocale
 * therefore reach only views that are still alive. Data requests go through the WidgetRender and
 * FoundationProvider instances named by INSTANCE_NAME, and the locale is refreshed before each
 * one.
 */
package com.iap.ac.android.marketing;

import app.promo.PromoDataProvider;
import app.promo.PromoImageLoader;
import app.promo.RenderResourceLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.WidgetRender;
import com.alipay.plus.tiny.dynamic.widget.api.DataCallback;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.iap.ac.android.biz.common.model.InitConfig;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.adapter.MarketingJsBridgeCallback;
import com.iap.ac.android.marketing.adapter.UserAuthorizationStatus;
import com.iap.ac.android.marketing.auth.MarketingLoginService;
import com.iap.ac.android.marketing.callback.GetPositionCallback;
import com.iap.ac.android.marketing.debug.MarketingRemoteDebugManager;
import com.iap.ac.android.marketing.foundation.MarketingEmergencyManager;
import com.iap.ac.android.marketing.foundation.SecretKeyManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.locale.LocaleManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.checkIn.CheckInLiteView;
import com.iap.ac.android.marketing.ui.checkIn.CheckInViewFold;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;
import com.iap.ac.android.marketing.utils.SpUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import theme.DarkModeChecker;

/**
 * Must invoke init function before using PromoManager.
 */
public class PromoManager {

    /**
     * Key for looking up the WidgetRender and FoundationProvider instances, so that innerInit,
     * getPosition, prefetch and clear all share one render and data setup.
     */
    public static final String INSTANCE_NAME = "APLUS_REWARDS";
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile PromoManager mInstance;

    /**
     * Stays null until one of the init methods runs; until then getApplicationContext, and
     * isPreviewMockData through it, throw a NullPointerException.
     */
    private Context mContext;
    /**
     * Only initWithPromoInitConfig fills this field, and only the deprecated init fills
     * mInitConfig; each call leaves the other field as it was.
     */
    private PromoInitConfig mPromoInitConfig;
    private InitConfig mInitConfig;
    /**
     * Starts as "light"; setDisplayMode overwrites it with any string, unchecked.
     */
    private String mDisplayMode = "light";

    /**
     * Maps a position id to a weakly held view, so registering a view here does not keep it alive.
     * Putting an existing id replaces the earlier view. Entries whose view was collected stay in
     * the map, but their get returns null.
     */
    private final HashMap<String, WeakReference<PromoView>> mPromoViewMap = new HashMap<>();

    /**
     * Returns the widget view for an id only when it is a CheckInLiteView. A missing id, a
     * collected PromoView or any other widget type gives null, and setDisplayMode and setLocale
     * skip those ids.
     */
    private CheckInLiteView getCheckInLiteViewFromMap(String positionId) {
        WeakReference<PromoView> promoViewRef = mPromoViewMap.get(positionId);
        if (promoViewRef == null) {
            return null;
        }

        PromoView promoView = promoViewRef.get();

        if (promoView == null) {
            return null;
        }
        View view = promoView.getWidgetView();
        if (view instanceof CheckInLiteView) {
            return (CheckInLiteView) view;
        }

        return null;
    }

    /**
     * Lazily creates the one instance with double-checked locking. The outer check avoids taking
     * the lock once the instance exists; the inner check stops two threads that both saw null from
     * each building a manager.
     */
    public static PromoManager getInstance() {
        if (mInstance == null) {
            synchronized (PromoManager.class) {
                if (mInstance == null) {
                    mInstance = new PromoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores the older InitConfig and runs the shared setup. Any exception is logged and
     * swallowed, so a failure part way through leaves the earlier setup steps done and the later
     * ones skipped, and the caller is not told.
     */
    @Deprecated
    public void init(Context context, InitConfig initConfig) {
        try {
            mInitConfig = initConfig;
            innerInit(context);
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "PromoManager#init error", e);
        }

    }

    /**
     * Non-deprecated counterpart of init: stores the PromoInitConfig, then runs the same setup
     * with the same catch-and-log handling.
     */
    public void initWithPromoInitConfig(Context context, PromoInitConfig promoInitConfig) {
        try {
            mPromoInitConfig = promoInitConfig;
            innerInit(context);
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "PromoManager#initialize error", e);
        }
    }

    /**
     * Returns null when the id was never registered or its view has been garbage collected.
     */
    private PromoView getPromoViewByPosition(String positionId) {
        WeakReference<PromoView> promoViewRef = mPromoViewMap.get(positionId);
        if (promoViewRef != null) {
            return promoViewRef.get();
        }
        return null;
    }

    /**
     * The assets config is loaded first because the secret key and preview-data checks below read
     * its flags. The secret key manager starts only when the SecurityGuardLite class is on the
     * classpath and the config asks for V2 signing.
     */
    private void innerInit(Context context) {
        this.mContext = context;
        LoadAssetsConfigManager.getInstance().init();
        if (hasSecurityGuardLiteLibrary() && LoadAssetsConfigManager.getInstance().isSignV2()) {
            SecretKeyManager.getInstance().init();
        }
        MarketingExtServiceProvider.getInstance().init();
        // In preview-data mode, every init clears the stored login and reports a
        // clear_user_authorization_status event.
        if (LoadAssetsConfigManager.getInstance().isPreviewDataEnabled()) {
            MarketingLoginService.getInstance().clear();
            reportClearUserAuthorizationStatus();
        }
        MarketingEmergencyManager.getInstance().init();

        // Sets up the shared render instance with this module's data provider, image loader and
        // resource loader; getPosition and prefetch depend on this setup.
        WidgetRender.getInstance(INSTANCE_NAME).init(context, new PromoDataProvider(), new PromoImageLoader(), new RenderResourceLoader());
        LocaleManager.getInstance().refreshLocale(context);
        LogliteUtils.onLogInitCompleted();
        MarketingRemoteDebugManager.getInstance().init(context);
    }

    /**
     * clear local cache
     */
    public void clear() {
        // The success flag in the clear_cache event reflects only the widget cache clear, not the
        // login clear that follows it.
        boolean isSuccess = FoundationProvider.getInstance(INSTANCE_NAME).getWidgetDataManager().clear();
        MarketingLoginService.getInstance().clear();
        JSONObject clearCacheResult = new JSONObject();
        clearCacheResult.put("success", isSuccess);
        clearCacheResult.put("runtimeEnv", "Android");
        clearCacheResult.put("sdkVersion", "1.8.2.20250415");
        FoundationProvider.getInstance(INSTANCE_NAME).getMonitorService().event("clear_cache",  clearCacheResult);
    }

    /**
     * get application context
     */
    public Context getApplicationContext() {
        // Throws a NullPointerException if called before init, because mContext is still null.
        return mContext.getApplicationContext();
    }

    /**
     * get context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * get display mode
     */
    public String getDisplayMode() {
        return mDisplayMode;
    }


    /**
     * Null unless the deprecated init was used.
     */
    public InitConfig getInitConfig() {
        return mInitConfig;
    }

    public String getLocale() {
        return LocaleManager.getInstance().getLocale();
    }

    /**
     * get by position id
     */
    public void getPosition(QueryWidgetData queryWidgetData, final GetPositionCallback getPositionCallback) {
        // A null callback makes the whole call a no-op, with no data fetched.
        if (null == getPositionCallback) {
            return;
        }
        LocaleManager.getInstance().refreshLocale(mContext);
        // Overwrites any languageCode the caller set with the freshly refreshed locale.
        queryWidgetData.languageCode = LocaleManager.getInstance().getLocale();
        WidgetRender.getInstance(INSTANCE_NAME).getWidgetData(queryWidgetData, new DataCallback() {
            @Override
            public void onDataReturn(List<Widget> widgets) {
                // Only the first widget is passed on; a null or empty list gives the callback
                // null.
                Widget widget = null;
                if (widgets != null && !widgets.isEmpty()) {
                    widget = widgets.get(0);
                }
                getPositionCallback.onDataReturn(widget);
            }
        });
    }

    /**
     * Null unless initWithPromoInitConfig was used.
     */
    public PromoInitConfig getPromoInitConfig() {
        return mPromoInitConfig;
    }

    public RewardsUserInfo getUserInfo() {
        return RewardsUserInfoManager.getInstance().getUserInfo();
    }

    /**
     * @return whether the SecurityGuardLite library is present
     */
    public boolean hasSecurityGuardLiteLibrary() {
        // Checks by class name at runtime, so the library can be absent from the build; innerInit
        // uses the result to decide whether to start the secret key manager.
        String securityGuardLiteClassName = "com.alipay.plus.security.lite.SecurityGuardLiteManager";
        return MarketingUtils.checkClassExist(securityGuardLiteClassName);
    }

    public void invokeJsApi(String apiName, MarketingJsBridgeCallback callback) {
        MarketingExtServiceProvider.getInstance().invokeJsApi(apiName, callback);
    }

    /**
     * @return is light mode or not
     */
    public boolean isLightMode() {
        // Reads the theme through the stored context and does not look at the mDisplayMode string
        // set by setDisplayMode.
        return DarkModeChecker.isLightMode(this.getContext());
    }

    /**
     * @return is demo mode or not
     */
    public boolean isPreviewMockData() {
        // True only when all three conditions hold: the assets config enables preview data, the
        // emergency switch has not disabled it, and the saved status is NOT_AUTHORIZED.
        UserAuthorizationStatus authorizationStatus = SpUtils.getUserAuthorizationStatus(PromoManager.getInstance().getApplicationContext());
        return LoadAssetsConfigManager.getInstance().isPreviewDataEnabled() && !MarketingEmergencyManager.getInstance().isPreviewDataDisable() && UserAuthorizationStatus.NOT_AUTHORIZED == authorizationStatus;
    }


    /**
     * Prefetch data
     */
    public void prefetch() {
        // The locale is refreshed first so that the data is fetched for the current language.
        LocaleManager.getInstance().refreshLocale(mContext);
        WidgetRender.getInstance(INSTANCE_NAME).fetchAllData(LocaleManager.getInstance().getLocale());
    }

    public void registerServices(List<Class<?>> serviceList) throws Exception {
        MarketingExtServiceProvider.getInstance().registerServices(serviceList);
    }

    /**
     * Removes the stored rewards user info.
     */
    public void removeUserInfo() {
        RewardsUserInfoManager.getInstance().removeUserInfo();
    }

    /**
     * An unknown or collected position is silently ignored.
     */
    public void renderPromoView(String positionId) {
        LogUtils.e("IAPPromo", "PromoManager#renderPromoView positionId = " + positionId);
        PromoView promoView = getPromoViewByPosition(positionId);
        if (promoView != null) {
            LogUtils.e("IAPPromo", "PromoManager#renderPromoView");
            promoView.render();
        }
    }

    /**
     * Always reports success as the string "true", with no details of what was cleared.
     */
    public void reportClearUserAuthorizationStatus() {
        HashMap<String, String> param = new HashMap<>();
        param.put("success", "true");
        LogliteUtils.reportEvent("clear_user_authorization_status", param);
    }

    /**
     * set display mode.
     */
    public void setDisplayMode(String displayMode) {
        LogUtils.e("IAPPromo", "PromoManager#setDisplayMode displayMode = " + displayMode);
        // Only CheckInLiteView widgets are rendered again after the mode changes; other registered
        // views are not touched here.
        mDisplayMode = displayMode;
        for (String positionId : mPromoViewMap.keySet()) {
            CheckInLiteView checkInLiteView = getCheckInLiteViewFromMap(positionId);
            if (checkInLiteView == null) {
                continue;
            }
            checkInLiteView.realRender();
        }
    }

    /**
     * set locale.
     */
    public void setLocale(String locale) {
        LogUtils.d("IAPPromo", "#PromoManager setLocale locale = " + locale);
        // Stores the locale, then makes each live CheckInLiteView fetch and update its block;
        // other view types are not refreshed here.
        LocaleManager.getInstance().setLocale(locale);
        for (String positionId : mPromoViewMap.keySet()) {
            CheckInLiteView checkInLiteView = getCheckInLiteViewFromMap(positionId);
            if (checkInLiteView == null) {
                continue;
            }
            checkInLiteView.fetchAndUpdateBlock();
        }
    }

    /**
     * When the id has a live view, only a CheckInLiteView reacts, through onCheckInSuccess, and
     * other widget types are left alone. When the id has no live view, every live registered view
     * with a widget is refreshed: CheckInViewFold refetches its block and any other widget calls
     * PromoView.update.
     */
    public void updatePromoView(String positionId) {
        LogUtils.e("IAPPromo", "PromoManager#updatePromoView positionId = " + positionId);
        PromoView promoView = getPromoViewByPosition(positionId);
        if (promoView != null) {
            View view = promoView.getWidgetView();
            if (view instanceof CheckInLiteView) {
                ((CheckInLiteView) view).onCheckInSuccess();
                LogUtils.e("IAPPromo", "PromoManager#updatePromoView");
            }
        } else {
            // Example: with ids A and B registered and live, updatePromoView("C") refreshes both A
            // and B.
            for (Map.Entry<String, WeakReference<PromoView>> promoViewRef : mPromoViewMap.entrySet()) {
                WeakReference<PromoView> promoViewWeakReference = promoViewRef.getValue();
                if (promoViewWeakReference == null) {
                    continue;
                }
                PromoView target = promoViewWeakReference.get();
                if (target == null) {
                    continue;
                }

                View view = target.getWidgetView();

                if (view == null) {
                    continue;
                }
                if (view instanceof CheckInViewFold) {
                    ((CheckInViewFold) view).fetchAndUpdateBlock();
                } else {
                    target.update();
                }
            }

        }
    }

    /**
     * An empty id or a null view is ignored. Otherwise the view is stored weakly, replacing any
     * earlier view under the same id.
     */
    public void withPositionId(String positionId, PromoView promoView) {
        LogUtils.e("IAPPromo", "PromoManager#withPositionId positionId = " + positionId);
        if (TextUtils.isEmpty(positionId) || promoView == null) {
            return;
        }
        mPromoViewMap.put(positionId, new WeakReference<>(promoView));
    }
}
