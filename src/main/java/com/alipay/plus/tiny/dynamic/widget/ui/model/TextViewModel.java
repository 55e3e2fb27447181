/*
 * Text model; a fontSize or colour left unset keeps the view's own.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

public class TextViewModel extends BaseViewModel {
    public String text;
    public String color;
    public int fontSize;
    public String typefaceName;
}
