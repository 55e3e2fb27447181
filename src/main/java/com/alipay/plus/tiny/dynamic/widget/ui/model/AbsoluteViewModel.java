/*
 * Model of an absolute container; setViews parses its child list through ModelUtil, and
 * UiCreateService builds each child in order.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import com.alibaba.fastjson.JSONArray;
import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;

import java.util.List;

public class AbsoluteViewModel extends BaseViewModel {
    public List<BaseViewModel> views;

    public void setViews(JSONArray views) throws Exception {
        this.views = ModelUtil.parseViewList(views);
    }
}
