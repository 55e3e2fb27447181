/*
 * Binds common attributes, then text, and colour and size only when set.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

public class TextViewDataBinder extends BaseViewDataBinder<TextViewModel, TextView> {
    @Override
    public void bind(Context context, TextView view, TextViewModel viewModel, JSONObject dynamicData) {
        super.bind(context, view, viewModel, dynamicData);
        view.setText(viewModel.text);
        if (viewModel.color != null) {
            // Hands parseColor the current colour as well as the string.
            view.setTextColor(ParseUtil.parseColor(viewModel.color, view.getCurrentTextColor()));
        }
        if (viewModel.fontSize > 0) {
            // The size from ViewUtil.getSize is applied in pixels, so no sp scaling is added; 0 or
            // less keeps the current size.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.getSize(context, viewModel.fontSize));
        }
    }
}
