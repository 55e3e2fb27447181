package com.alipay.plus.tiny.dynamic.widget.ui.component;

/** A widget view whose height follows its width by a ratio. */
public interface IHwRatioSupportView {
    void setHeightWidthRatio(float ratio);
}
