/*
 * Implements MarketingExtServiceProtocol over the wallet OAuth, client OAuth, RPC and router
 * services, supplying providers, auth codes, instance ids and routing. Construction has side
 * effects: it registers the marketing JS bridge, puts a default auth code into the common config
 * when none is set, and initializes the foundation layer with PromoManager's context. That context
 * must already be set, so PromoManager has to be initialized first. getAuthCode picks one of two
 * OAuth services according to the type in the auth model.
 */
package com.iap.ac.android.marketing.adapter;

import android.content.Context;
import android.text.TextUtils;

import logging.DefaultLogProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.griver.core.Griver;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alipay.iap.android.wallet.acl.WalletServiceManager;
import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.Callback;
import com.alipay.iap.android.wallet.acl.oauth.OAuthCodeFlowType;
import com.alipay.iap.android.wallet.acl.oauth.OAuthResult;
import com.alipay.iap.android.wallet.acl.oauth.OAuthService;
import com.iap.ac.android.biz.common.ACManager;
import com.iap.ac.android.biz.common.model.CommonConfig;
import com.iap.ac.android.biz.common.utils.Utils;
import com.iap.ac.android.common.instance.InstanceInfo;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.foundation.FoundationInitInvoker;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.router.RouterCallback;
import com.iap.ac.android.marketing.foundation.router.RouterFacade;
import com.iap.ac.android.marketing.jsbridge.MarketingBridgeExtension;
import com.iap.android.mppclient.basic.AlipayPlusClient;
import com.iap.android.mppclient.basic.model.CommonOAuthServiceParams;
import com.iap.android.mppclient.basic.model.CommonOAuthServiceResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import authcontext.ApiContextFactory;

public class AlipayPlusAdapterProvider implements MarketingExtServiceProtocol {

    /**
     * Both providers are created once per adapter, and the getters return the same objects each
     * time.
     */
    private final DefaultLogProvider mLogProvider;
    private final AlipayPlusRpcProvider mRpcProvider;

    public AlipayPlusAdapterProvider(){
        mLogProvider = new DefaultLogProvider();
        mRpcProvider = new AlipayPlusRpcProvider();
        // Registers MarketingBridgeExtension for the action names in
        // MarketingExtServiceProvider.ACTION_LIST.
        GriverBridgeManifest manifest = new GriverBridgeManifest(MarketingBridgeExtension.class, MarketingExtServiceProvider.ACTION_LIST);
        Griver.registerBridge(manifest, null);
        CommonConfig commonConfig = ACManager.getInstance().getCommonConfig();
        // Sets the default auth code only when the current one is null or empty, before the config
        // is logged and passed to the foundation init.
        if (TextUtils.isEmpty(commonConfig.authCode)) {
            commonConfig.authCode = "0a6a";
        }
        ACLog.d("IAPPromo", "PromoManager#init, common config: " + JSON.toJSONString(commonConfig));
        // The context comes from PromoManager, which is null until PromoManager has been
        // initialized.
        FoundationInitInvoker.getInstance().init(PromoManager.getInstance().getContext(), commonConfig);
    }

    @Override
    public LogProviderProtocol getLogProvider() {
        return mLogProvider;
    }

    @Override
    public RpcProviderProtocol getRpcProvider() {
        return mRpcProvider;
    }

    /**
     * Delivers the code through the callback. Type "mini-program" uses the wallet OAuthService,
     * "payment-lite" uses the client's common OAuth service, and any other type gives null.
     */
    @Override
    public void getAuthCode(LocalConfigModel.AuthModel authModel, final AuthCodeCallback callback) {
        // With these empty defaults, a null authModel matches neither type and falls through to
        // the final branch, which returns null.
        String type = "";
        String clientId = "";
        String scope = "";
        if (authModel != null) {
            type = authModel.type;
            clientId = authModel.clientId;
            scope = authModel.scope;
        }
        if (TextUtils.equals(type, "mini-program")) {
            try {
                // The service takes a set of scopes, but only the single configured scope is sent.
                HashSet<String> scopes = new HashSet<>();
                scopes.add(scope);
                OAuthService oAuthService = WalletServiceManager.getInstance().getService(OAuthService.class);
                APIContext apiContext = ApiContextFactory.create(LoadAssetsConfigManager.getInstance().getAuthConfig());
                oAuthService.getAuthCode(clientId, scopes, OAuthCodeFlowType.LOCAL_MINI_PROGRAM, null, apiContext, new Callback<OAuthResult>() {
                    @Override
                    public void result(OAuthResult oAuthResult) {
                        String resultAuthCode = oAuthResult.getAuthCode();
                        if (callback != null) {
                            callback.result(resultAuthCode);
                        }
                    }
                });
            } catch (WalletServiceManager.ServiceNotFoundException e) {
                // A missing OAuthService is rethrown unchecked, so the error reaches the caller
                // and the callback is never invoked.
                throw new RuntimeException(e);
            }
        } else if (TextUtils.equals(type, "payment-lite")) {
            // Checks for the params class by name so that nothing below runs when that client
            // library is absent; in that case the callback receives null.
            if (!Utils.checkClassExist("com.iap.android.mppclient.basic.model.CommonOAuthServiceParams")) {
                ACLog.e("IAPPromo", "com.iap.android.mppclient.basic.model.CommonOAuthServiceParams is not exist");
                callback.result(null);
                return;
            }
            CommonOAuthServiceParams params = new CommonOAuthServiceParams();
            params.authClientId = clientId;
            ArrayList<String> scopes = new ArrayList<>();
            scopes.add(scope);
            params.scopes = scopes;
            AlipayPlusClient.getInstance().commonOAuthService.getAuthCode(params, new com.iap.android.mppclient.basic.callback.Callback<CommonOAuthServiceResult>() {
                // Failure yields an empty string, whereas a missing library or an unknown type
                // yields null.
                public void onFailure(String errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.result("");
                    }
                }

                @Override
                public void onSuccess(CommonOAuthServiceResult result) {
                    String resultAuthCode = result.authCode;
                    if (callback != null) {
                        callback.result(resultAuthCode);
                    }
                }
            });
        } else {
            callback.result(null);
        }
    }

    @Override
    public void getUserAuthorizationStatus(UserAuthorizationStatusCallback callback) {
        ACLog.d("IAPPromo", "#getUserAuthorizationStatus");
    }

    @Override
    public String getInstanceId(Context context) {
        return InstanceInfo.getInstanceId(context);
    }

    @Override
    public void invokeJsApi(String apiName, MarketingJsBridgeCallback callback) {
        ACLog.d("IAPPromo", "#invokeJsApi, this is AlipayPlusAdapter");
    }

    @Override
    public void openWithBizSceneCode(Context context, String bizSceneCode, Map<String, String> params, RouterCallback callback) {
        // Hands the same arguments to RouterFacade; the result arrives through the callback.
        RouterFacade.getInstance().open(context, bizSceneCode, params, callback);
    }
}
