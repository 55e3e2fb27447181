package app.promo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Reads a widget template's content: finds its grid view's config (colNum, rowNum...). */
final class TemplateParser {
    private TemplateParser() {
    }

    /** The first view of viewType "grid", searching the views depth-first; null when there is none. */
    static JSONObject extractGridConfig(JSONObject viewJson) {
        if (viewJson == null) {
            return null;
        }
        if (TextUtils.equals("grid", viewJson.getString("viewType"))) {
            return viewJson;
        }
        JSONArray views = viewJson.getJSONArray("views");
        for (int i = 0; views != null && i < views.size(); i++) {
            JSONObject grid = extractGridConfig(views.getJSONObject(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }
}
