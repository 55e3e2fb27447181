/*
 * Loads the rewards widget configuration once from the app assets and serves its sections to the
 * rest of the SDK through a holder-based singleton. init() runs readContent(), which reads
 * rewards_widget_config.json with the PromoManager context. It parses the text with fastjson, or
 * builds a partly filled default model when the file is empty. It then swaps the web font asset
 * paths for Base64 font data, hands the native font names to the widget renderer, and reports the
 * outcome as a local_config_init log event. Most getters dereference the model directly, so init()
 * must run before them.
 */
package com.iap.ac.android.marketing.foundation.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.WidgetRender;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class LoadAssetsConfigManager {
    private static final String TAG = "AssetsConfig";
    private static final String EVENT_NAME = "local_config_init";

    private LocalConfigModel rewardsWidgetConfigModel;
    private String configModelJson;

    /**
     * Reads the whole asset into memory and returns it as one Base64 line (NO_WRAP adds no line
     * breaks). It returns null if the asset cannot be opened or read, so the caller's font field
     * becomes null rather than keeping the old path.
     */
    private String assetToBase64(Context context, String asset) {
        try {
            InputStream inputStream = context.getAssets().open(asset);
            ByteArrayOutputStream byteArrayOutputStream = read(inputStream);
            inputStream.close();
            if (byteArrayOutputStream == null) {
                return null;
            }
            String string64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
            byteArrayOutputStream.close();
            return string64;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LoadAssetsConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Passes the configured native font asset names unchanged to the renderer, under the keys
     * bold, medium and normal. A null entry is passed through as a null map value.
     */
    private void initNativeFonts(Context context, LocalConfigModel.FontModel.FontConfig fontConfig) {
        if (fontConfig == null) {
            return;
        }
        Map<String, String> customizedFontMap = new HashMap<>();
        customizedFontMap.put("bold", fontConfig.bold);
        customizedFontMap.put("medium", fontConfig.medium);
        customizedFontMap.put("normal", fontConfig.normal);

        WidgetRender.getInstance("APLUS_REWARDS").setCustomizedFont(context, customizedFontMap);
    }

    /**
     * Overwrites each web font path in place with that asset's Base64 content. After init(),
     * webConfig therefore holds font data, not file names, and getWebFonts() serves that data.
     */
    private void initWebFonts(Context context, LocalConfigModel.FontModel.FontConfig fontConfig) {
        if (fontConfig == null) {
            return;
        }

        fontConfig.normal = assetToBase64(context, fontConfig.normal);
        fontConfig.medium = assetToBase64(context, fontConfig.medium);
        fontConfig.bold = assetToBase64(context, fontConfig.bold);
    }

    /**
     * Copies the stream in 4096-byte chunks until read() returns -1. On any exception it logs a
     * failed-read event and returns null.
     */
    private ByteArrayOutputStream read(InputStream stream) {
        try {
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            return outputStream;
        } catch (Exception e) {
            e.printStackTrace();
            reportReadConfigResult(false, e.getMessage(), "");
        }
        return null;
    }

    /**
     * Rebuilds the model from the asset each time it runs, so a repeated init() starts again from
     * the asset paths rather than the already-encoded fonts.
     */
    private void readContent() {
        StringBuilder stringBuilder = new StringBuilder();
        Context context = PromoManager.getInstance().getContext();
        final AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open("rewards_widget_config.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops the line terminators, so the lines are joined with no separator,
            // which JSON parsing tolerates. If an IOException occurs part way through, whatever
            // was read is still parsed below.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            reportReadConfigResult(false, e.getMessage(), "");
            e.printStackTrace();
        }
        String data = stringBuilder.toString();
        // The raw text is kept even when it is empty, so getConfigModelJson() may return an empty
        // string.
        configModelJson = data;
        if (TextUtils.isEmpty(data)) {
            // This default fills only auth, auth.mpContext, log and rpc. Adapter, fonts, layer and
            // sign stay null, so their getters return null and isSignV2() returns false.
            rewardsWidgetConfigModel = new LocalConfigModel();
            rewardsWidgetConfigModel.auth = new LocalConfigModel.AuthModel();
            rewardsWidgetConfigModel.auth.mpContext = new LocalConfigModel.AuthModel.MpContextModel();
            rewardsWidgetConfigModel.log = new LocalConfigModel.LogModel();
            rewardsWidgetConfigModel.rpc = new LocalConfigModel.RPCModel();
        } else {
            rewardsWidgetConfigModel = JSON.parseObject(data, LocalConfigModel.class);
        }
        if (rewardsWidgetConfigModel != null && rewardsWidgetConfigModel.fonts != null) {
            initWebFonts(context, rewardsWidgetConfigModel.fonts.webConfig);
            initNativeFonts(context, rewardsWidgetConfigModel.fonts.nativeConfig);
        }
        // Success is reported only when a native font section exists. For example, a file that
        // parses correctly but has no "fonts" key is still reported as "Config is null" with empty
        // data.
        if (rewardsWidgetConfigModel.fonts != null && rewardsWidgetConfigModel.fonts.nativeConfig != null) {
            reportReadConfigResult(true, null, data);
        } else {
            reportReadConfigResult(false, "Config is null", "");
        }
    }

    /**
     * On success the event carries success=true and the full config text. On failure it carries
     * success=false, an error prefixed "Config not found, message: " and the given data, which
     * every caller passes as an empty string.
     */
    private void reportReadConfigResult(boolean isSuccess, String errorMessage, String configJson) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("success", String.valueOf(isSuccess));
        if (!isSuccess) {
            logMap.put("error", "Config not found, message: " + errorMessage);
        }
        logMap.put("data", configJson);
        LogliteUtils.reportEvent(EVENT_NAME, logMap);
    }

    public LocalConfigModel.AdapterModel getAdapterConfig() {
        return rewardsWidgetConfigModel.adapter;
    }

    public LocalConfigModel.AuthModel getAuthConfig() {
        return rewardsWidgetConfigModel.auth;
    }

    public String getConfigModelJson() {
        return configModelJson;
    }

    public LocalConfigModel.LayerModel getLayerModel() {
        return rewardsWidgetConfigModel.layer;
    }

    public String getLoadingStyle() {
        return rewardsWidgetConfigModel.loadingStyle;
    }

    public LocalConfigModel.LogModel getLogConfig() {
        return rewardsWidgetConfigModel.log;
    }

    public LocalConfigModel.RPCModel getRPCConfig() {
        return rewardsWidgetConfigModel.rpc;
    }

    public LocalConfigModel.SignModel getSignConfig() {
        return rewardsWidgetConfigModel.sign;
    }

    /**
     * The success flag is always true. The data entry is added only when a fonts section was
     * loaded, and it holds the Base64-encoded web fonts produced during init().
     */
    public JSONObject getWebFonts() {
        boolean success = true;
        JSONObject fonts = new JSONObject();
        fonts.put("success", success);
        if (rewardsWidgetConfigModel != null && rewardsWidgetConfigModel.fonts != null) {
            fonts.put("data", JSON.toJSON(rewardsWidgetConfigModel.fonts.webConfig));
        }
        return fonts;
    }

    public void init() {
        readContent();
    }

    /**
     * The model stores a primitive boolean, so this is false when the key is absent from the file.
     */
    public boolean isEnableExternalLog() {
        return rewardsWidgetConfigModel.enableExternalLog;
    }

    /**
     * Returns false when the rpc section is missing, as well as when the flag is false.
     */
    public boolean isPreviewDataEnabled() {
        return getRPCConfig() != null && getRPCConfig().previewDataEnabled;
    }

    /**
     * A present sign section with no signMethod counts as V2. For example, signMethod "" or
     * "signV2" gives true, while any other value, or a missing sign section, gives false.
     */
    public boolean isSignV2() {
        return getSignConfig() != null
                && (TextUtils.isEmpty(getSignConfig().signMethod) || "signV2".equals(getSignConfig().signMethod));
    }

    /**
     * Class initialization of this holder creates the single instance lazily on the first
     * getInstance() call.
     */
    public static final class InstanceHolder {
        static final LoadAssetsConfigManager instance = new LoadAssetsConfigManager();

        private InstanceHolder() {
        }
    }

    private LoadAssetsConfigManager() {
    }
}
