/*
 * Model of a grid: column and row counts, spacings, item size and orientation, with item templates
 * parsed through ModelUtil; UiCreateService hands it to GridUiCreator, not the generic creator.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import com.alibaba.fastjson.JSONArray;
import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;

import java.util.List;

public class GridViewModel extends BaseViewModel {
    public int colNum;
    public int rowNum;
    public int colSpacing;
    public int rowSpacing;
    public int itemHeight;
    public int itemWidth;
    public String orientation;
    public List<BaseViewModel> itemTemplates;

    public void setItemTemplates(JSONArray itemTemplates) throws Exception {
        this.itemTemplates = ModelUtil.parseViewList(itemTemplates);
    }
}
