/*
 * Binds an image view: after the common attributes, ViewUtil.loadImage is given the model's src to
 * load into the view.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

public class ImageViewDataBinder extends BaseViewDataBinder<ImageViewModel, ImageView> {
    @Override
    public void bind(Context context, ImageView view, ImageViewModel viewModel, JSONObject dynamicData) {
        // Common attributes are applied before the image load starts.
        super.bind(context, view, viewModel, dynamicData);
        ViewUtil.loadImage(context, viewModel.src, view);
    }
}
