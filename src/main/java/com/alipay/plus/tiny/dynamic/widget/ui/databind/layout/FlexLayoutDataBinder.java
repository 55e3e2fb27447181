/*
 * Writes a flex child's size and optional grow and shrink factors into its flex layout params.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.ui.ILayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Sizes a flex child from its model and takes "flexGrow" and "flexShrink" from its layout
 * attributes.
 */
public class FlexLayoutDataBinder implements ILayoutDataBinder<FlexboxLayout> {

    @Override
    public void bind(Context context, FlexboxLayout parent, View childView, BaseViewModel viewModel, JSONObject parameters) {
        ViewGroup.LayoutParams vlp = childView.getLayoutParams();
        // Reuses existing flex params; any other kind, or none, is replaced by fresh ones of 0 by
        // 0.
        FlexboxLayout.LayoutParams lp = (vlp instanceof FlexboxLayout.LayoutParams)
                ? (FlexboxLayout.LayoutParams) vlp
                : new FlexboxLayout.LayoutParams(0, 0);
        // Width and height are always overwritten, whatever the params held before.
        lp.width = ViewUtil.getSize(context, viewModel.width);
        lp.height = ViewUtil.getSize(context, viewModel.height);
        if (viewModel.layout != null) {
            // Each factor is set only when its key is present, so an absent key keeps the params'
            // current factor.
            if (viewModel.layout.get("flexGrow") != null) {
                lp.setFlexGrow(ParseUtil.parseFloat(viewModel.layout.get("flexGrow")));
            }
            if (viewModel.layout.get("flexShrink") != null) {
                lp.setFlexShrink(ParseUtil.parseFloat(viewModel.layout.get("flexShrink")));
            }
        }
        // Setting the params again triggers a new layout, needed even when the object was reused.
        childView.setLayoutParams(lp);
    }
}
