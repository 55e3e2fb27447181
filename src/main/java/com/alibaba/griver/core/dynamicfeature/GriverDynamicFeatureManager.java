/*
 * Installs on-demand feature modules through a DynamicFeatureManagerProxy, driven by
 * GriverDynamicFeatureConfig. startInstall gates on the proxy class and the installer package,
 * then schedules a task on the Griver scheduled executor after the configured delay. It also
 * subscribes to config changes so that any change cancels and reschedules the install. The task
 * creates the proxy lazily and starts the install, optionally showing a confirmation dialog
 * through GriverDynamicFeatureExtension. The proxy's state updates reach onStateUpdate, which sets
 * sInstalledFromDynamic and reports monitor events. needsInstall and compatiblePreInstall share
 * the same proxy to check for missing modules and attach a hidden WebView.
 */
package com.alibaba.griver.core.dynamicfeature;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.monitor.GriverMonitor;
import com.alibaba.griver.base.common.monitor.MonitorMap;
import com.alibaba.griver.base.common.utils.ReflectUtils;
import com.alibaba.plus.dynamicfeature.base.InstallErrorEnumCode;
import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.base.InstallSessionEnumStatus;
import com.alibaba.plus.dynamicfeature.extension.DynamicFeatureManagerProxy;
import com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl;
import com.google.android.play.core.splitinstall.SplitInstallHelper;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GriverDynamicFeatureManager {
    public static final String TAG = "GriverDynamicFeatureManager";
    /**
     * Set true when a module reports already installed or reaches INSTALLED, and false on FAILED
     * or CANCELED.
     */
    public static boolean sInstalledFromDynamic = false;
    /**
     * Generated once per process, so compatiblePreInstall can find the WebView it added and avoid
     * adding a second one.
     */
    public static final int preInstallViewId = View.generateViewId();
    /**
     * Once needsInstall finds a missing module this becomes true, and compatiblePreInstall then
     * skips the module check.
     */
    public boolean pendingPreInstall = false;
    /**
     * Session id from the latest onSuccess; the config-change handler passes it to cancelInstall.
     */
    public int sessionId;
    /**
     * The future and the task are both kept so a config change can drop a queued run and cancel
     * the scheduled one.
     */
    public ScheduledFuture<?> scheduledInstall;
    public DynamicFeatureManagerProxy proxy;
    public long installStartTime = 0L;
    public Runnable installTask;
    /**
     * Set by startInstall and cleared by the first onPreStart that shows the dialog, so the dialog
     * appears at most once per startInstall call.
     */
    public boolean showInstallDialog = false;


    public static GriverDynamicFeatureManager getInstance() {
        return GriverDynamicFeatureManagerInner.sInstance;
    }

    public static class GriverDynamicFeatureManagerInner {
        public static GriverDynamicFeatureManager sInstance = new GriverDynamicFeatureManager();
    }

    private GriverDynamicFeatureManager() {

    }

    public final void scheduleInstall(List<String> moduleNames, long delayTime, Context context) {
        // A null list (config disabled) or an empty one schedules nothing.
        if (moduleNames == null || moduleNames.isEmpty()) {
            RVLogger.d(TAG, "startInstall moduleNames is empty");
            return;
        }
        installTask = () -> {
            // The proxy is created once and reused, including by needsInstall.
            if (proxy == null) {
                proxy = createProxy(context);
            }

            try {
                RVLogger.d(TAG, "startInstall moduleNames=" + moduleNames);
                // Start time used by reportInstallSuccess to compute the download cost.
                installStartTime = System.currentTimeMillis();
                proxy.startInstall(context, moduleNames, new DynamicFeatureManagerProxy.DynamicFeatureInstallListener() {
                    @Override
                    public void onAlreadyInstalled(InstallModuleType alreadyInstalledItem) {
                        if (alreadyInstalledItem == null) {
                            return;
                        }

                        GriverDynamicFeatureExtension ext = RVProxy.get(GriverDynamicFeatureExtension.class, true);
                        if (ext != null) {
                            ext.onAlreadyInstalled(alreadyInstalledItem);
                        }

                        RVLogger.d(TAG, "startInstall onAlreadyInstalled " + alreadyInstalledItem);
                        sInstalledFromDynamic = true;
                    }

                    @Override
                    public void onCanceled() {
                        RVLogger.d(TAG, "startInstall onCanceled");
                    }

                    @Override
                    public void onFailure(@NonNull InstallErrorEnumCode e) {
                        RVLogger.e(TAG, "startInstall onFailure e " + e);
                    }

                    @Override
                    public void onPreStart(@NonNull DynamicFeatureManagerProxy.InstallConfirmListener installConfirmListener, @NonNull List<? extends InstallModuleType> preStartItems) {
                        GriverDynamicFeatureExtension ext = RVProxy.get(GriverDynamicFeatureExtension.class, true);
                        // The dialog is used only when the flag is set and an extension is
                        // registered; clearing the flag first makes later onPreStart calls confirm
                        // directly.
                        if (showInstallDialog && ext != null) {
                            showInstallDialog = false;
                            // The dialog is shown on the main thread.
                            ExecutorUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ext.showDialog(new GriverDynamicFeatureExtension.DynamicFeatureDialogCallback() {
                                            @Override
                                            public void onCancel() {
                                                RVLogger.d(TAG, "startInstall dialog onCancel");
                                                // A dismissed dialog is reported with code 1000, the
                                                // same code used for the CANCELED state.
                                                reportInstallError(1000, "startInstall dialog onCancel");
                                            }

                                            @Override
                                            public void onConfirm() {
                                                // Confirmation moves off the main thread onto the
                                                // NETWORK executor.
                                                ExecutorUtils.execute(ExecutorType.NETWORK, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        installConfirmListener.onConfirm();
                                                        RVLogger.d(TAG, "startInstall dialog onConfirm");
                                                    }
                                                });
                                            }
                                        }, preStartItems);
                                    } catch (Exception e) {
                                        RVLogger.e(TAG, "startInstall dialog error ", e);
                                        reportInstallError(InstallErrorEnumCode.UNKNOWN_ERROR.getCode(), e.getMessage());
                                    }
                                }
                            });
                        } else {
                            // Without a dialog, the install is confirmed at once on the calling
                            // thread.
                            installConfirmListener.onConfirm();
                            RVLogger.d(TAG, "startInstall not show dialog");
                        }
                    }

                    @Override
                    public void onSuccess(int i) {
                        sessionId = i;
                        RVLogger.d(TAG, "startInstall onSuccess sessionId=" + i);
                    }
                });
            } catch (Throwable e) {
                RVLogger.e("startInstall error ", e);
                reportInstallError(InstallErrorEnumCode.UNKNOWN_ERROR.getCode(), e.getMessage());
            }
        };
        scheduledInstall = GriverExecutors.getScheduledExecutor().schedule(installTask, delayTime, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns false when the proxy implementation class is absent or the config yields no modules.
     * Otherwise it returns true at the first configured module the proxy reports as not installed,
     * and marks a pre-install as pending.
     */
    public final boolean needsInstall(Context context) {
        boolean classExist = ReflectUtils.classExist("com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl");
        if (!classExist) {
            return false;
        }
        List<String> moduleNames = GriverDynamicFeatureConfig.getInstance().canUserDynamicFeatureModules();
        if (proxy == null) {
            proxy = createProxy(context);
        }
        if (moduleNames != null && !moduleNames.isEmpty()) {
            for (int i = 0; i < moduleNames.size(); i++) {
                if (!proxy.hasInstalledModulesByName(context, moduleNames.get(i))) {
                    pendingPreInstall = true;
                    return true;
                }
            }
        }
        return false;
    }

    // Adds a hidden 1x1 WebView to the decor view while modules are still to be installed
    public void compatiblePreInstall(Activity activity) {
        // A pending pre-install skips the module check; otherwise needsInstall decides.
        if (pendingPreInstall || needsInstall(activity)) {
            try {
                FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
                View preView = rootView.findViewById(preInstallViewId);
                // The id lookup keeps this to one WebView per decor view.
                if (preView == null) {
                    WebView webView = new WebView(activity);
                    webView.loadUrl("about:blank");
                    webView.setWebViewClient(new WebViewClient());
                    webView.setId(preInstallViewId);
                    // Index 0 puts the 1x1 WebView beneath the other children. Any failure, such
                    // as a decor view that is not a FrameLayout, is only logged.
                    rootView.addView(webView, 0, new FrameLayout.LayoutParams(1, 1));
                    RVLogger.d(TAG, " compatiblePreInstall add WebView " + activity.getClass().getName());
                }
            } catch (Throwable e) {
                RVLogger.e(TAG, " compatiblePreInstall add WebView error ", e);
            }
        }
    }


    /**
     * Proceeds only when the proxy implementation class exists and the app was installed by the
     * Google Play Store ("com.android.vending"); otherwise it returns silently.
     */
    public void startInstall(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        RVLogger.d(TAG, "installerPackageName=" + installerPackageName);
        if (!ReflectUtils.classExist("com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl")) {
            return;
        }

        if (!"com.android.vending".equals(installerPackageName)) {
            return;
        }

        try {
            showInstallDialog = true;
            GriverDynamicFeatureConfig config = GriverDynamicFeatureConfig.getInstance();
            // On a config change: drop any queued run, cancel the future with interruption, cancel
            // the current session by sessionId, then reschedule with the new modules and delay.
            // The listener replaces any earlier one on the shared config.
            config.setOnChangeListener(new GriverDynamicFeatureConfig.OnChangeListener() {
                @Override
                public void onChange(String value) {
                    GriverExecutors.getScheduledExecutor().remove(installTask);
                    if (scheduledInstall != null) {
                        scheduledInstall.cancel(true);
                    }
                    if (proxy != null) {
                        proxy.cancelInstall(context, sessionId);
                    }
                    scheduleInstall(config.canUserDynamicFeatureModules(), config.getDelayTime(), context);
                }
            });
            scheduleInstall(config.canUserDynamicFeatureModules(), config.getDelayTime(), context);
        } catch (Throwable e) {
            RVLogger.e(TAG, "startInstall, just print ", e);
        }

    }


    public final void reportInstallSuccess(long startTime) {
        GriverMonitor.event("mini_dynamic_feature_download", "GriverAppContainer", new MonitorMap.Builder()
            .append("status", "success")
            .cost(String.valueOf(System.currentTimeMillis() - startTime))
            .build());
    }


    public final void reportInstallError(int code, String errorMsg) {
        GriverMonitor.event("mini_dynamic_feature_download", "GriverAppContainer", new MonitorMap.Builder()
            .append("status", "error")
            .append("errorCode", code + "")
            .append("errorMessage", errorMsg)
            .build());
    }

    /**
     * Only INSTALLED, FAILED and CANCELED are acted on, each forwarding to the extension when
     * present; other states are ignored.
     */
    public final void onStateUpdate(GriverDynamicFeatureExtension ext, Context context, int sessionId, InstallSessionEnumStatus state, InstallErrorEnumCode errorCode, List statusList) {
        RVLogger.d(TAG, "stateUpdate state=" + state);
        switch (state) {
            case INSTALLED: {
                if (ext != null) {
                    ext.onUpdate(state, statusList);
                }
                // Refreshes the app info so the running process can use the newly installed split.
                SplitInstallHelper.updateAppInfo(context);
                sInstalledFromDynamic = true;
                reportInstallSuccess(installStartTime);
                break;
            }
            case FAILED: {
                if (ext != null) {
                    ext.onUpdate(state, statusList);
                }
                sInstalledFromDynamic = false;
                // FAILED reports the code and message carried by errorCode.
                reportInstallError(errorCode.getCode(), errorCode.getMessage());
                break;
            }
            case CANCELED: {
                if (ext != null) {
                    ext.onUpdate(state, statusList);
                }
                sInstalledFromDynamic = false;
                reportInstallError(1000, "startInstall onCanceled");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Builds a new proxy on each call; the extension is looked up once here, and every state
     * update from the proxy is routed to onStateUpdate with it.
     */
    @NonNull
    public final DynamicFeatureManagerProxy createProxy(Context context) {
        DynamicFeatureManagerProxy proxy = new DynamicFeatureManagerProxyImpl();
        GriverDynamicFeatureExtension ext = RVProxy.get(GriverDynamicFeatureExtension.class, true);
        proxy.setInstallStateUpdateListener(state -> {
            onStateUpdate(ext, context, state.sessionId, state.state, state.errorCode, state.sessionStates);
        });
        return proxy;
    }


}
