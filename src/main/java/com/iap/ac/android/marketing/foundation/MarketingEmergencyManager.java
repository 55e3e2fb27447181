/*
 * Decides feature rollout and component rendering from a server-supplied emergency config. init
 * first restores the last cached config from SpUtils, then starts an async fetch. A successful
 * fetch saves the raw value and the fetch time and replaces the in-memory model.
 * updateEmergencyConfig refetches once the last successful fetch is more than five minutes old.
 * shouldRelease gates a feature by version, whitelist and a hash-based user percentage, while
 * shouldRender applies a global switch and a component blacklist. Missing config or a version that
 * does not match makes both answer true.
 */
package com.iap.ac.android.marketing.foundation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.model.request.EmergencyRequest;
import com.iap.ac.android.marketing.rpc.model.result.EmergencyResult;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;
import com.iap.ac.android.marketing.utils.SpUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class MarketingEmergencyManager {

    private static final String LOCAL_VERSION = "1.0.0";
    public static final int COMPARE_RESULT_EQUAL = 0;
    public static final int COMPARE_RESULT_HIGHER = 1;
    public static final int COMPARE_RESULT_LOWER = -1;
    private static final String EVENT_NAME = "user_release_percentage";
    /**
     * Static and never reset, so the process gets at most one retry in total. The first failure
     * raises it to 1 and retries; any later failure pushes it past RETRY_TIME, and no retry
     * starts.
     */
    private static int currentRetryIndex = 0;
    private static final int RETRY_TIME = 1;
    /**
     * Five minutes, kept in seconds because updateEmergencyConfig compares values in seconds.
     */
    private static final long UPDATE_CONFIG_DURATION_SECONDES = 5 * 60;

    private static final String TAG = "MarketingEmergencyManager";
    /**
     * Null until a cached or fetched config parses; each successful parse replaces it whole, and
     * every public check treats null as no restriction.
     */
    private EmergencyResult.EmergencyModel emergencyModel;

    public static MarketingEmergencyManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init() {
        try {
            // Restoring the cached value before fetching lets checks use the last known config
            // while the network call runs. A parse failure leaves the model unchanged and still
            // goes on to fetch.
            String emergencyConfig = SpUtils.getEmergencyConfig(PromoManager.getInstance().getContext());
            if (!TextUtils.isEmpty(emergencyConfig)) {
                emergencyModel = JSON.parseObject(emergencyConfig, EmergencyResult.EmergencyModel.class);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "#init e = " + e.getMessage(), e);
        }

        fetchEmergencyConfig();
    }

    private void fetchEmergencyConfig() {
        LogUtils.d(TAG, "#fetchEmergencyConfig");
        MarketingAsyncTaskManager.asyncTask(new MarketingAsyncTaskManager.Task<EmergencyResult>() {
            @NonNull
            @Override
            public EmergencyResult executeTask() {
                PromoFacade promoFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
                EmergencyResult emergencyResult = null;
                try {
                    EmergencyRequest emergencyRequest = new EmergencyRequest();
                    // The key joins the RPC config's appId to LOCAL_VERSION, e.g. appId "demo"
                    // gives "demo_1.0.0".
                    emergencyRequest.configKey = LoadAssetsConfigManager.getInstance().getRPCConfig().appId + "_" + LOCAL_VERSION;
                    LogUtils.d(TAG, "#fetchEmergencyConfig configKey = " + emergencyRequest.configKey);
                    emergencyResult = promoFacade.queryEmergencyConfig(emergencyRequest);
                } catch (Exception e) {
                    LogUtils.d(TAG, "#fetchEmergencyConfig e = " + e.getMessage(), e);
                }
                // An RPC exception is caught above and leaves the result null, so transport errors
                // and unsuccessful responses both throw here. The message is the server's
                // errorMessage when a result came back and empty otherwise.
                if (emergencyResult == null || !emergencyResult.success) {
                    throw new RuntimeException(emergencyResult != null ? emergencyResult.errorMessage : "");
                }

                return emergencyResult;
            }

            @Override
            public void onSuccess(EmergencyResult result) {
                try {
                    LogUtils.d(TAG, "#fetchEmergencyConfig onSuccess configValue = " + result.configValue);
                    // The fetch time is saved before the key check, so even a response with an
                    // empty configKey restarts the five-minute refresh window.
                    SpUtils.saveFetchEmergencyConfigTime(PromoManager.getInstance().getContext(), System.currentTimeMillis());
                    if (!TextUtils.isEmpty(result.configKey)) {
                        // All backslashes are stripped before saving and parsing, e.g. {\"a\":1}
                        // becomes {"a":1}. A null configValue throws here and is only logged.
                        if (result.configValue.contains("\\")) {
                            result.configValue = result.configValue.replace("\\", "");
                        }
                        // The value is saved before parsing, so one that fails to parse is still
                        // cached for the next init while the in-memory model keeps its previous
                        // value.
                        SpUtils.saveEmergencyConfig(PromoManager.getInstance().getContext(), result.configValue);
                        emergencyModel = JSON.parseObject(result.configValue, EmergencyResult.EmergencyModel.class);
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG, "#fetchEmergencyConfig  e " + e.getMessage(), e);
                }

            }

            @Override
            public void onFailure(Exception exception) {
                // Retries recurse through the same task and share the static counter, so a retry
                // started from a later refresh is also limited by it.
                currentRetryIndex++;
                if (currentRetryIndex <= RETRY_TIME) {
                    fetchEmergencyConfig();
                }
                LogUtils.d("MarketingAsyncTask", "#fetchEmergencyConfig onFailure e = " + exception.getMessage(), exception);
            }
        });
    }

    public void updateEmergencyConfig(Context context) {
        long current = System.currentTimeMillis() / 1000;
        long fetchEmergencyConfigTime = SpUtils.getFetchEmergencyConfigTime(context) / 1000;
        // A stored time of 0 means no fetch has succeeded, so no refresh starts. With the last
        // success at 1000 s and now at 1301 s, 301 > 300 refetches; at 1300 s it does not.
        if (fetchEmergencyConfigTime > 0 && (current - fetchEmergencyConfigTime) > UPDATE_CONFIG_DURATION_SECONDES) {
            fetchEmergencyConfig();
        }
    }

    /**
     * Each check falls through to true when it cannot decide. An empty name, no model, no entry
     * for the feature, a disabled entry or a version that does not match all release the feature,
     * as does any exception while hashing.
     */
    public boolean shouldRelease(String featureName, String templateCode) {
        LogUtils.d(TAG, "#shouldReleaseFeature  featureName = " + featureName + " templateCode = " + templateCode);
        if (TextUtils.isEmpty(featureName)) {
            return true;
        }

        if (emergencyModel == null) {
            return true;
        }

        EmergencyResult.GrayModel grayModel = findGrayModel(featureName);
        if (grayModel == null) {
            return true;
        }

        if (!grayModel.isEnabled) {
            return true;
        }

        if (!isHitVersion(grayModel.version)) {
            return true;
        }

        String userId = getUserId();
        LogUtils.d(TAG, "#shouldReleaseFeature  userId = " + userId);
        // With no templateCode the whitelist is matched against the user id; with one, only the
        // templateCode is matched, so a whitelisted user is not released for an unlisted template.
        if (TextUtils.isEmpty(templateCode) && checkPermissionWhitelist(grayModel, userId)) {
            return true;
        }

        if (!TextUtils.isEmpty(templateCode) && checkPermissionWhitelist(grayModel, templateCode)) {
            return true;
        }
        try {
            // A logged-in user is bucketed by user id, otherwise by the device instance id, so the
            // same user or device always lands in the same bucket.
            if (!TextUtils.isEmpty(userId)) {
                double userIdPercentage = generatorPercentage(userId);
                LogUtils.d(TAG, "#shouldReleaseFeature  userIdPercentage = " + userIdPercentage);
                reportResult("" + userIdPercentage);
                // releasePercentage is a 0–100 figure scaled to a fraction. With 30 the cut is
                // 0.3, so a hash fraction of 0.25 releases and 0.31 does not; 0 releases nobody.
                return userIdPercentage < grayModel.releasePercentage / 100.0;
            }
            String instanceId = MarketingExtServiceProvider.getInstance().getInstanceId(PromoManager.getInstance().getContext());
            // A null instance id makes getBytes throw inside generatorPercentage, and the catch
            // below then releases the feature.
            double percentage = generatorPercentage(instanceId);
            reportResult("" + percentage);
            LogUtils.d(TAG, "#shouldReleaseFeature  instanceId = " + instanceId + " percentage = " + percentage);
            return percentage < grayModel.releasePercentage / 100.0;
        } catch (Exception e) {
            LogUtils.d(TAG, "#shouldReleaseFeature  e = " + e.getMessage(), e);
        }
        return true;
    }

    /**
     * Unlike shouldRelease, this check hides everything when the global switch is off. That
     * applies only once the value is non-empty, a model exists and its version matches.
     */
    public boolean shouldRender(String value) {
        LogUtils.d(TAG, "#shouldRenderPosition  value = " + value);
        if (TextUtils.isEmpty(value)) {
            return true;
        }

        if (emergencyModel == null) {
            return true;
        }

        if (!isHitVersion(emergencyModel.version)) {
            return true;
        }

        if (!emergencyModel.globalRenderSwitch) {
            return false;
        }


        // value is non-empty here, so equals cannot throw; a value found on the blacklist is not
        // rendered.
        if (!checkPermissionBlacklist(value)) {
            return false;
        }

        return true;

    }

    /**
     * Applies the component blacklist to the current user id, so listing a user id there stops
     * rendering for that user; no user id means render.
     */
    public boolean shouldRenderWithUserId() {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return true;
        } else {
            return shouldRender(userId);
        }
    }

    public boolean isPreviewDataDisable() {
        return emergencyModel != null && emergencyModel.previewDataDisabled;
    }

    private String getUserId() {
        // apUserId may itself be null or empty; callers test it with TextUtils.isEmpty, which
        // covers both.
        RewardsUserInfo rewardsUserInfo = RewardsUserInfoManager.getInstance().getUserInfo();
        String userId = "";
        if (rewardsUserInfo != null) {
            userId = rewardsUserInfo.apUserId;
        }
        return userId;
    }

    private boolean checkPermissionBlacklist(String value) {
        if (emergencyModel.componentBlacklist != null && !emergencyModel.componentBlacklist.isEmpty()) {
            for (String id : emergencyModel.componentBlacklist) {
                if (value.equals(id)) {
                    return false;
                }
            }
        }
        return true;
    }


    private boolean checkPermissionWhitelist(EmergencyResult.GrayModel grayModel, String id) {
        if (grayModel.whitelist != null && !grayModel.whitelist.isEmpty()) {
            for (String str : grayModel.whitelist) {
                // Null entries are skipped; an id matches only by exact, case-sensitive equality.
                if (str != null && str.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the rule string against the fixed version 2.16.0. An "=" is dropped first, so
     * ">=2.16.0" becomes ">2.16.0" and hits through the equality test. "<2.17" hits because 2.16.0
     * is lower, ">2.15.0" hits because it is higher, and a bare "2.16.0" hits. "<=2.15" misses, as
     * do empty rules and rules with a non-numeric part.
     */
    private boolean isHitVersion(String version) {
        try {
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            if (version.contains("=")) {
                version = version.replace("=", "");
                if ("2.16.0".equals(version.replace("<", "").replace(">", ""))) {
                    return true;
                }
            }
            if (version.contains("<")) {
                int ret = compareVersion("2.16.0", version.replace("<", ""));
                if (ret == COMPARE_RESULT_LOWER) {
                    return true;
                }
            }

            if (version.contains(">")) {
                int ret = compareVersion("2.16.0", version.replace(">", ""));
                if (ret == COMPARE_RESULT_HIGHER) {
                    return true;
                }
            }

            if ("2.16.0".equals(version)) {
                return true;
            }

        } catch (Exception e) {
            LogUtils.d(TAG, "#shouldRenderPosition  e = " + e.getMessage(), e);
        }

        return false;
    }

    /**
     * The first entry whose featureName equals the name wins; later duplicates are never used.
     */
    private EmergencyResult.GrayModel findGrayModel(String featureName) {
        if (emergencyModel.grayList == null || emergencyModel.grayList.isEmpty()) {
            return null;
        }
        for (EmergencyResult.GrayModel grayModel : emergencyModel.grayList) {
            if (featureName.equals(grayModel.featureName)) {
                return grayModel;
            }
        }
        return null;
    }

    /**
     * Maps an id to a stable fraction in [0, 1]. It hashes the UTF-8 bytes with SHA-256, reads the
     * first four bytes big-endian as an unsigned 32-bit value and divides by 0xFFFFFFFF. E.g.
     * leading bytes 80 00 00 00 give 2147483648 / 4294967295 ≈ 0.5.
     */
    private double generatorPercentage(String userId) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] hash = messageDigest.digest(userId.getBytes(StandardCharsets.UTF_8));

        long result;
        // Masking with 0xFF stops a negative byte from spreading sign bits. The long cast before
        // shifting keeps 0x80 << 24 positive rather than overflowing an int into a negative value.
        result = (long) (hash[0] & 0xFF) << 24 |
                (long) (hash[1] & 0xFF) << 16 |
                (long) (hash[2] & 0xFF) << 8 |
                (long) (hash[3] & 0xFF);

        double hashValue = result;
        double normalizedValue = hashValue / 0xFFFFFFFFL;
        return normalizedValue;
    }

    /**
     * Compares two dot-separated version strings; missing parts count as 0.
     *
     * @return 1 if version1 is higher, -1 if lower, 0 if equal
     */
    private static int compareVersion(String version1, String version2) {
        String[] a1 = version1.split("\\.");
        String[] a2 = version2.split("\\.");
        int len = Math.max(a1.length, a2.length);
        for (int i = 0; i < len; i++) {
            // A part that is not a plain integer, such as "0-beta", makes parseInt throw;
            // isHitVersion catches that and reports a miss.
            int v1 = (i < a1.length) ? Integer.parseInt(a1[i]) : 0;
            int v2 = (i < a2.length) ? Integer.parseInt(a2[i]) : 0;
            if (v1 > v2) {
                return 1;
            } else if (v1 < v2) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * The bucket fraction is sent as text under user_percentage, with success always "true".
     */
    private void reportResult(String percentage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("success", "true");
        map.put("user_percentage", percentage);
        LogliteUtils.reportEvent(EVENT_NAME,map);
    }


    public static final class InstanceHolder {
        static final MarketingEmergencyManager instance = new MarketingEmergencyManager();

        private InstanceHolder() {
        }
    }
}
