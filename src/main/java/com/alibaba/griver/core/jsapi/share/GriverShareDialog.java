/*
 * Shows a bottom popup of share channels in a horizontal list and reports the outcome to one
 * ShareResultListener. The constructor finds its views inside the given popup view and wires both
 * cancel paths, the dialog's own cancel and the cancel button, to listener.cancel. It makes each
 * item click record a menu-click metric, dismiss the dialog and run that item's onShare, passing
 * the item's cancel, fail or success on to the listener. Colors come from applyTheme, which runs
 * at construction and again on each UI-mode change while the dialog is showing. The dialog listens
 * for those changes through the page's app theme manager only while attached to a window and only
 * when the page is not null.
 */
package com.alibaba.griver.core.jsapi.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.ui.share.BaseShareItem;
import com.alibaba.griver.api.ui.share.ShareParam;
import com.alibaba.griver.api.ui.share.ShareResultListener;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.MapBuilder;
import com.alibaba.griver.base.common.utils.MonitorUtil;
import com.alibaba.griver.base.ui.widget.GriverBottomPopupDialog;
import com.alibaba.griver.core.jsapi.share.ui.ShareRecyclerAdapter;
import com.alibaba.griver.ui.ant.api.OnItemClickListener;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.GriverThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

import java.util.List;

public class GriverShareDialog extends GriverBottomPopupDialog implements ConfigurationCallback {

    /**
     * Kept as a field so applyTheme can rebind the item views after a theme change.
     */
    public ShareRecyclerAdapter adapter;
    public View shareListRoot;
    public View titleBar;
    public TextView titleText;
    public TextView cancelButton;
    /**
     * Taken from the share parameters; when null, the dialog never registers for theme changes.
     */
    public Page page;
    
    /**
     * Dismisses only while showing; a Throwable from dismiss is logged and swallowed, so click
     * handlers that call this still go on to notify the listener.
     */
    public final void dismissDialog() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (Throwable e) {
                // the host activity may already be destroyed
                GriverLogger.w("GriverLogger", "Activity is destroy, cant dismiss, " + e);
            }
        }
    }
    
    public GriverShareDialog(@NonNull Context context, final View popupView, final ShareParam shareParam,
                             final List<BaseShareItem> baseShareItems, final ShareResultListener listener) {
        super(context, popupView);

        // shareParam must be non-null, since it is dereferenced here.
        page = shareParam.page;
        
        // The popup layout must contain these ids; the views found here are used without null
        // checks below and in applyTheme.
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        shareListRoot = popupView.findViewById(R.id.rl_share_list_root);
        titleBar = popupView.findViewById(R.id.rl_share_title_bar);
        titleText = (TextView) popupView.findViewById(R.id.tv_share_title);
        cancelButton = (TextView) popupView.findViewById(R.id.tv_cancel);

        // Runs when the dialog is cancelled, for example by the back key, not when dismiss is
        // called directly, so the cancel button below reports its own cancel without a double
        // report.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                GriverLogger.d("GriverShareDialog", "share canceled");
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        adapter = new ShareRecyclerAdapter(context, baseShareItems);
        recyclerView.setAdapter(adapter);
        // The same list backs the adapter and this handler, so a click position indexes the
        // matching item.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                BaseShareItem item = baseShareItems.get(position);
                // A null or empty channel name is tracked as an empty string.
                String channelName = TextUtils.isEmpty(item.channelName) ? "" : item.channelName;
                MonitorUtil.trackMenuClick("ShareChannel", new MapBuilder.Builder().map("channelName", channelName).build());
                // The dialog closes before sharing starts; the outcome reaches the caller later
                // through the wrapper below.
                dismissDialog();
                // The wrapper passes each result through unchanged and drops it when no listener
                // was given.
                item.onShare(shareParam, new ShareResultListener() {
                    @Override
                    public void cancel() {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }

                    @Override
                    public void fail(String errorMessage, String errorCode, String channelId) {
                        if (listener != null) {
                            listener.fail(errorMessage, errorCode, channelId);
                        }
                    }

                    @Override
                    public void success(String channelId) {
                        if (listener != null) {
                            listener.success(channelId);
                        }
                    }
                });
            }
        });

        // Colors the views at once, so the first showing already matches the current day or night
        // mode.
        applyTheme(getContext());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the theme manager holds this dialog
        // only while it is attached.
        if (page != null) {
            GriverThemeManager.getThemeManager(page.getApp()).addConfigurationCallback(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration appConfig, UiMode newUiMode) {
        // Changes that arrive while the dialog is hidden are skipped.
        if (isShowing()) {
            applyTheme(getContext());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (page != null) {
            GriverThemeManager.getThemeManager(page.getApp()).removeConfigurationCallback(this);
        }
    }

    private void applyTheme(Context context) {
        if (context == null) {
            return;
        }
        // Each DayNightResUtil call picks the day or the night resource for the current mode.
        titleBar.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.griver_core_title_drawable, R.drawable.griver_core_title_drawable_night));
        titleText.setTextColor(DayNightResUtil.getColor(context, R.color.griver_text_color, R.color.griver_text_color_night));

        shareListRoot.setBackgroundColor(DayNightResUtil.getColor(context, R.color.griver_panel_background_color, R.color.griver_panel_background_color_night));
        // Rebinds the list so item views are redrawn for the new mode.
        adapter.notifyDataSetChanged();

        cancelButton.setTextColor(DayNightResUtil.getColor(context, R.color.griver_text_color, R.color.griver_text_color_night));
        cancelButton.setBackgroundColor(DayNightResUtil.getColor(context, R.color.griver_cancel_bg, R.color.griver_cancel_bg_night));
        // The system navigation bar gets the same color as the cancel button background, so the
        // bottom edge matches the panel.
        DayNightResUtil.setDialogNavBarAndIconColor(getWindow(), DayNightResUtil.getColor(context, R.color.griver_cancel_bg, R.color.griver_cancel_bg_night));

    }
}
