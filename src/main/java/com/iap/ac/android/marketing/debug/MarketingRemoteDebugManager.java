/*
 * Bridges to an optional debug manager found only by reflection. init builds that object with a
 * Context, calls its init and keeps the instance. Each monitor and startDebug call then forwards
 * its arguments to a method of the same name, looked up at call time. Before init has stored an
 * instance, every forwarding call does nothing. Any reflection failure is logged and swallowed, so
 * callers never see an exception. One shared instance is reached through the holder class.
 */
package com.iap.ac.android.marketing.debug;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.List;

public class MarketingRemoteDebugManager {

    private static final String TAG = "MarketingRemoteDebugManager";
    private Object mRemoteDebugManager;

    public static MarketingRemoteDebugManager getInstance() {
        return MarketingRemoteDebugManager.InstanceHolder.instance;
    }

    /**
     * Returns true when the debug class is not found on the classpath, which is the case in which
     * init returns at once.
     */
    private boolean isRemoteDebugClassExist() {
        return !MarketingUtils.checkClassExist("com.iap.ac.android.debug.RemoteDebugManager");
    }

    public void init(Context context) {
        if (isRemoteDebugClassExist()) {
            return;
        }
        // A second call keeps the first instance and ignores the Context passed later.
        if (mRemoteDebugManager != null) {
            LogUtils.d(TAG, "#init, already init");
            return;
        }
        try {
            Class<?> remoteDebugManagerClazz = Class.forName("com.iap.ac.android.debug.RemoteDebugManager");
            // The target needs a constructor taking one Context. The instance is stored before its
            // init is invoked, so if that init throws, the field stays set and the forwarding
            // methods still call through.
            mRemoteDebugManager = remoteDebugManagerClazz.getDeclaredConstructor(new Class[]{Context.class}).newInstance(context);
            Method init = remoteDebugManagerClazz.getMethod("init");
            init.invoke(mRemoteDebugManager);
        } catch (Exception e) {
            LogUtils.d(TAG, "#init, " + e.getLocalizedMessage());
        }
    }

    public void monitorJsapi(String apiName, JSONObject params, Object result) {
        if (mRemoteDebugManager == null) {
            return;
        }
        try {
            // The lookup uses exact parameter types, so the target must expose a public
            // monitorJsapi(String, JSONObject, Object). Otherwise the call is skipped with a log
            // line.
            Method monitorJsapi = mRemoteDebugManager.getClass().getMethod("monitorJsapi", new Class[]{String.class, JSONObject.class, Object.class});
            monitorJsapi.invoke(mRemoteDebugManager, apiName, params, result);
        } catch (Exception e) {
            LogUtils.d(TAG, "#monitorJsapi, " + e.getLocalizedMessage());
        }
    }

    public void monitorUploadLogToMdap(List<String> logs, Object result) {
        if (mRemoteDebugManager == null) {
            return;
        }
        try {
            Method monitorUploadLogToMdap = mRemoteDebugManager.getClass().getMethod("monitorUploadLogToMdap", List.class, Object.class);
            monitorUploadLogToMdap.invoke(mRemoteDebugManager, logs, result);
        } catch (Exception e) {
            LogUtils.d(TAG, "#monitorUploadLogToMdap, " + e.getLocalizedMessage());
        }
    }

    public void monitorUploadLogToPrivacyServer(JSONObject logs, Object result) {
        if (mRemoteDebugManager == null) {
            return;
        }
        try {
            Method monitorUploadLogToPrivacyServer = mRemoteDebugManager.getClass().getMethod("monitorUploadLogToPrivacyServer", new Class[]{JSONObject.class, Object.class});
            monitorUploadLogToPrivacyServer.invoke(mRemoteDebugManager, logs, result);
        } catch (Exception e) {
            LogUtils.d(TAG, "#monitorUploadLogToPrivacyServer, " + e.getLocalizedMessage());
        }
    }

    /**
     * Synchronized on the singleton, so two startDebug calls run one at a time; the monitor
     * methods are not synchronized.
     */
    public synchronized void startDebug(View button) {
        if (mRemoteDebugManager == null) {
            return;
        }
        try {
            Method startDebug = mRemoteDebugManager.getClass().getMethod("startDebug", new Class[]{View.class});
            startDebug.invoke(mRemoteDebugManager, button);
        } catch (Exception e) {
            LogUtils.d(TAG, "#startDebug, " + e.getLocalizedMessage());
        }
    }

    /**
     * The holder defers creating the singleton until it is first referenced, and JVM class
     * initialization creates it once.
     */
    public static final class InstanceHolder {
        public static final MarketingRemoteDebugManager instance = new MarketingRemoteDebugManager();
    }
}
