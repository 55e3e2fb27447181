package com.iap.ac.android.marketing.rpc.model.result;

import java.util.List;

/** The emergency switches: configValue holds an EmergencyModel as JSON. */
public class EmergencyResult extends MarketingBaseRpcResult {
    public String configKey;
    public String configValue;

    /** Switches that turn rendering or features off. */
    public static class EmergencyModel {
        public String version;
        public boolean globalRenderSwitch;
        public boolean previewDataDisabled;
        public List<String> componentBlacklist;
        public List<GrayModel> grayList;
    }

    /** A feature released to a share of users, or to a whitelist. */
    public static class GrayModel {
        public String featureName;
        public boolean isEnabled;
        public String version;
        public double releasePercentage;
        public List<String> whitelist;
    }
}
