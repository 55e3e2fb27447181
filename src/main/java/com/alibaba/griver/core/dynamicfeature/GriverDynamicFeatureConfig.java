/*
 * Holds the dynamic-feature settings in a process-wide instance created when the nested holder
 * class is initialized. The constructor reads the "griver_dynamic_feature_config" entry, falling
 * back to a built-in JSON that enables the MODULE_MYWEB module with a 2000 ms delay. It also
 * registers a change listener that re-parses the new value before forwarding the raw string to the
 * OnChangeListener. parseConfig fills enabled, moduleNames and delayTime, and the query methods
 * read only those fields.
 */
package com.alibaba.griver.core.dynamicfeature;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.config.GriverConfigProxy;
import com.alibaba.griver.base.common.config.GriverInnerConfig;

import java.util.ArrayList;
import java.util.List;

public class GriverDynamicFeatureConfig {


    public static final String MODULE_MYWEB = "mywebdynamicfeature";
    public boolean enabled;
    public JSONArray moduleNames;
    public long delayTime;
    public OnChangeListener onChangeListener;
    public static GriverDynamicFeatureConfig getInstance() {
        return GriverDynamicFeatureConfigInner.sInstance;
    }

    public final void parseConfig(String dynamicConfig){
        RVLogger.d("GriverDynamicFeatureConfig", "initConfigInternal dynamicConfig = " + dynamicConfig);
        JSONObject config = JSON.parseObject(dynamicConfig);
        // If parsing yields null, an empty object is used so every field takes its default:
        // disabled, no modules, 2000 ms.
        if (config == null){
            config = new JSONObject();
        }
        enabled = JSONUtils.getBoolean(config, "enable", false);
        moduleNames = JSONUtils.getJSONArray(config, "moduleNames", new JSONArray());
        delayTime = JSONUtils.getLong(config, "delayTime", 2000L);
    }

    public static class GriverDynamicFeatureConfigInner {
        public static GriverDynamicFeatureConfig sInstance = new GriverDynamicFeatureConfig();
    }

    private GriverDynamicFeatureConfig() {
        initConfigInternal("{\"enable\": true,\"moduleNames\": [\"mywebdynamicfeature\"],\"delayTime\": 2000}");
    }

    /**
     * True only when enabled and the name is in the list; for example, "mywebdynamicfeature"
     * matches under the built-in default.
     */
    public boolean canUserDynamicFeatureByName(String moduleName){
        if (!enabled){
            return false;
        }
        if (moduleNames != null){
            return moduleNames.contains(moduleName);
        }
        return false;
    }

    /**
     * Returns null when disabled; otherwise only the String entries are kept, so ["a", 3, "b"]
     * becomes ["a", "b"], and the result may be empty.
     */
    public List<String> canUserDynamicFeatureModules(){
        if (!enabled){
            return null;
        }
        if (moduleNames == null){
            return null;
        }
        List<String> canInstallModules = new ArrayList<>();
        for (int i=0;i < moduleNames.size() ;i++){
            Object obj = moduleNames.get(i);
            if (obj instanceof String){
                canInstallModules.add(((String) obj));
            }
        }
        return canInstallModules;

    }

    public long getDelayTime(){
        // Clamps negative delays to zero, so -500 gives 0 and 2000 stays 2000.
        return delayTime < 0 ? 0 : delayTime;
    }

    /**
     * In the listener, parseConfig runs before onChangeListener, so the listener's queries already
     * see the new values.
     */
    public void initConfigInternal(String defValue){
        String dynamicConfig =  GriverInnerConfig.getConfig("griver_dynamic_feature_config", defValue, new GriverConfigProxy.OnConfigChangeListener() {
            @Override
            public void onChange(String value) {
                RVLogger.d("GriverDynamicFeatureConfig", "initConfigInternal onChange value = " + value);
                parseConfig(value);
                if (onChangeListener != null){
                    onChangeListener.onChange(value);
                }
            }
        });
        parseConfig(dynamicConfig);

    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setOnChangeListener(OnChangeListener listener){
        this.onChangeListener = listener;
    }

    public interface OnChangeListener{
        void onChange(String config);
    }
}
