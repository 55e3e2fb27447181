/*
 * Carries out the action named by a promo component's template data. "request" queues a
 * ViewDiffTask with the RPC service, and "playGame" queues a LotteryTask with the campaign id and
 * any extra request parameters. "redirect" URL-encodes marked parts of the URL, opens it and at
 * once clears the loading state; any other action does nothing. updateLoadingState keeps the
 * view's isHandling flag and the template's button status in step.
 */
package app.promo;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.PromoView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import promo.lottery.LotteryTask;
import promo.lottery.ViewDiffTask;
import util.WeakReferenceUtil;

public final class PromoActionHandler {

    public static void handleAction(final Activity activity,
                                     JSONObject extData,
                                     IDataChangeNotifier notifier,
                                     final String action,
                                     final WeakReference<PromoView> viewRef) {
        //对返回的中间件数据进行判断，如果为request类型，需要再次对服务端发出请求
        if (TextUtils.equals("request", action)) {
            SimpleRpcService simpleRpcService = MarketingExtServiceProvider.getInstance().getRpcProvider().getSimpleRpcServiceImpl();
            // The task runs through MarketingAsyncTaskManager, not on the calling thread, and
            // holds the view only through the weak reference, so it does not keep the view alive.
            MarketingAsyncTaskManager.asyncTask(new ViewDiffTask(viewRef, notifier, extData, simpleRpcService, activity));

        } else if (TextUtils.equals("redirect", action)) {
            String url = extData.getString("url");
            // Tries the markers "@@encode5" down to "@@encode1" in turn; each match is replaced
            // with its UTF-8 URL-encoded form through String.replace, which swaps every literal
            // occurrence of the matched text.
            for (int i = 5; i >= 1; i--) {
                String patternStr = "@@encode" + i + "";
                try {
                    Pattern pattern = Pattern.compile(patternStr); // 编译正则表达式
                    Matcher matcher = pattern.matcher(url); // 创建Matcher对象
                    while (matcher.find()) { // 查找匹配项
                        String originalM = matcher.group(1);
                        String encodedValue = URLEncoder.encode(originalM, "UTF-8");
                        url = url.replace(matcher.group(), encodedValue);
                    }
                } catch (Exception e) {
                    System.out.println("Error creating regex: " + e.getMessage());
                    // Once an iteration throws, url stays null for the rest of the loop, and
                    // openWithUrl then receives null.
                    url = null;
                }
            }
            MarketingExtServiceProvider.getInstance().openWithUrl(activity, url);
            // Redirect has no asynchronous follow-up here, so the button returns to enabled right
            // after the URL is opened.
            updateLoadingState(viewRef, notifier, false);

        } else if (TextUtils.equals("playGame", action)) {
            String campaignId = extData.getString("campaignId");
            Map<String, String> extParams = new HashMap<String, String>();
            JSONObject params = extData.getJSONObject("request");
            // Extra parameters come from the "extParams" object inside "request"; when "request"
            // is absent or empty the task gets an empty map.
            if (null != params && !params.isEmpty()) {
                extParams.putAll(MarketingUtils.jsonObjectToMap(params.getJSONObject("extParams")));
            }
            JSONObject agreementExtInfo = extData.getJSONObject("");
            MarketingAsyncTaskManager.asyncTask(new LotteryTask(campaignId, viewRef, extParams, notifier, agreementExtInfo));
        }
    }

    /**
     * 将PromoView的点击按钮状态数据notify出去，通知主模板按钮状态改变
     *
     * @param viewRef       组件View
     * @param notifier      动态模板数据监听对象
     * @param isHandling    是否正在处理（为true时按钮显示loading）
     */
    public static void updateLoadingState(final WeakReference<PromoView> viewRef,
                                           final IDataChangeNotifier notifier,
                                           final boolean isHandling) {
        // The view may already have been collected; then only the template is notified, and
        // notifier must be non-null because it is called unconditionally.
        PromoView view = WeakReferenceUtil.get(viewRef);
        if (null != view) view.isHandling = isHandling;
        JSONObject data = new JSONObject();
        data.put("status", isHandling ? "loading" : "enable");
        notifier.changeViewData(data);
    }
}
