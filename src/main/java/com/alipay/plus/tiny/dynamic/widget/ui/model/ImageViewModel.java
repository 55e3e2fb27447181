/*
 * Image model; src is given to ViewUtil.loadImage when bound.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

public class ImageViewModel extends BaseViewModel {
    public String src;
}
