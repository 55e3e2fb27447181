package com.iap.ac.android.marketing.adapter;

import android.content.Context;

import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.router.RouterCallback;

import java.util.Map;

public interface MarketingExtServiceProtocol {
    /**
     * 获取用户授权状态
     *
     * @param callback 回调
     */
    void getUserAuthorizationStatus(UserAuthorizationStatusCallback callback);

    /**
     * 获取最新的authCode
     *
     * @param authModel 授权所需信息
     */
    void getAuthCode(LocalConfigModel.AuthModel authModel, AuthCodeCallback authCodeCallback);

    /**
     * 获取Logger接口
     *
     * @return Logger
     */
    LogProviderProtocol getLogProvider();

    /**
     * 获取RpcProvider接口
     *
     * @return RpcProvider
     */
    RpcProviderProtocol getRpcProvider();

    /**
     * 通过业务场景编码跳转
     * @param context context
     * @param code 业务场景编码
     * @param params   传递参数
     * @param callback 回调
     */
    void openWithBizSceneCode(Context context, String code, Map<String, String> params, RouterCallback callback);

    /**
     * 获取宿主的InstanceId
     *
     * @return InstanceId
     */
    String getInstanceId(Context context);

    void invokeJsApi(String name, final MarketingJsBridgeCallback callback);

}
