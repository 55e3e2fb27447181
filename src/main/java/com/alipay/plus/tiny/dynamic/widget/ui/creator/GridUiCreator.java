/*
 * Builds an empty grid view and prepares its item templates for later binding. Each template model
 * is stored in a map keyed by its layout itemType, or "default" when none is set. That map and the
 * action handler are tagged on the grid, where the grid data binder reads them to create and reuse
 * item views.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportGridView;
import com.google.android.flexbox.FlexboxLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class GridUiCreator extends BaseUiCreator<GridViewModel> {

    /**
     * Sets width and height from the model, making new FlexboxLayout params when the view has
     * none, and sets the params back on the view so the change takes effect.
     */
    private void setLayoutParams(Context context, ViewGroup.LayoutParams lp, BaseViewModel viewModel, View childView) {
        if (lp == null) {
            lp = new FlexboxLayout.LayoutParams(
                    ViewUtil.getSize(context, viewModel.width),
                    ViewUtil.getSize(context, viewModel.height));
        } else {
            lp.width = ViewUtil.getSize(context, viewModel.width);
            lp.height = ViewUtil.getSize(context, viewModel.height);
        }
        childView.setLayoutParams(lp);
    }

    @Override
    protected View internalCreate(UiCreateService service, Context context, GridViewModel viewModel,
                                  String scopeId, IActionHandler actionHandler) throws Exception {
        HwRatioSupportGridView hwRatioSupportGridView = new HwRatioSupportGridView(context);
        // templates
        Map<String, BaseViewModel> templates = new HashMap<>();
        // A view is created and sized for each template but is not added to the grid; two
        // templates with the same itemType leave only the later one in the map.
        for (BaseViewModel itemTemplate : viewModel.itemTemplates) {
            templates.put(TextUtils.isEmpty(itemTemplate.layout.get("itemType")) ? "default" : itemTemplate.layout.get("itemType"), itemTemplate);
            View templateView = service.create(context, itemTemplate, scopeId, actionHandler);
            setLayoutParams(context, templateView.getLayoutParams(), itemTemplate, templateView);
            templateView.setTag(R.id.render_view_model, itemTemplate);
        }
        hwRatioSupportGridView.setTag(R.id.grid_templates, templates);
        hwRatioSupportGridView.setTag(R.id.render_action_handler, actionHandler);
        return hwRatioSupportGridView;
    }

}
