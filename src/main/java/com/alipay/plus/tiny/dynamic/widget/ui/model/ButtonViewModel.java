/*
 * Button model: text, style, status and a typeface name.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

public class ButtonViewModel extends BaseViewModel {
    public String text;
    public String style;
    public int status;
    public String typefaceName;
}
