package com.alipay.plus.tiny.dynamic.widget.api.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

/** Places a child view in its parent layout from the child's model. */
public interface ILayoutDataBinder<P extends ViewGroup> {
    void bind(Context context, P parent, View childView, BaseViewModel viewModel, JSONObject parameters);
}
