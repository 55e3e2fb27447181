package com.alipay.plus.tiny.dynamic.widget.ui.component;

/** A widget container: data binding descends into its children. */
public interface IUiLayout {
}
