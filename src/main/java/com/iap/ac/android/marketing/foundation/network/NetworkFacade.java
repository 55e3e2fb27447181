/*
 * Sets up the RPC stack for the marketing module and reports how setup went. initComponent holds
 * the instance lock and works in three steps, in order: it builds and registers an RPC proxy, adds
 * the OAuth interceptors, then installs the sign plugins. All three steps fill one shared
 * RpcAppInfo object, and a later step can overwrite values an earlier one set. The static
 * initialized flag is true only when every step finishes without an exception. On success and on
 * failure alike, a summary event carries a masked copy of the RPC info, the resolved environment
 * type and the workspace id.
 */
package com.iap.ac.android.marketing.foundation.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.init.rpc.GriverSignatureUtils;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.iap.ac.android.biz.common.internal.foundation.facade.BaseFacade;
import com.iap.ac.android.biz.common.internal.rpc.SignRpcRequestPluginImpl;
import com.iap.ac.android.biz.common.internal.rpc.SignV2RpcRequestPluginImpl;
import com.iap.ac.android.biz.common.model.CommonConfig;
import com.iap.ac.android.biz.common.model.InitConfig;
import com.iap.ac.android.biz.common.rpc.ssl.IAPSslPinner;
import com.iap.ac.android.biz.common.utils.SignatureUtils;
import com.iap.ac.android.biz.common.utils.Utils;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.interfaces.SslPinningPlugin;
import com.iap.ac.android.marketing.PromoInitConfig;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.rpc.RpcProxyImpl;
import com.iap.ac.android.rpc.multigateway.RpcGatewayController;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Description: initialize network facade
 */
public class NetworkFacade extends BaseFacade {
    /**
     * Static, so every instance shares it; initComponent resets it to false at its start and sets
     * it to true only after the proxy, OAuth and sign steps have all finished.
     */
    private static boolean mInitialized = false;

    /**
     * Resolves the environment type in order of precedence: a non-empty InitConfig value wins,
     * then a non-empty PromoInitConfig value, then config.envType, and "dev" only when config is
     * null. For example, with config.envType "prod", no InitConfig and a PromoInitConfig of "sit",
     * the result is "sit".
     */
    private String getEnvType(CommonConfig config) {
        String envType = "dev";
        if (config != null) {
            envType = config.envType;
        }
        InitConfig initConfig = PromoManager.getInstance().getInitConfig();
        if (initConfig != null && !TextUtils.isEmpty(initConfig.envType)) {
            envType = initConfig.envType;
        } else {
            PromoInitConfig promoInitConfig = PromoManager.getInstance().getPromoInitConfig();
            if (promoInitConfig != null && !TextUtils.isEmpty(promoInitConfig.envType)) {
                envType = promoInitConfig.envType;
            }
        }
        return envType;
    }

    private String getRpcInfoJson(RpcAppInfo rpcAppInfo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appId", rpcAppInfo.appId);
        // Writes "***" instead of a non-empty authCode and "" for an empty or null one, so the
        // JSON that is logged and reported never holds the code itself.
        jsonObject.put("authCode", TextUtils.isEmpty(rpcAppInfo.authCode) ? "" : "***");
        jsonObject.put("appKey", rpcAppInfo.appKey);
        jsonObject.put("rpcGateWayUrl", rpcAppInfo.rpcGateWayUrl);
        return jsonObject.toString();
    }

    private void initOauthCapability() {
        // The interceptors are always added to the fixed "marketing_biz" host, whatever productId
        // initComponent received.
        RPCProxyHost.getInstance("marketing_biz").addRpcInterceptor(new HeardsRpcInterceptor());
        RPCProxyHost.getInstance("marketing_biz").addRpcInterceptor(new MobileEnvInfoRpcInterceptor());
        LocalConfigModel.AuthModel authModel = LoadAssetsConfigManager.getInstance().getAuthConfig();
        String bizType = "";
        if (authModel != null) {
            bizType = authModel.type;
        }
        // With no auth asset config, bizType stays "" and the else branch adds the default OAuth
        // interceptor.
        if (TextUtils.equals(bizType, "payment-lite")
                || TextUtils.equals(bizType, "mini-program")) {
            // bizType in paymentLite or miniProgram
            RPCProxyHost.getInstance("marketing_biz").addRpcInterceptor(new RewardsOAuthInterceptor4NonPayment("marketing_biz"));
        } else {
            RPCProxyHost.getInstance("marketing_biz").addRpcInterceptor(new ACRewardsOAuthInterceptor("marketing_biz"));
        }
    }

    private void initRpcProxy(Context context, String bizCode, CommonConfig config, RpcAppInfo rpcAppInfo) throws Exception {
        // The exception this throws is caught by initComponent, which reports a failure; in that
        // case no proxy, interceptor or sign plugin is set up.
        if (!Utils.checkClassExist("com.iap.ac.android.rpc.RpcProxyImpl")
                || !Utils.checkClassExist("com.iap.ac.android.rpc.multigateway.RpcGatewayController")) {
            throw new Exception("without dependent libraries");
        }

        ACLog.e("IAPPromo", "CommonConfig: " + JSON.toJSONString(config));
        // init rpcProxy
        RpcProxyImpl rpcProxyImpl = RpcProxyImpl.getInstance(bizCode);

        // These values come from CommonConfig first. appKey is the appId with a suffix: for appId
        // "X", appKey is "X_ANDROID".
        rpcAppInfo.appId = config.appId;
        rpcAppInfo.appKey = rpcAppInfo.appId + "_ANDROID";
        // set rpcAppInfo.authCode
        rpcAppInfo.authCode = SignatureUtils.getAuthCodeForSecurityGuard(context, "0a6a", config.envType, config.gpSignature);
        // set rpcAppInfo.rpcGateWayUrl
        rpcAppInfo.rpcGateWayUrl = config.gatewayUrl;

        // When an RPC asset config exists, this overwrites appId, authCode, appKey and the gateway
        // URL, so the security guard call below and the proxy use the overwritten values.
        setRpcInfoToRewards(rpcAppInfo, config);

        final String authCode = rpcAppInfo.authCode;
        // If security guard setup fails, the error is only logged and proxy setup goes on.
        try {
            ACLog.i("IAPPromo", "authCode for SG is: " + authCode);
            //init shielding engine
            SecurityGuardManager.getInstance(context, authCode);
        } catch (Throwable t) {
            LogUtils.w("IAPPromo", "init security guard exception, errorMessage is: " + t, t);
        }
        // set SSL Pinning
        setSslPinningPlugin(rpcProxyImpl, rpcAppInfo.rpcGateWayUrl);

        // This runs after the pinning plugin is attached and after rpcAppInfo holds its final
        // values; the proxy is then registered under bizCode, and the gateway controller is set up
        // after that.
        rpcProxyImpl.initialize(context, rpcAppInfo);

        RPCProxyHost.setRpcProxy(rpcProxyImpl, bizCode);

        //initGatewayController
        RpcGatewayController.initGatewayController(context, bizCode);
    }

    private void initSignCapability(Context context, CommonConfig config, RpcAppInfo rpcAppInfo) {
        LocalConfigModel.SignModel signModel = LoadAssetsConfigManager.getInstance().getSignConfig();
        ACLog.e("IAPPromo", "SignModel:" + JSON.toJSONString(signModel));
        // A missing sign config leaves bizType null.
        String bizType = signModel != null ? signModel.type : null;
        // without a sign config the default sign plugins are used
        if (signModel == null
                || TextUtils.equals(bizType, "payment-lite")
                || TextUtils.equals(bizType, "payment")) {
            // This branch covers three cases: no sign config, "payment-lite" and "payment". Any
            // type not matched by a branch here installs no sign plugin.
            RPCProxyHost.getInstance("marketing_biz").setSignRequest(new SignRpcRequestPluginImpl());
            RPCProxyHost.getInstance("marketing_biz").setSignV2Request(new SignV2RpcRequestPluginImpl());
        } else if (TextUtils.equals(bizType, "marketing")) {
            // For "marketing", only the V2 sign plugin is replaced and the V1 sign request is left
            // as it was.
            setMarketingSignV2Plugin();
        } else if (TextUtils.equals(bizType, "mini-program")) {
            // For "mini-program", the default plugins are installed, and then authCode on the same
            // rpcAppInfo is replaced after the proxy was initialized with it; the new value shows
            // up, masked, in the rpcInfo that initComponent builds next.
            RPCProxyHost.getInstance("marketing_biz").setSignRequest(new SignRpcRequestPluginImpl());
            RPCProxyHost.getInstance("marketing_biz").setSignV2Request(new SignV2RpcRequestPluginImpl());
            // set rpcAppInfo.authCode
            rpcAppInfo.authCode = GriverSignatureUtils.getAuthCodeForSecurityGuard(context, "0a6a", config.envType, config.gpSignature);
        }
    }

    private void reportInitialization(boolean success, String rpcInfo, CommonConfig config, String errorMessage) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("success", String.valueOf(success));
        // The "error" key is present only in failure reports.
        if (!success) {
            paramMap.put("error", errorMessage);
        }
        paramMap.put("rpcInfo", rpcInfo);
        paramMap.put("envType", getEnvType(config));
        LocalConfigModel.RPCModel rpcModel = LoadAssetsConfigManager.getInstance().getRPCConfig();
        // When no RPC asset config exists, workspaceId is reported as an empty string.
        String workspaceId = "";
        if (rpcModel != null) {
            workspaceId = rpcModel.workspaceId;
        }
        paramMap.put("workspaceId", workspaceId);
        LogliteUtils.reportEvent("rpc_Interceptor_init", paramMap);
    }

    /**
     * Its only caller is setMarketingSignV2Plugin, which always passes true.
     */
    private void reportV2Sign(boolean success) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("success", String.valueOf(success));
        LogliteUtils.reportEvent("sign_Interceptor_init", paramMap);
    }

    private void setMarketingSignV2Plugin() {
        RPCProxyHost.getInstance("marketing_biz").setSignV2Request(new MarketingSignV2RpcRequestPluginImpl());
        reportV2Sign(true);
    }

    private void setRpcInfoToRewards(RpcAppInfo appInfo, CommonConfig config) {
        LocalConfigModel.RPCModel rpcModel = LoadAssetsConfigManager.getInstance().getRPCConfig();
        ACLog.e("IAPPromo", "RPCModel:" + JSON.toJSONString(rpcModel));
        // With no RPC asset config, the CommonConfig-derived values set by initRpcProxy stay in
        // place.
        if (rpcModel == null) {
            return;
        }
        appInfo.appId = rpcModel.appId;
        // Replaces the authCode derived from the signature with a fixed literal.
        appInfo.authCode = "06a7";
        String envType = getEnvType(config);
        appInfo.appKey = rpcModel.appId + "_ANDROID";
        // The gateway URL is picked from the RPC config by the same env type precedence as
        // getEnvType, not by config.envType alone.
        appInfo.rpcGateWayUrl = MarketingUtils.getCurrentGatewayUrl(envType, rpcModel);
    }

    private void setSslPinningPlugin(RpcProxyImpl rpcProxy, final String rpcGateWayUrl) {
        rpcProxy.setSslPinningPlugin(new SslPinningPlugin() {
            @Override
            public void verifyConnection(HttpsURLConnection connection) throws SSLException {
                // A null connection, or one without a URL, returns without calling the pinner.
                if (null != connection && null != connection.getURL()) {
                    final String host = connection.getURL().getHost();
                    // Compares the request host with the host of the gateway URL captured at
                    // setup, so only connections to that gateway are checked by IAPSslPinner; any
                    // other host returns without a check.
                    if (TextUtils.equals(Uri.parse(rpcGateWayUrl).getHost(), host)) {
                        IAPSslPinner.INSTANCE.verifyConnection(connection);
                    }
                }
            }
        });
    }

    @Override
    public void initComponent(Context context, String productId, CommonConfig commonConfig) {
        // The base facade runs its own initialization before the locked block starts.
        super.initComponent(context, productId, commonConfig);
        // The lock is on this instance, so two calls on the same facade run one at a time.
        synchronized (this) {
            ACLog.i("IAPPromo", "NetworkFacade init");
            // Clearing the flag first means a failed re-initialization leaves isInitialized
            // returning false.
            mInitialized = false;
            RpcAppInfo rpcAppInfo = new RpcAppInfo();
            try {
                // productId serves as the bizCode the proxy is keyed and registered under.
                initRpcProxy(context, productId, commonConfig, rpcAppInfo);

                // init OAuth
                initOauthCapability();

                // init sign
                initSignCapability(context, commonConfig, rpcAppInfo);

                // This is built after the sign step, so the report reflects any authCode the
                // mini-program branch replaced.
                String rpcInfo = getRpcInfoJson(rpcAppInfo);
                ACLog.i("IAPPromo", "rpcInfo: " + rpcInfo);

                ACLog.i("IAPPromo", "NetworkFacade initialize finish");
                mInitialized = true;

                reportInitialization(true, rpcInfo, commonConfig, "");
            } catch (Exception e) {
                ACLog.e("IAPPromo", "NetworkFacade init error, " + e.getLocalizedMessage());

                // On failure, rpcInfo holds whatever fields were filled before the exception.
                String rpcInfo = getRpcInfoJson(rpcAppInfo);
                reportInitialization(false, rpcInfo, commonConfig, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public boolean isInitialized() {
        // Reads the shared static flag, so the value reflects the most recent initComponent call
        // on any instance.
        return mInitialized;
    }
}
