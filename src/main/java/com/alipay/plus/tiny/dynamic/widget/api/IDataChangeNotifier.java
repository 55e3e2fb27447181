package com.alipay.plus.tiny.dynamic.widget.api;

import com.alibaba.fastjson.JSONObject;

/** Lets an action push new data into the card or the view that started it. */
public interface IDataChangeNotifier {
    void changeCardData(JSONObject data);

    void changeViewData(JSONObject data);
}
