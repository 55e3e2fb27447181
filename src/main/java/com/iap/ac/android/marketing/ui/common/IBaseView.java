/*
 * Contract for views that render JSON view data into a PromoView, or throw RenderException.
 */
package com.iap.ac.android.marketing.ui.common;

import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.marketing.ui.PromoView;

public interface IBaseView {
    void render(String viewKey, JSONObject viewData, JSONObject viewExtInfo, PromoView promoView) throws RenderException;
}
