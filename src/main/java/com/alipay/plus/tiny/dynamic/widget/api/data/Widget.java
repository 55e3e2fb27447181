package com.alipay.plus.tiny.dynamic.widget.api.data;

import com.alibaba.fastjson.JSONObject;

/**
 * The content of one position: which template renders it, its data and tracking info, and the language and
 * request it was fetched for.
 */
public class Widget {
    public String id;
    public String languageCode;
    public String requestDigest;
    public String templateCode;
    public String templateVersion;
    public Template template;
    public String extInfo;
    public JSONObject placeholderData;
    public JSONObject spmInfo;
}
