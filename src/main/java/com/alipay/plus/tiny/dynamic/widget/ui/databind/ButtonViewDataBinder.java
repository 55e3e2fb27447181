/*
 * Binds a button by applying the shared attributes first, then its style with the model's corners,
 * its text and its status.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportButton;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;

public class ButtonViewDataBinder extends BaseViewDataBinder<ButtonViewModel, HwRatioSupportButton> {
    @Override
    public void bind(Context context, HwRatioSupportButton view, ButtonViewModel viewModel, JSONObject dynamicData) {
        // Runs first so the button-specific calls come after the common ones.
        super.bind(context, view, viewModel, dynamicData);
        view.setStyle(viewModel.style, viewModel.corner);
        view.setText(viewModel.text);
        view.setStatus(viewModel.status);
    }
}
