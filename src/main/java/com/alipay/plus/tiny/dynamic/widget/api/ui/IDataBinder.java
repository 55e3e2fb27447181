package com.alipay.plus.tiny.dynamic.widget.api.ui;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

/** Binds a model's values and the dynamic data into the view created for it. */
public interface IDataBinder<T extends BaseViewModel, V extends View> {
    void bind(Context context, V view, T viewModel, JSONObject dynamicData);
}
