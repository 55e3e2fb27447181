package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportRelativeLayout;

import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;

/** Only the common attributes: background, corners, ratio, action and spm. */
public class AbsoluteViewDataBinder extends BaseViewDataBinder<AbsoluteViewModel, HwRatioSupportRelativeLayout> {
}
