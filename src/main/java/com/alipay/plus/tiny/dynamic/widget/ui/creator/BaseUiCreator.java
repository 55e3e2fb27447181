/*
 * Base for view creators. create calls the subclass's internalCreate, then tags the new view with
 * its model, action handler and scope id, attaches one shared click listener, and registers attach
 * and detach hooks for exposure tracking. A click is debounced, reported to the monitor service
 * when the view carries an spm tag, and then handed to the action handler service, which can read
 * the tags set here. The spm tag itself is set later by data binding, so the exposure hooks read
 * it only when the view attaches or detaches.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.creator;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.action.ActionHandleService;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.GlobalLayoutProvider;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

public abstract class BaseUiCreator<T extends BaseViewModel> implements IUiCreator<T> {

    /**
     * One listener instance is shared by every created view; it keeps no per-view state and reads
     * everything it needs from the clicked view's tags.
     */
    private static View.OnClickListener sCommonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rapid repeat clicks are dropped before both reporting and action handling.
            if (ViewUtil.isFastClick()) {
                return;
            }
            processClickSpm(view);
            ActionHandleService.getsInstance().handle(view);
        }
    };

    /**
     * Final so every subclass gets the same tagging and listeners; a null view from internalCreate
     * is returned untagged.
     */
    @Override
    public final View create(UiCreateService service, Context context, T viewModel, String scopeId, IActionHandler actionHandler) throws Exception {
        View view = internalCreate(service, context, viewModel, scopeId, actionHandler);
        if (view != null) {
            view.setTag(R.id.render_view_model, viewModel);
            view.setTag(R.id.render_action_handler, actionHandler);
            view.setTag(R.id.instance_name, scopeId);
            view.setOnClickListener(sCommonClickListener);
            processExpoSpm(view);
        }
        return view;
    }

    protected abstract View internalCreate(UiCreateService service, Context context, T viewModel, String scopeId, IActionHandler actionHandler) throws Exception;

    /**
     * Appends the index to the third dot-separated segment, e.g. "a.b.c.d" with index "2" becomes
     * "a.b.c_2.d"; an id with fewer than three segments, or an empty id or index, is returned
     * unchanged.
     */
    public static String addIndexToSpmId(String spmId, String index) {
        if (!TextUtils.isEmpty(index) && !TextUtils.isEmpty(spmId)) {
            String[] spmParts = spmId.split("\\.");
            if (spmParts.length >= 3) {
                spmParts[2] = spmParts[2] + "_" + index;
                spmId = String.join(".", spmParts);
            }
        }
        return spmId;
    }

    private static void processClickSpm(View view) {
        String spmStr = (String) view.getTag(R.id.render_spm);
        if (TextUtils.isEmpty(spmStr)) {
            return;
        }
        // The spm tag holds a JSON string with spmId and an optional extInfo object; a missing
        // extInfo is sent as an empty object.
        JSONObject spmObj = JSON.parseObject(spmStr);
        String spmId = spmObj.getString("spmId");
        // 加上index
        String spmIndex = (String) view.getTag(R.id.spm_index);
        // spm_index is set on each grid item by the grid binder, so items in the same grid report
        // distinct ids.
        spmId = addIndexToSpmId(spmId, spmIndex);
        JSONObject extInfo = spmObj.getJSONObject("extInfo");
        if (extInfo == null) {
            extInfo = new JSONObject();
        }
        try {
            FoundationProvider.getInstance(ViewUtil.getInstanceName(view))
                    .getMonitorService().click(spmId, extInfo);
        } catch (Exception e) {
            Log.e("WidgetRender", "processExpoSpm error", e);
        }
    }

    private static void processExpoSpm(View view) {
        // The spm check runs on each attach and detach rather than at creation, because the spm
        // tag is bound after create returns; the global layout listener is added on attach and
        // removed on detach, so it lasts only while the view is in a window.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                String spmStr = (String) view.getTag(R.id.render_spm);
                if (TextUtils.isEmpty(spmStr)) {
                    return;
                }
                GlobalLayoutProvider.addOnGlobalLayoutListener(view);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                String spmStr = (String) view.getTag(R.id.render_spm);
                if (TextUtils.isEmpty(spmStr)) {
                    return;
                }
                GlobalLayoutProvider.removeOnGlobalLayoutListener(view);
            }
        });
    }

}
