package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportFlexLayout;

import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;

/** Only the common attributes: background, corners, ratio, action and spm. */
public class FlexViewDataBinder extends BaseViewDataBinder<FlexViewModel, HwRatioSupportFlexLayout> {
}
