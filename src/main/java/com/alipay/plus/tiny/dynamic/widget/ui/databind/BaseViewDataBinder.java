/*
 * Applies the properties every view model shares: action and spm tags, clickability, background
 * with corners, an optional height-to-width ratio and a custom typeface. Subclasses call bind
 * through super and then apply their own properties.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.lang.reflect.Field;

public abstract class BaseViewDataBinder<T extends BaseViewModel, V extends View> implements IDataBinder<T, V> {

    private void bindData(Context context, V view, T viewModel) {
        view.setTag(R.id.render_action, viewModel.action);
        view.setTag(R.id.render_spm, viewModel.spm);
        // A view is clickable only when its model has an action.
        view.setClickable(viewModel.action != null);
        // background、corner
        ViewUtil.setBackground(view, viewModel.background, viewModel.corner);
        // ratio
        float ratio = viewModel.hwRatio;
        // A ratio of zero or below leaves the view's size alone.
        if (ratio > 0) {
            ViewUtil.setHwRatio(view, viewModel.width, viewModel.height, ratio);
        }
        // custom font
        try {
            // getField finds only public fields, inherited ones included; a model without a public
            // typefaceName, or one whose value is not a String, throws and is only logged at debug
            // level.
            Field declaredField = viewModel.getClass().getField("typefaceName");
            Object typefaceObj = declaredField.get(viewModel);
            ViewUtil.setupTypefaceForView(view, (String) typefaceObj);
        } catch (Exception e) {
            Log.d("BaseViewDataBinder", "custom font error: " + e.getMessage());
        }
    }

    @Override
    public void bind(Context context, V view, T viewModel, JSONObject dynamicData) {
        bindData(context, view, viewModel);
    }

}
