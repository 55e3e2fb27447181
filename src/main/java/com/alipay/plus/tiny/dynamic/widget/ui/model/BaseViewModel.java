package com.alipay.plus.tiny.dynamic.widget.ui.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The attributes every widget view has, read from the template's view JSON. Sizes are in 750-unit
 * design width; placeholderData holds the attributes still waiting for dynamic data.
 */
public class BaseViewModel {
    public String viewType;
    public int width;
    public int height;
    public float hwRatio;
    public String background;
    public int[] corner;
    public String action;
    public String spm;
    public Map<String, String> layout;
    public HashMap<Object, String> placeholderData;
}
