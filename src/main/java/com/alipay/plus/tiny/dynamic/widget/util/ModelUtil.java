/*
 * Builds typed view models from view JSON, choosing the model class by "viewType". Attributes
 * whose values contain ${...} placeholders are set aside so they can be filled later. parseView
 * removes those attributes from the JSON and deserializes the rest with fastjson. It then stores
 * the removed values in model.placeholderData, keyed by the setters FieldSetter gives for their
 * names. combineDynamicData later inflates each stored value against dynamic data and writes it
 * back through FieldSetter. A list parse fails as a whole if any single view cannot be parsed.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelUtil {

    /**
     * An unlisted viewType makes parseView return null.
     */
    private static Map<String, Class<? extends BaseViewModel>> sModelMappingTable = new HashMap<>();
    /**
     * Placeholders inside these attributes are not collected. They stay in the JSON and are
     * deserialized as written.
     */
    private static Set<String> sFilterPlaceholderAttributes = new HashSet<>();

    static {
        sModelMappingTable.put("text", TextViewModel.class);
        sModelMappingTable.put("image", ImageViewModel.class);
        sModelMappingTable.put("flex", FlexViewModel.class);
        sModelMappingTable.put("absolute", AbsoluteViewModel.class);
        sModelMappingTable.put("button", ButtonViewModel.class);
        sModelMappingTable.put("grid", GridViewModel.class);
        sModelMappingTable.put("money", MoneyViewModel.class);
        sModelMappingTable.put("line", LineViewModel.class);
        sFilterPlaceholderAttributes.add("views");
        sFilterPlaceholderAttributes.add("itemTemplates");
    }

    /**
     * Collects attributes holding placeholders, keyed by their setters, and removes them from the view JSON.
     */
    private static HashMap<Object, String> process(JSONObject viewJson, Class modelClass) {
        // Modifies viewJson in place. Values are compared by their toString text, so a placeholder
        // anywhere inside a nested object or array moves the whole attribute.
        HashMap<Object, String> placeholderData = new HashMap<>();
        Iterator<Map.Entry<String, Object>> iterator = viewJson.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            if (sFilterPlaceholderAttributes.contains(key)) {
                continue;
            }
            String value = (entry.getValue() == null) ? null : entry.getValue().toString();
            if (PlaceholderUtil.hasPlaceHolder(value)) {
                placeholderData.put(FieldSetter.getSetter(key, modelClass), value);
                // Placeholder values are kept out of the deserialized model.
                iterator.remove();
            }
        }
        return placeholderData;
    }

    /**
     * Returns null for an empty value, for null data, or when a placeholder is left over. Example:
     * "${price}" with empty dynamic data is returned unchanged by inflateValue, still matches, and
     * yields null.
     */
    private static String processPlaceholder(String value, JSONObject dynamicData) {
        if (TextUtils.isEmpty(value) || dynamicData == null) {
            return null;
        }
        String filledValue = PlaceholderUtil.inflateValue(value, dynamicData);
        if (PlaceholderUtil.hasPlaceHolder(filledValue)) {
            Log.e("WidgetRender", "ModelUtil#processPlaceholder failed:" + value + ",dynamic data:" + dynamicData);
            return null;
        }
        Log.d("WidgetRender", "ModelUtil#processPlaceholder:" + filledValue);
        return filledValue;
    }

    /**
     * The caller's JSONObject loses its placeholder attributes.
     */
    private static BaseViewModel parseView(JSONObject viewJson) {
        Log.d("WidgetRender", "ModelUtil#parse view: " + viewJson);
        String viewType = viewJson.getString("viewType");
        Class modelClass = sModelMappingTable.get(viewType);
        if (modelClass == null) {
            return null;
        }
        HashMap<Object, String> placeholderData = process(viewJson, modelClass);
        Log.d("WidgetRender", "ModelUtil#after process placeholder, viewJson:" + viewJson + ", placeholderData: " + placeholderData);
        // The JSON is serialized and parsed again so fastjson can bind the remaining attributes to
        // modelClass.
        BaseViewModel viewModel = (BaseViewModel) JSON.parseObject(viewJson.toJSONString(), modelClass);
        if (viewModel == null) {
            return null;
        }
        viewModel.placeholderData = placeholderData;
        return viewModel;
    }

    public static BaseViewModel parseView(String viewJsonText) {
        JSONObject viewJson = JSON.parseObject(viewJsonText);
        return parseView(viewJson);
    }

    /**
     * One unknown viewType throws a message-less Exception and discards the whole list.
     */
    public static List<BaseViewModel> parseViewList(JSONArray viewJsonList) throws Exception {
        List<BaseViewModel> viewModelList = new ArrayList<>();
        for (int i = 0; i < viewJsonList.size(); i++) {
            JSONObject viewJson = viewJsonList.getJSONObject(i);
            BaseViewModel viewModel = ModelUtil.parseView(viewJson);
            if (viewModel == null) {
                throw new Exception();
            }
            viewModelList.add(viewModel);
        }
        return viewModelList;
    }

    public static List<BaseViewModel> parseViewList(String viewJsonTextList) throws Exception {
        JSONArray viewJsonList = JSON.parseArray(viewJsonTextList);
        return parseViewList(viewJsonList);
    }

    /**
     * placeholderData is not cleared, so the model can be combined again with new data. A value
     * that fails to fill is passed to setField as null.
     */
    public static void combineDynamicData(BaseViewModel model, JSONObject dynamicData) {
        if (model == null) {
            return;
        }
        if (model.placeholderData == null || model.placeholderData.isEmpty()) {
            return;
        }
        // Replace placeholder with dataBindAttr.
        for (Object setter : model.placeholderData.keySet()) {
            String filledValue = ModelUtil.processPlaceholder(model.placeholderData.get(setter), dynamicData);
            FieldSetter.setField(model, setter, filledValue);
        }
    }
}
