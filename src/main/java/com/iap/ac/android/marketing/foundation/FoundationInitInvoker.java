/*
 * Initializes the marketing foundation components by reflection in a fixed order: log, user info,
 * then network. For each registered class name it loads the class and creates an instance with its
 * no-argument constructor. It then calls that instance's initComponent(Context, String,
 * CommonConfig) with the shared context, the config and a fixed business name. The first failure
 * stops the remaining components and is logged and reported as an SDK init error. The elapsed time
 * is logged either way.
 */
package com.iap.ac.android.marketing.foundation;

import android.content.Context;

import com.iap.ac.android.biz.common.model.CommonConfig;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class FoundationInitInvoker {
    private static final String COMPONENT_LOG = "log";
    private static final String COMPONENT_NETWORK = "network";
    private static final String COMPONENT_USER_INFO = "userInfo";
    private static final String EVENT_NAME_SDK_INIT_ERROR = "SDK_INIT_ERROR";
    private static FoundationInitInvoker mInstance = new FoundationInitInvoker();
    /**
     * LinkedHashMap keeps insertion order, which fixes the order in which the components are
     * initialized.
     */
    private static final Map<String, String> FOUNDATION_MAP = new LinkedHashMap<>();

    static {
        FOUNDATION_MAP.put(COMPONENT_LOG, "com.iap.ac.android.marketing.foundation.log.MarketingLogFacade");
        FOUNDATION_MAP.put(COMPONENT_USER_INFO, "com.iap.ac.android.marketing.foundation.user.UserInfoFacade");
        FOUNDATION_MAP.put(COMPONENT_NETWORK, "com.iap.ac.android.marketing.foundation.network.NetworkFacade");
    }

    public static FoundationInitInvoker getInstance() {
        return mInstance;
    }

    private void invokeInitComponent(String foundationClass, Context applicationContext, String foundationName, CommonConfig commonConfig)
            throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Class<?> foundationClazz = Class.forName(foundationClass);
        // getDeclaredMethod sees only methods declared on that class itself, not inherited ones.
        Method initComponentMethod = foundationClazz.getDeclaredMethod("initComponent", new Class[]{Context.class, String.class, CommonConfig.class});
        initComponentMethod.invoke(foundationClazz.newInstance(), applicationContext, foundationName, commonConfig);
    }

    public void init(Context applicationContext, CommonConfig commonConfig) {
        long start = System.currentTimeMillis();
        // The try wraps the whole loop, so if the log component fails, neither userInfo nor
        // network is initialized.
        try {
            for (String foundationName : FOUNDATION_MAP.keySet()) {
                // The map key is not passed on; every component receives the same name
                // "marketing_biz".
                invokeInitComponent(FOUNDATION_MAP.get(foundationName), applicationContext, "marketing_biz", commonConfig);
            }
        } catch (Throwable e) {
            // getCause yields the component's own exception when initComponent threw; for load or
            // lookup failures it may be null.
            ACLog.e("IAPConnect", "init exception:" + e.getCause());
            LogliteUtils.reportError(EVENT_NAME_SDK_INIT_ERROR, "init exception:" + e.getCause());
        }
        ACLog.i("IAPConnect", "init time cost:" + (System.currentTimeMillis() - start));
    }
}
