package com.alipay.plus.tiny.dynamic.widget.api.request;

import com.alibaba.fastjson.JSONObject;

/** Asks for the widget of a position in a language; forceRequestRemote skips the cache. */
public class QueryWidgetData {
    public String positionId;
    public String languageCode;
    public JSONObject extParams;
    private boolean forceRequestRemote;

    public boolean isForceRequestRemote() {
        return forceRequestRemote;
    }

    public void setForceRequestRemote(boolean forceRequestRemote) {
        this.forceRequestRemote = forceRequestRemote;
    }
}
