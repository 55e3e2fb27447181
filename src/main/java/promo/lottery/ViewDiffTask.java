/*
 * Sends a JSON-described RPC in the background and applies the returned view diff to the card.
 * executeTask reads the API name and the inner request object, adds the view's position ID and a
 * new request ID, and then parses the response. On success it returns the viewDiff object;
 * otherwise it throws with the server message or a default tip. onFailure shows that text as a
 * toast. onSuccess clears the loading state and then passes the diff to the notifier.
 */
package promo.lottery;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.ui.PromoView;

import app.promo.PromoActionHandler;
import util.WeakReferenceUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class ViewDiffTask extends MarketingAsyncTaskManager.Task {

    public final WeakReference viewRef;
    public final IDataChangeNotifier notifier;
    public final JSONObject request;
    public final SimpleRpcService rpcService;
    public final Activity activity;

    public ViewDiffTask(WeakReference viewRef, IDataChangeNotifier notifier, JSONObject request, SimpleRpcService rpcService, Activity activity) {
        this.viewRef = viewRef;
        this.notifier = notifier;
        this.request = request;
        this.rpcService = rpcService;
        this.activity = activity;
    }

    @Override
    public final Object executeTask() throws Exception {

        PromoView promoView = (PromoView) WeakReferenceUtil.get(viewRef);
        if (promoView == null) {
            // When the view is gone, null is returned instead of an exception, and onSuccess skips
            // changeCardData for a null result.
            return null;
        }

        String api = request.getString("api");
        JSONObject requestParams = request.getJSONObject("request");
        // These puts go into the inner "request" object of the stored request. They overwrite any
        // positionId or requestId already there, and they change that object in place.
        requestParams.put("positionId", promoView.getPositionId());
        requestParams.put("requestId", UUID.randomUUID().toString());

        String response = rpcService.executeRPC(api, requestParams.toJSONString());
        JSONObject result = JSON.parseObject(response);

        // A null parse result, such as an empty response string, is reported with the default
        // failure tip.
        if (result == null) {
            throw new RuntimeException(activity.getResources().getString(R.string.defaultFailedTip));
        }

        Log.d("MarketingAsyncTask", "execute response: " + result);

        boolean success = result.getBoolean("success");
        if (success) {
           return result.getJSONObject("viewDiff");
        } else {
            String errorMsg = result.getString("errorMessage");
            // A failed response with an empty or missing errorMessage uses the localized default
            // tip, so onFailure always has a non-empty message for this case.
            throw new RuntimeException(TextUtils.isEmpty(errorMsg) ?
                    activity.getResources().getString(R.string.defaultFailedTip) : errorMsg);
        }

    }

    @Override
    public final void onFailure(Exception e) {
        PromoView promoView = (PromoView) WeakReferenceUtil.get(viewRef);
        if (promoView == null) {
            return;
        }

        String errorTip = promoView.getResources().getString(R.string.defaultFailedTip);
        if (e instanceof RuntimeException) {
            String errorMsg = e.getMessage();
            if (!TextUtils.isEmpty(errorMsg)) {
                errorTip = errorMsg;
            }
        }

        promoView.showToast(errorTip);
        PromoActionHandler.updateLoadingState(viewRef, notifier, false);
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject resp = (JSONObject) result;
        Log.d("MarketingAsyncTask", "RequestActionHandler - onSuccess: " + resp);
        // Loading is cleared before the card is updated. The diff is applied only when one was
        // returned.
        PromoActionHandler.updateLoadingState(viewRef, notifier, false);
        if (resp != null) {
            notifier.changeCardData(resp);
        }
    }
}
