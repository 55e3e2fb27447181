/*
 * Plain data holder that fastjson fills from the rewards widget JSON by matching keys to public
 * field names. Nested static classes mirror the file's sections. Any section or key absent from
 * the JSON stays null, or 0/false for primitives.
 */
package com.iap.ac.android.marketing.foundation.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class LocalConfigModel {

    public static class AdapterModel {
        public String type;
    }

    public static class AuthModel {
        public String clientId;
        public MpContextModel mpContext;
        public String scope;
        public String type;

        public static class MpContextModel {
            public String appId;
            public String deployVersion;
            public String desc;
            public String developerVersion;
            public String logo;
            public String merchantId;
            public String name;
        }
    }

    public static class FontModel {
        /**
         * "native" is a Java keyword, so the JSON key is bound to a field with another name.
         */
        @JSONField(name = "native")
        public FontConfig nativeConfig;
        @JSONField(name = "web")
        public FontConfig webConfig;

        /**
         * Values are asset file names as read from the JSON. LoadAssetsConfigManager later
         * replaces the web set with Base64 font content.
         */
        public static class FontConfig {
            public String bold;
            public String medium;
            public String normal;
        }
    }

    public static class LayerModel {
        /**
         * Defaults to 0 when the JSON omits it.
         */
        public int cornerRadius;
    }

    public static class LogModel {
        public String appId;
        public String clientId;
        public String dk;
        public String instId;
        public String siteName;
        public String type;
        public String url;
    }

    public static class RPCModel {
        public String appId;
        public Map<String, String> extraHeaders;
        /**
         * One gateway URL per environment key: dev, pre, prod and sit.
         */
        public GatewayUrlConfig gatewayUrl;
        public boolean previewDataEnabled;
        public String workspaceId;

        public static class GatewayUrlConfig {
            public String dev;
            public String pre;
            public String prod;
            public String sit;
        }
    }

    public static class SignModel {
        /**
         * LoadAssetsConfigManager treats an empty value or "signV2" as the V2 signing method.
         */
        public String signMethod;
        public String type;
    }

    public AdapterModel adapter;
    public AuthModel auth;
    public boolean enableExternalLog;
    public FontModel fonts;
    public LayerModel layer;
    public LogModel log;
    public RPCModel rpc;
    public String loadingStyle;
    public SignModel sign;

}
