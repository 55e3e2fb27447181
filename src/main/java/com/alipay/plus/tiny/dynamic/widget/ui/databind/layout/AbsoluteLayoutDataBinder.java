/*
 * Turns a view model's "left", "right", "top", "bottom" and "center" layout strings into
 * RelativeLayout rules and margins for a child of a RelativeLayout parent. checkAndParse splits
 * each string into an anchor, a location, an optional distance and an optional sibling index, and
 * looks up the matching rule. addRule then adds that rule to the child's layout params, tying it
 * either to the parent or to the sibling at the given index. bind sets the size first, adds up to
 * five rules, turns the distances into margins and applies the params to the child.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.ui.ILayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class AbsoluteLayoutDataBinder implements ILayoutDataBinder<RelativeLayout> {

    /**
     * Keys take the form attrName + "$" + anchor + "_" + location. Any pair not listed here, such
     * as "center" with a brother anchor, gets rule -1, and addRule ignores it.
     */
    private static final Map<String, Integer> sRuleMapping = new HashMap<>();

    static {
        sRuleMapping.put("left$parent_left", RelativeLayout.ALIGN_PARENT_LEFT);
        sRuleMapping.put("left$brother_left", RelativeLayout.ALIGN_LEFT);
        sRuleMapping.put("left$brother_right", RelativeLayout.RIGHT_OF);
        sRuleMapping.put("top$parent_top", RelativeLayout.ALIGN_PARENT_TOP);
        sRuleMapping.put("top$brother_top", RelativeLayout.ALIGN_TOP);
        sRuleMapping.put("top$brother_bottom", RelativeLayout.BELOW);
        sRuleMapping.put("right$parent_right", RelativeLayout.ALIGN_PARENT_RIGHT);
        sRuleMapping.put("right$brother_right", RelativeLayout.ALIGN_RIGHT);
        sRuleMapping.put("right$brother_left", RelativeLayout.LEFT_OF);
        sRuleMapping.put("bottom$parent_bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);
        sRuleMapping.put("bottom$brother_bottom", RelativeLayout.ALIGN_BOTTOM);
        sRuleMapping.put("bottom$brother_top", RelativeLayout.ABOVE);
        sRuleMapping.put("center$parent_centerX", RelativeLayout.CENTER_HORIZONTAL);
        sRuleMapping.put("center$parent_centerY", RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * rule is -1 when no mapping exists. brotherIndex stays 0 when the anchor has no ".n" suffix.
     */
    private static class PositionInfo {
        public String anchor;
        public String location;
        public int distance;
        public int rule;
        public int brotherIndex;
    }

    /**
     * Example: attrName "left" and position "brother.2,right,8" give anchor "brother",
     * brotherIndex 2, location "right", distance 8 and key "left$brother_right", which maps to
     * RIGHT_OF. A null position, or one without a comma, returns null.
     */
    private PositionInfo checkAndParse(String attrName, String position) {
        if (position == null || TextUtils.indexOf(position, ",") < 0) {
            return null;
        }
        try {
            String[] sArr = TextUtils.split(position, ",");
            if (sArr.length < 2) {
                return null;
            }
            if (TextUtils.isEmpty(sArr[0]) || TextUtils.isEmpty(sArr[1])) {
                // position location and anchor can not be empty.
                return null;
            }

            PositionInfo info = new PositionInfo();
            // Any first part that contains "brother" counts as a sibling anchor. Every other word
            // is treated as "parent".
            info.anchor = (TextUtils.indexOf(sArr[0], "brother") < 0) ? "parent" : "brother";
            // The index is the text after the first dot. A non-numeric index becomes 0 through
            // ParseUtil.parseInt.
            if (TextUtils.split(sArr[0], "\\.").length >= 2) {
                info.brotherIndex = ParseUtil.parseInt(TextUtils.split(sArr[0], "\\.")[1]);
            }
            info.location = sArr[1];
            // A missing or non-numeric distance becomes 0.
            info.distance = (sArr.length >= 3) ? ParseUtil.parseInt(sArr[2]) : 0;

            String key = attrName + "$" + info.anchor + "_" + info.location;
            Integer rule = sRuleMapping.get(key);
            info.rule = (rule != null) ? rule : -1;
            return info;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("WidgetRender", "Parse position error");
            return null;
        }
    }

    /**
     * Returns whether a rule was added. bind ignores the result.
     */
    private boolean addRule(PositionInfo positionInfo, RelativeLayout.LayoutParams lp, RelativeLayout parent, View childView) {
        if (positionInfo == null || positionInfo.rule < 0) {
            return false;
        }
        if (TextUtils.equals(positionInfo.anchor, "parent")) {
            lp.addRule(positionInfo.rule);
            return true;
        } else {
            // A negative or out-of-range index, or one that resolves to the child itself, adds no rule.
            if (positionInfo.brotherIndex < 0 || positionInfo.brotherIndex >= parent.getChildCount()
                    || parent.getChildAt(positionInfo.brotherIndex) == childView) {
                return false;
            } else {
                View anchorView = parent.getChildAt(positionInfo.brotherIndex);
                // The sibling is given the id index + 10000 so the rule can refer to it. This
                // replaces any id the sibling already had.
                int anchorViewId = positionInfo.brotherIndex + 10000;
                anchorView.setId(anchorViewId);
                lp.addRule(positionInfo.rule, anchorViewId);
                childView.setLayoutParams(lp);
                return true;
            }
        }
    }

    @Override
    public void bind(Context context, RelativeLayout parent, View childView, BaseViewModel viewModel, JSONObject parameters) {
        // Without a layout map the child's params are left untouched.
        if (viewModel.layout == null) {
            return;
        }
        PositionInfo leftPosition = checkAndParse("left", viewModel.layout.get("left"));
        PositionInfo rightPosition = checkAndParse("right", viewModel.layout.get("right"));
        PositionInfo topPosition = checkAndParse("top", viewModel.layout.get("top"));
        PositionInfo bottomPosition = checkAndParse("bottom", viewModel.layout.get("bottom"));
        PositionInfo centerPosition = checkAndParse("center", viewModel.layout.get("center"));

        ViewGroup.LayoutParams vlp = childView.getLayoutParams();
        final RelativeLayout.LayoutParams lp;
        // New params are built only when the child has none of the RelativeLayout type. Existing
        // params are reused, so rules added by an earlier bind stay in place.
        if (!(vlp instanceof RelativeLayout.LayoutParams)) {
            lp = new RelativeLayout.LayoutParams(ViewUtil.getSize(context, viewModel.width), ViewUtil.getSize(context, viewModel.height));
        } else {
            lp = (RelativeLayout.LayoutParams) vlp;
            lp.width = ViewUtil.getSize(context, viewModel.width);
            lp.height = ViewUtil.getSize(context, viewModel.height);
        }
        addRule(leftPosition, lp, parent, childView);
        addRule(rightPosition, lp, parent, childView);
        addRule(topPosition, lp, parent, childView);
        addRule(bottomPosition, lp, parent, childView);
        addRule(centerPosition, lp, parent, childView);

        // Margins come only from the left, top, right and bottom distances, converted by
        // ViewUtil.getSize. A center distance is parsed but never applied.
        lp.setMargins(
            ViewUtil.getSize(context, (leftPosition != null) ? leftPosition.distance : 0),
            ViewUtil.getSize(context, (topPosition != null) ? topPosition.distance : 0),
            ViewUtil.getSize(context, (rightPosition != null) ? rightPosition.distance : 0),
            ViewUtil.getSize(context, (bottomPosition != null) ? bottomPosition.distance : 0));
        childView.setLayoutParams(lp);
    }
}
