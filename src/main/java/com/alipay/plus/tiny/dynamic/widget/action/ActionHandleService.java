/*
 * Reads the action text and handler that rendering stored as tags on a view and parses the text as
 * JSON. It passes the text's two fields, the card's widget and a notifier to the handler. The
 * notifier merges new data over the view's stored item data and binds it again through
 * DataBindService. A parse or handler error is logged and reported as not handled.
 */
package com.alipay.plus.tiny.dynamic.widget.action;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.ui.DataBindService;

/**
 * Singleton that hands a clicked view's action to the host's action handler. The action is the
 * JSON text {"authSource": ..., "redirectUrl": ...} tagged on the view; the handler can push new
 * data back into the clicked view or the whole card.
 */
public class ActionHandleService {
    private static final ActionHandleService sInstance = new ActionHandleService();

    private ActionHandleService() {
    }

    public static ActionHandleService getsInstance() {
        return sInstance;
    }

    public boolean handle(final View view) {
        String actionText = (String) view.getTag(R.id.render_action);
        IActionHandler actionHandler = (IActionHandler) view.getTag(R.id.render_action_handler);
        // Without action text or a handler the click is left unhandled, before any parsing.
        if (TextUtils.isEmpty(actionText) || actionHandler == null) {
            return false;
        }
        try {
            JSONObject action = JSON.parseObject(actionText);
            final View rootView = (View) view.getTag(R.id.render_root_view);
            // The widget sits on the root view's tag; with no root view the handler gets null.
            Widget widget = rootView != null ? (Widget) rootView.getTag(R.id.render_widget_data) : null;
            return actionHandler.handle(action.getString("authSource"), action.getString("redirectUrl"), widget, new IDataChangeNotifier() {
                @Override
                public void changeCardData(JSONObject data) {
                    // With no root view, card data falls back to the clicked view.
                    rebind(rootView != null ? rootView : view, data);
                }

                @Override
                public void changeViewData(JSONObject data) {
                    rebind(view, data);
                }
            });
        } catch (Exception e) {
            Log.e("WidgetRender", "ActionHandleService#handle error", e);
            return false;
        }
    }

    private static void rebind(View view, JSONObject data) {
        JSONObject dynamicData = new JSONObject();
        JSONObject itemData = (JSONObject) view.getTag(R.id.grid_item_dynamic_data);
        if (itemData != null) {
            dynamicData.putAll(itemData);
        }
        // New data goes in after the item data, so it wins on shared keys: item {title: A} with
        // data {title: B} binds title B.
        dynamicData.putAll(data);
        ViewParent parent = view.getParent();
        DataBindService.getInstance().bindData(view.getContext(), parent instanceof ViewGroup ? (ViewGroup) parent : null, view, dynamicData);
    }
}
