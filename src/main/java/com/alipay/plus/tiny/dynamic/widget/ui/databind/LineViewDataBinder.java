package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;

/** Only the common attributes: background, corners, ratio, action and spm. */
public class LineViewDataBinder extends BaseViewDataBinder<LineViewModel, View> {
}
