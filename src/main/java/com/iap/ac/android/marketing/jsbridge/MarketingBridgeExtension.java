/*
 * Exposes five JSAPI actions to H5 pages, each bound through annotated parameters and answering
 * through the page's BridgeCallback. marketingInvoke is handed to a MarketingBridgeProvider. The
 * other four run local helpers that do the work through MarketingExtServiceProvider or the log
 * utilities. Each local helper sends its reply first and then records the call's parameters and
 * result with MarketingRemoteDebugManager.monitorJsapi. marketingRPC runs the RPC on a background
 * task and reaches the page through an internal callback that wraps success and failure into a
 * common result shape.
 */
package com.iap.ac.android.marketing.jsbridge;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.android.marketing.adapter.MarketingBridgeProvider;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.adapter.MarketingJsBridgeCallback;
import com.iap.ac.android.marketing.debug.MarketingRemoteDebugManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;

/**
 * 营销模块对外JSAPI类
 *
 */
public class MarketingBridgeExtension extends SimpleBridgeExtension {

    /**
     * Created once per extension instance and used only for marketingInvoke.
     */
    private final MarketingBridgeProvider mMarketingBridgeExtension;

    public MarketingBridgeExtension() {
        // 初始化JSAPI Bridge
        mMarketingBridgeExtension = new MarketingBridgeProvider();
    }

    @ActionFilter
    @ThreadType(ExecutorType.SYNC)
    public void marketingConfig(@BindingCallback final BridgeCallback callback) throws JSONException {
        getConfig(callback);
    }

    @ActionFilter
    @ThreadType(ExecutorType.SYNC)
    public void marketingInvoke(@BindingApiContext ApiContext apiContext,
                                @BindingParam("positionId") String positionId,
                                @BindingParam("method") String method,
                                @BindingParam("params") JSONObject params,
                                @BindingCallback final BridgeCallback callback) {
        // 代理给营销模块处理
        LogUtils.d("MarketingBridgeExtension", "#marketingInvoke positionId = " + positionId + " method = " + method);
        LogUtils.d("MarketingBridgeExtension", "#marketingInvoke params = " + params);

        // Passes the app context from the page's ApiContext. The provider's result reaches the
        // page unchanged whenever the provider calls onResult; if it never does, the page gets no
        // reply.
        mMarketingBridgeExtension.marketingInvoke(apiContext.getAppContext(),
                positionId, method, params, new MarketingJsBridgeCallback() {
                    @Override
                    public void onResult(JSONObject result) {
                        LogUtils.d("MarketingBridgeExtension", "#onResult result = " + result);
                        // 回调结果给H5
                        callback.sendJSONResponse(result);
                    }
                });
    }

    /**
     * Marked for the network executor, as marketingRPC is; the other actions are marked SYNC.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void marketingLog(@BindingParam("type") String type,
                             @BindingParam("name") String name,
                             @BindingParam("message") String message,
                             @BindingParam("bizType") String bizType,
                             @BindingParam("params") JSONObject params,
                             @BindingCallback final BridgeCallback callback) throws JSONException {
        log(type, name, message, params, bizType, callback);
    }

    @ActionFilter
    @ThreadType(ExecutorType.SYNC)
    public void marketingNavigate(@BindingApiContext ApiContext apiContext,
                                  @BindingParam("url") String url,
                                  @BindingCallback final BridgeCallback callback) {

        ACLog.d("IAPPromo", "MarketingBridgeExtension#marketingNavigate, url: " + url);
        navigate(apiContext, url, callback);

    }

    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void marketingRPC(@BindingParam("operationType") String operationType,
                             @BindingParam("requestData") JSONObject requestData,
                             @BindingCallback final BridgeCallback callback) {

        ACLog.d("IAPPromo", "MarketingBridgeExtension#marketingRPC, operationType: " + operationType + ", requestData: " + requestData);
        invokeRpc(operationType, requestData, callback);

    }
    
    /**
     * Replies with an empty object on every call, then records the call with empty parameters and
     * an empty result.
     */
    private void getConfig(final BridgeCallback callback) {
        // 当前版本默认返回空
        callback.sendJSONResponse(new JSONObject());

        MarketingRemoteDebugManager.getInstance().monitorJsapi("marketingConfig", new JSONObject(), new JSONObject());
    }

    /**
     * Adapts the raw RPC outcome to the page's shape: success becomes {success: true, result} and
     * failure becomes {success: false, errorMessage}. On success the monitor receives the
     * unwrapped RPC result, while on failure it receives the wrapped error object.
     */
    private void invokeRpc(final String operationType, final JSONObject requestData, final BridgeCallback bindingCallback) {

        invokeRpc(operationType, requestData, new BridgeExecCallback() {
            @Override
            public void onError(Throwable throwable) {
                JSONObject result = new JSONObject();
                result.put("success", false);
                result.put("errorMessage", throwable.getMessage());
                bindingCallback.sendJSONResponse(result);

                JSONObject params = new JSONObject();
                params.put("operationType", operationType);
                params.put("requestData", requestData);
                MarketingRemoteDebugManager.getInstance().monitorJsapi("marketingRPC", params, result);
            }

            @Override
            public void onResult(JSONObject result) {
                JSONObject res = new JSONObject();
                res.put("success", true);
                res.put("result", result);
                bindingCallback.sendJSONResponse(res);

                JSONObject params = new JSONObject();
                params.put("operationType", operationType);
                params.put("requestData", requestData);
                MarketingRemoteDebugManager.getInstance().monitorJsapi("marketingRPC", params, result);
            }
        });
    }

    private void log(String type, String name, String message, JSONObject params, String bizType, final BridgeCallback callback) {

        // Flattens the params object into a string map for the log utilities.
        Map<String, String> logParams = MarketingUtils.jsonObjectToMap(params);

        // Only the exact type "error" is reported as an error; any other value, including null, is
        // reported as an event.
        if (TextUtils.equals(type, "error")) {
            // An empty or null bizType selects the overload without it.
            if (TextUtils.isEmpty(bizType)) {
                LogliteUtils.reportError(name, message, logParams);
            } else {
                LogliteUtils.reportError(name, message, bizType, logParams);
            }
        } else {
            if (TextUtils.isEmpty(bizType)) {
                LogliteUtils.reportEvent(name, logParams);
            } else {
                LogliteUtils.reportEvent(name, bizType, logParams);
            }
        }

        // The reply is always success true once the report calls return; their outcome is not
        // inspected.
        JSONObject result = new JSONObject();
        result.put("success", true);
        callback.sendJSONResponse(result);

        JSONObject ins = new JSONObject();
        ins.put("type", type);
        ins.put("name", name);
        ins.put("message", message);
        ins.put("params", params);
        ins.put("bizType", bizType);
        MarketingRemoteDebugManager.getInstance().monitorJsapi("marketingLog", ins, result);
    }

    /**
     * Opens the URL through MarketingExtServiceProvider with the page's activity and replies
     * success right away, without learning whether anything was opened.
     */
    private void navigate(ApiContext apiContext, String url, final BridgeCallback callback) {

        // 调用外部接口实现
        MarketingExtServiceProvider.getInstance()
                .openWithUrl(apiContext.getActivity(), url);

        JSONObject result = new JSONObject();
        result.put("success", true);
        callback.sendJSONResponse(result);

        JSONObject params = new JSONObject();
        // The whole ApiContext object goes into the monitoring parameters along with the URL.
        params.put("apiContext", apiContext);
        params.put("url", url);
        MarketingRemoteDebugManager.getInstance().monitorJsapi("marketingNavigate", params, result);
    }

    /**
     * Runs executeRPC off the calling thread through IAPAsyncTask. The request object is
     * serialised to a JSON string, and the string response is parsed back into a JSONObject before
     * onSuccess hands it to the callback.
     */
    private void invokeRpc(final String operationType, final JSONObject requestData, final BridgeExecCallback callback) {

        IAPAsyncTask.asyncTask(new IAPAsyncTask.Runner<JSONObject>() {
            @Override
            public void onFailure(Exception e) {
                ACLog.e("IAPPromo", "MarketingBridgeExtension#invokeRpc, error: " + e.getMessage());
                callback.onError(e);
            }

            @Override
            public JSONObject execute() throws Exception {
                // 调用外部接口实现
                String response = MarketingExtServiceProvider.getInstance().getRpcProvider()
                        .getSimpleRpcServiceImpl().executeRPC(operationType, JSON.toJSONString(requestData));
                return JSON.parseObject(response);
            }

            @Override
            public void onSuccess(JSONObject result) {
                ACLog.d("IAPPromo", "MarketingBridgeExtension#invokeRpc, response: " + result);
                callback.onResult(result);
            }
        });
    }

}
