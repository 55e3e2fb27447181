/*
 * Line model with only common attributes; created as a plain View.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

public class LineViewModel extends BaseViewModel {
}
