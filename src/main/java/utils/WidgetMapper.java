package utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.iap.ac.android.marketing.rpc.model.result.model.PositionDeliveryInfoVO;

import java.util.List;

/** Maps the marketing RPC models to the widget renderer's models; JSON fields carry the same names. */
public final class WidgetMapper {
    private WidgetMapper() {
    }

    /** The widget described by a position's delivery data, in the given language; null without data. */
    public static Widget toWidget(PositionDeliveryInfoVO info, String languageCode) {
        if (info == null || info.data == null) {
            return null;
        }
        Widget widget = info.data.toJavaObject(Widget.class);
        widget.languageCode = languageCode;
        return widget;
    }

    public static JSONArray toTemplateInfos(List<Template> templates) {
        return templates == null ? new JSONArray() : (JSONArray) JSON.toJSON(templates);
    }

    public static List<Template> toTemplates(JSONArray templateInfos) {
        return templateInfos == null ? null : templateInfos.toJavaList(Template.class);
    }
}
