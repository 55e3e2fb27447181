/*
 * Binds a grid view to the array under gridData in the dynamic data, keeping one item view per
 * array entry. After the base properties and the grid's layout settings are applied, it reads the
 * templates and action handler tagged on the grid at creation and the widget on the root view,
 * then walks the entries in order. Each entry gets its own data: the parent data minus the array,
 * overlaid by the entry and its index. Matching item views are reused, others are rebuilt from the
 * templates, and every item is tagged and passed to the data bind service.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.ui.DataBindService;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportGridView;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.Map;

public class GridViewDataBinder extends BaseViewDataBinder<GridViewModel, HwRatioSupportGridView> {

    public static final String KEY_DATA_GRID = "gridData";

    /**
     * Spacing and item sizes go through getSize to become pixels; colNum and rowNum are passed as
     * given.
     */
    private void bindData(Context context, HwRatioSupportGridView gridView, GridViewModel viewModel) {
        // column count
        gridView.setColumnCount(viewModel.colNum);
        gridView.setMaxRow(viewModel.rowNum);
        // column spacing
        gridView.setColumnSpacing(ViewUtil.getSize(context, viewModel.colSpacing));
        // row spacing
        gridView.setRowSpacing(ViewUtil.getSize(context, viewModel.rowSpacing));
        // item height
        gridView.setItemHeight(ViewUtil.getSize(context, viewModel.itemHeight));
        // item width
        gridView.setItemWidth(ViewUtil.getSize(context, viewModel.itemWidth));
        // orientation
        gridView.setOrientation(viewModel.orientation);
    }

    /**
     * Tags the item and every descendant, recursively, with the root view, the entry's data and
     * its index as a string; the click listener reads spm_index to suffix the spm id.
     */
    private void setAdditionalData(View rootView, JSONObject itemDynamicData, int index, View view) {
        view.setTag(R.id.render_root_view, rootView);
        view.setTag(R.id.grid_item_dynamic_data, itemDynamicData);
        view.setTag(R.id.spm_index, "" + index);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setAdditionalData(rootView, itemDynamicData, index, child);
            }
        }
    }

    /**
     * When the view has no params, new GridLayout params are set on it first, so width and height
     * are always written into the object the view holds.
     */
    private void setLayoutParams(Context context, int index, ViewGroup.LayoutParams lp, GridViewModel viewModel, BaseViewModel childViewModel, View childView) {
        if (lp == null) {
            lp = new GridLayout.LayoutParams();
            childView.setLayoutParams(lp);
        }
        lp.width = ViewUtil.getSize(context, childViewModel.width);
        lp.height = ViewUtil.getSize(context, childViewModel.height);
    }

    @Override
    public void bind(Context context, HwRatioSupportGridView view, GridViewModel viewModel, JSONObject dynamicData) {
        super.bind(context, view, viewModel, dynamicData);

        bindData(context, view, viewModel);

        // render action handler
        IActionHandler tagActionHandler = (IActionHandler) view.getTag(R.id.render_action_handler);
        // render root view
        View rootView = (View) view.getTag(R.id.render_root_view);
        // render widget data
        Widget widget = (Widget) rootView.getTag(R.id.render_widget_data);
        // templates
        Map<String, BaseViewModel> templates = (Map<String, BaseViewModel>) view.getTag(R.id.grid_templates);
        // data
        JSONArray gridData = dynamicData.getJSONArray(KEY_DATA_GRID);
        // The grid must already carry a root view tag whose widget tag is set, and gridData must
        // be present, before bind is called.
        Log.d("GridView", "====bind: " + gridData);
        // Items past the new entries are left from an earlier bind and are removed.
        while (view.getGridItemCount() > gridData.size()) {
            // Removing the item at position gridData.size() each pass lowers the count by one,
            // e.g. 5 items and 3 entries remove old items 3 and 4.
            View staleItem = view.getGridItemAt(gridData.size());
            ((ViewGroup) staleItem.getParent()).removeView(staleItem);
        }
        for (int i = 0; i < gridData.size(); i++) {
            JSONObject itemDynamicData = new JSONObject();
            // Copying the parent data first lets item templates read outer fields; the entry's
            // keys overwrite them, and index is put last, so an entry's own index key is replaced.
            itemDynamicData.putAll(dynamicData);
            itemDynamicData.remove(KEY_DATA_GRID);// 去除数据中的data
            itemDynamicData.putAll(gridData.getJSONObject(i));
            itemDynamicData.put("index", i);
            View childView = null;
            // itemType is read from the merged data, so an entry without one can take an itemType
            // from the parent data.
            String type = itemDynamicData.getString("itemType");
            // Entries with no itemType use the "default" template.
            if (TextUtils.isEmpty(type)) {
                type = "default";
            }
            BaseViewModel childViewModel = templates.get(type);
            // The item at the entry's position is reused only when it was made from the entry's
            // template. Otherwise it and the items after it are removed, and new views are created.
            if (i < view.getGridItemCount() && view.getGridItemAt(i).getTag(R.id.render_view_model) == childViewModel) {
                // Reuse is decided by reference equality with the template object tagged at
                // creation, e.g. entries [A, B] over items built from [A, C] reuse item 0 and
                // rebuild from position 1.
                childView = view.getGridItemAt(i);
            } else {
                while (view.getGridItemCount() > i) {
                    View staleItem = view.getGridItemAt(i);
                    ((ViewGroup) staleItem.getParent()).removeView(staleItem);
                }
                // new grid item
                // An unknown itemType is reported as a monitor event and the entry is skipped.
                if (childViewModel == null) {
                    // itemType not in templates
                    JSONObject params = new JSONObject();
                    params.put("positionId", widget.id);
                    params.put("itemType", type);
                    params.put("templateCode", widget.templateCode);
                    params.put("templateVersion", widget.templateVersion);
                    params.put("sdkVersion", "1.8.2.20250415");
                    FoundationProvider.getInstance(ViewUtil.getInstanceName(view))
                            .getMonitorService().event("no_item_type_found", params);
                    // Skipping leaves no item for this entry, so items of later entries sit one
                    // position before their data index, while spm_index still carries the data
                    // index.
                    continue;
                }
                try {
                    // Items are created with the grid's scope id and the handler tagged on the
                    // grid, then sized and appended, which places them at position i after the
                    // removals above.
                    childView = UiCreateService.getInstance().create(context, childViewModel, ViewUtil.getInstanceName(view), tagActionHandler);
                    setLayoutParams(context, i, childView.getLayoutParams(), viewModel, childViewModel, childView);
                    view.addGridItem(childView);
                } catch (Throwable e) {
                    // A failed creation is only logged and leaves childView null.
                    Log.d("GridView", "====bind item data: ", e);
                }
            }
            if (childView == null) {
                // Returning here ends the whole bind, so no later entries are created or bound.
                return;
            }
            try {
                setAdditionalData(rootView, itemDynamicData, i, childView);
                // The grid is passed as the parent for the item's binding; a failure is logged and
                // the loop moves on to the next entry.
                DataBindService.getInstance().bindData(context, view, childView, itemDynamicData);
            } catch (Throwable e) {
                Log.d("GridView", "====bind item data: ", e);
            }
        }
    }

}
