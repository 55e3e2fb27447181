package com.alipay.plus.tiny.dynamic.widget.api;

import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.data.WidgetData;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;

import java.util.List;

/**
 * DataProvider is a bridge between SDK and Runtime. Clients can implement this interface to
 * control SDK's data behaviors.
 */
public interface DataProvider {
    /**
     * Called when SDK needs to query the data of all widgets from remote.
     *
     * @param languageCode widget's languageCode
     * @return query result
     */
    List<Widget> getAllWidgetData(String languageCode);

    /**
     * Called when SDK needs to query the data of a single widget from remote.
     *
     * @param params request parameters
     * @return query result
     */
    WidgetData getWidgetDataById(QueryWidgetData params);

    /**
     * Processes a widget before it is rendered.
     *
     * @param widget widget to process
     * @return widget after processing
     */
    Widget processBeforeRender(Widget widget);

    /**
     * Returns the preset templates. Returns null by default.
     */
    default List<Template> getPresetTemplates(List<Template> infoList) {
        // The infoList argument is ignored unless this method is overridden.
        return null;
    }

    /**
     * Returns the up-to-date info of the templates passed to this method.
     */
    List<Template> syncTemplate(List<Template> infoList);

    /**
     * Returns the templates matching the codes and versions passed to this method.
     */
    List<Template> getTemplateByCodeAndVersion(List<Template> infoList);
}
