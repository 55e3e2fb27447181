/*
 * Money model; all four values, colour included, are kept as strings.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

public class MoneyViewModel extends BaseViewModel {
    public String amount;
    public String currency;
    public String originalAmount;
    public String color;
}
