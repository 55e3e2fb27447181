/*
 * Implements the dynamic-widget DataProvider on top of the marketing RPC facades: positions and
 * templates are fetched and mapped into Widget and Template objects through WidgetMapper, and
 * position widgets are filtered by isWidgetValid. Each RPC method turns a null or unsuccessful
 * response into a thrown RuntimeException. It catches every Throwable to report a "request" error
 * with its operation type and trace id, then returns null or, for a single position, a WidgetData
 * without a widget. Successful position queries also merge the returned user into
 * RewardsUserInfoManager, and single-position queries store the server timestamp.
 * processBeforeRender pads a widget's grid with placeholder items in place.
 */
package app.promo;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider;
import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.data.WidgetData;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.TemplateFacade;
import com.iap.ac.android.marketing.rpc.model.request.MarketingBaseRpcRequest;
import com.iap.ac.android.marketing.rpc.model.request.PositionQueryRequest;
import com.iap.ac.android.marketing.rpc.model.request.TemplateDiffQueryRequest;
import com.iap.ac.android.marketing.rpc.model.request.TemplateQueryRequest;
import com.iap.ac.android.marketing.rpc.model.result.PositionBatchQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.PositionQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.TemplateQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.model.PositionDeliveryInfoVO;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementConfig;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;
import com.iap.ac.android.marketing.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.WidgetMapper;

/**
 * #class: PromoDataProvider
 * #description: Data Provider implement
 */
public final class PromoDataProvider implements DataProvider {

    /**
     * Stores the "serverTimeStamp" string through SpUtils with the PromoManager context; a missing
     * or empty extendInfo and any failure while saving are only logged, never thrown.
     */
    public static void saveServerTimestamp(JSONObject extendInfo) {
        if (null != extendInfo && !extendInfo.isEmpty()) {
            try {
                String serverTimeStamp = extendInfo.getString("serverTimeStamp");
                SpUtils.saveServerTimeStamp(PromoManager.getInstance().getContext(),
                        serverTimeStamp);
            } catch (Exception e) {
                Log.e("IAPPromo", "updateServerTimeStamp e = " + e.getMessage(), e);
            }
        } else {
            Log.e("IAPPromo", "updateServerTimeStamp extendInfo == null | extendInfo.isEmpty()");
        }
    }

    /**
     * With no stored user, the incoming object itself is stored after its userHash is set to the
     * SHA-256 of its userId; otherwise the stored object is changed in place. A null argument is
     * ignored.
     */
    public static void syncUserInfo(RewardsUserInfo userInfo) {
        if (userInfo != null) {
            if (RewardsUserInfoManager.getInstance().getUserInfo() == null) {
                try {
                    userInfo.userHash = MarketingUtils.SHA256(userInfo.userId);
                } catch (Exception e) {
                    Log.e("IAPPromo", "sha256 error");
                }
                RewardsUserInfoManager.getInstance().updateUserInfo(userInfo);
            } else {
                RewardsUserInfo mUserInfo =
                        RewardsUserInfoManager.getInstance().getUserInfo();
                // userId and userHash are rewritten only when the id changed; if hashing throws,
                // the old hash stays beside the new id.
                if (!TextUtils.equals(mUserInfo.userId, userInfo.userId)) {
                    mUserInfo.userId = userInfo.userId;
                    try {
                        mUserInfo.userHash = MarketingUtils.SHA256(userInfo.userId);
                    } catch (Exception e) {
                        Log.e("IAPPromo", "sha256 error");
                    }
                }

                // These two fields are copied on every call, even when the id is unchanged, so a
                // null in the response clears them.
                mUserInfo.apMemberSigned = userInfo.apMemberSigned;
                mUserInfo.apUserId = userInfo.apUserId;

            }
        }
    }

    /**
     * A widget is usable only when it exists, has non-empty placeholderData, and has extInfo whose
     * "signBlockInfo" maps to an AgreementConfig with spaceProperties set. Each rejection reports
     * a "data_invalid" event: errorType is "missSignData" for missing data, "missSignIn" for
     * missing or incomplete sign-in info, and absent for a null widget.
     */
    public static boolean isWidgetValid(
            Widget widget,
            String positionId,
            JSONObject extParams
    ) {
        Map<String, String> properties = new HashMap<>();
        // Reports use the given positionId, or the widget's own id when it is empty, and carry the
        // scene data when present.
        properties.put(
                "positionId",
                TextUtils.isEmpty(positionId) ? (null == widget ? null : widget.id) : positionId);
        if (null != extParams && !extParams.isEmpty()) {
            properties.put("bizSceneData", extParams.toJSONString());
        }

        //board = null
        if (null == widget) {
            LogliteUtils.reportEvent("data_invalid", properties);
            return false;
        }
        //data = null
        JSONObject data = widget.placeholderData;
        if (null == data || data.isEmpty()) {
            properties.put(
                    "errorType",
                    "missSignData");
            LogliteUtils.reportEvent("data_invalid", properties);
            return false;
        }
        AgreementConfig agreementConfig = null;
        if (TextUtils.isEmpty(widget.extInfo)) {
            properties.put(
                    "errorType",
                    "missSignIn");
            LogliteUtils.reportEvent("data_invalid", properties);
            return false;
        }
        // If extInfo does not parse as a JSON object, an exception propagates out of this method
        // instead of false being returned.
        JSONObject extDataObj = JSON.parseObject(widget.extInfo);
        agreementConfig = extDataObj.getObject("signBlockInfo", AgreementConfig.class);
        if (null != agreementConfig && null != agreementConfig.spaceProperties) {
            return true;
        }

        properties.put(
                "errorType",
                "missSignIn");
        LogliteUtils.reportEvent("data_invalid", properties);
        return false;
    }

    @Override
    public List<Widget> getAllWidgetData(String languageCode) {
        PromoFacade promoFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
        // "-" is reported as the trace id when no response was received.
        String traceId = "-";
        // rpc请求出错时主动抛异常，在catch中上报监控
        try {
            PositionBatchQueryResult response = promoFacade.queryAllPosition(new MarketingBaseRpcRequest());

            if (response != null) {
                traceId = response.traceId;
            }

            if (response == null || !response.success) {
                // When response is null, reading errorMessage itself throws a
                // NullPointerException; either way the catch below reports it.
                throw new RuntimeException(response.errorMessage);
            }
            syncUserInfo(response.userInfo);

            List<Widget> widgets = new ArrayList<>();
            List<PositionDeliveryInfoVO> positionDeliveryInfos = response.positionDeliveryInfos;
            // A null delivery list throws here and makes the whole call return null; invalid
            // widgets are dropped one by one, so the result may be empty.
            for (int i = 0; i < positionDeliveryInfos.size(); i++) {
                Widget widget = WidgetMapper.toWidget(positionDeliveryInfos.get(i), languageCode);
                // An empty positionId makes validation reports fall back to each widget's id.
                if (isWidgetValid(widget, "", null))
                    widgets.add(widget);
            }
            return widgets;

        } catch (Throwable e) {
            java.util.Map<String, String> properties = new HashMap<>();
            properties.put("operationType", "content.query.all.v2");
            properties.put("traceId", traceId);
            LogliteUtils.reportError("request", e.getMessage(), properties);
            LogUtils.e("IAPPromo", "" + e.getMessage());
        }
        // null means the request failed, as opposed to an empty list when it succeeded with no
        // usable widgets.
        return null;
    }

    @Override
    public List<Template> getTemplateByCodeAndVersion(List<Template> templates) {
        TemplateFacade templateFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getTemplateFacadeImpl();
        String traceId = "";
        try {
            // Sends the code and version of the given templates and maps the returned template
            // infos back; failures are handled as in getAllWidgetData, with an empty default trace
            // id.
            TemplateQueryRequest request = new TemplateQueryRequest();
            request.templateInfos = WidgetMapper.toTemplateInfos(templates);
            TemplateQueryResult response = templateFacade.queryTemplate(request);

            if (response != null) {
                traceId = response.traceId;
            }

            if (response == null || !response.success) {
                throw new RuntimeException(response.errorMessage);
            }

            return WidgetMapper.toTemplates(response.templateInfos);

        } catch (Throwable e) {
            java.util.Map<String, String> properties = new HashMap<>();
            properties.put("operationType", "template.query");
            properties.put("traceId", traceId);
            LogliteUtils.reportError("request", e.getMessage(), properties);
            LogUtils.e("IAPPromo", "" + e.getMessage());
        }
        return null;
    }


    @Override
    public WidgetData getWidgetDataById(QueryWidgetData query) {
        PromoFacade promoFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
        // Declared outside the try so the catch can still read the clear-cache flag from a
        // response that arrived but was rejected.
        PositionQueryResult response = null;
        String traceId = "";
        Boolean clearCacheFlag = false;
        // rpc请求出错时主动抛异常，在catch中上报监控
        try {
            PositionQueryRequest request = new PositionQueryRequest();
            request.positionId = query.positionId;
            request.bizSceneData = query.extParams;
            response = promoFacade.queryPosition(request);

            if (response == null) {
                throw new RuntimeException("getWidgetDataById result is NULL");
            }
            Log.d("DynamicDataProvider", "getWidgetDataById: " + JSON.toJSONString(response));

            Log.d("DynamicDataProvider", "traceId: " + response.traceId);
            traceId = response.traceId;

            if (!response.success) {
                throw new RuntimeException(response.errorMessage);
            }

            // A successful response without delivery data counts as a failure ("missData"); user
            // info and the timestamp are synced only after this check passes.
            JSONObject positionData = response.positionDeliveryInfo.data;
            if (positionData == null || positionData.isEmpty()) {
                throw new RuntimeException("missData");
            }
            syncUserInfo(response.userInfo);
            saveServerTimestamp(response.extendInfo);

            Widget widget = WidgetMapper.toWidget(response.positionDeliveryInfo, query.languageCode);
            // An invalid widget returns null directly, not an empty WidgetData, and skips the
            // error report in the catch.
            if (!isWidgetValid(widget, query.positionId, query.extParams)) {
                return null;
            }

            PositionDeliveryInfoVO positionDeliveryInfo = response.positionDeliveryInfo;
            clearCacheFlag = null != positionDeliveryInfo && positionDeliveryInfo.getClearCacheFlag();
            return new WidgetData(widget, clearCacheFlag);

        } catch (Throwable e) {
            java.util.Map<String, String> properties = new HashMap<>();
            properties.put("operationType", "content.query.v2");
            properties.put("traceId", traceId);
            LogliteUtils.reportError("request", e.getMessage(), properties);
            LogUtils.e("IAPPromo", "" + e.getMessage());
            // The flag still comes from the server when the response succeeded and carried
            // delivery info, as in the "missData" case, so a requested cache clear is kept even
            // when the data is unusable; a null or failed response gives false.
            clearCacheFlag = null != response && response.success
                    && null != response.positionDeliveryInfo
                    && response.positionDeliveryInfo.getClearCacheFlag();
        }
        return new WidgetData(null, clearCacheFlag);
    }

    @Override
    public Widget processBeforeRender(Widget widget) {
        // Returns null when there is no placeholderData or gridData, when the grid already ends in
        // a PLACEHOLDER item, when no grid config is found, or when the target size is zero;
        // otherwise gridData is padded in place and the same widget is returned.
        JSONObject data = widget.placeholderData;
        if (null == data) {
            return null;
        }

        JSONArray gridData = data.getJSONArray("gridData");
        if (gridData == null) {
            return null;
        }

        JSONObject lastItem = gridData.size() >= 1 ? gridData.getJSONObject(gridData.size() - 1) : null;
        // Once a placeholder has been appended, this check stops a second pass over the same
        // widget from appending more.
        if (null != lastItem && TextUtils.equals("PLACEHOLDER", lastItem.getString("itemType"))) {
            return null;
        }

        // widget.template and its content must be present; the grid config is read from the parsed
        // template content.
        JSONObject templateContentObj = JSON.parseObject(widget.template.content);
        String addComingSoonType = "";
        JSONObject templateV2 = templateContentObj.getJSONObject("");
        if (null != templateV2) {
            addComingSoonType = templateV2.getString("addComingSoonType");
        }

        JSONObject contentObj = TemplateParser.extractGridConfig(templateContentObj);

        if (contentObj == null) {
            return null;
        }
        int columns = ParseUtil.parseInt(contentObj.getString("colNum"), 0);
        int rows = ParseUtil.parseInt(contentObj.getString("rowNum"), 0);
        // "fillMultipleToMax" fills up to a target count: fillTargetCount, or colNum × rowNum when
        // that is zero. With 3 columns, 2 rows, fillTargetCount 0 and 4 items, two placeholders
        // are added for 6; a grid already at or past the target is left as is.
        if (TextUtils.equals(addComingSoonType, "fillMultipleToMax")) {
            int max = ParseUtil.parseInt(widget.placeholderData.getString("fillTargetCount"));
            max = max == 0 ? (columns * rows) : max;
            if (max == 0) return null;
            for (int i = gridData.size(); i < max; i++) {
                JSONObject placeholderObj = new JSONObject();
                placeholderObj.put("itemType", "PLACEHOLDER");
                gridData.add(placeholderObj);
            }
        } else {
            // Otherwise one placeholder is appended unless the item count is a non-zero multiple
            // of colNum: with 3 columns, 6 items stay unchanged, while 4, 5 or 0 items each get
            // exactly one placeholder. A zero colNum returns null.
            if (columns == 0) {
                return null;
            }
            int size = gridData.size();

            if (size != 0 && size % columns == 0) {
                return widget;
            }
            JSONObject placeholderObj = new JSONObject();
            placeholderObj.put("itemType", "PLACEHOLDER");
            gridData.add(placeholderObj);
        }

        return widget;
    }

    @Override
    public List<Template> syncTemplate(List<Template> t) {
        TemplateFacade templateFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getTemplateFacadeImpl();
        String traceId = "";
        try {
            // Asks the server for template differences against the given templates; unlike the
            // other queries it returns null from inside the catch and logs the throwable with its
            // stack trace.
            TemplateDiffQueryRequest request = new TemplateDiffQueryRequest();
            request.templateInfos = WidgetMapper.toTemplateInfos(t);
            TemplateQueryResult response = templateFacade.queryTemplateDiff(request);

            if (response != null) {
                traceId = response.traceId;
            }

            if (response == null || !response.success) {
                throw new RuntimeException(response.errorMessage);
            }

            return WidgetMapper.toTemplates(response.templateInfos);

        } catch (Throwable e) {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("operationType", "template.diff");
            properties.put("traceId", traceId);
            LogliteUtils.reportError("request", e.getMessage(), properties);
            LogUtils.e("IAPPromo", "" + e.getMessage(), e);
            return null;
        }
    }
}
