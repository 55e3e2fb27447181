/*
 * Binds a money view: common attributes first, then currency, amount and original amount pass
 * straight from the model, and colour is parsed from its string.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportMoneyView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;

public class MoneyViewDataBinder extends BaseViewDataBinder<MoneyViewModel, HwRatioSupportMoneyView> {
    @Override
    public void bind(Context context, HwRatioSupportMoneyView view, MoneyViewModel viewModel, JSONObject dynamicData) {
        super.bind(context, view, viewModel, dynamicData);
        view.setCurrency(viewModel.currency);
        view.setAmount(viewModel.amount);
        view.setOriginalAmount(viewModel.originalAmount);
        // A null colour leaves the view's current colour in place instead of parsing it.
        if (viewModel.color != null) {
            view.setColor(ParseUtil.parseColor(viewModel.color));
        }
    }
}
