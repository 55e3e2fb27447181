/*
 * Shows a bottom popup menu for a mini-app page: it splits the given menu items into two
 * horizontal rows, shows the app's logo, name and rating above them, and routes taps to each
 * item's listener, to the about page, or to the rating's own click handler. The constructor runs
 * classification, view lookup, adapter creation, listener binding and theming in that order, and
 * each step relies on fields set by the one before. When the page has no page context or activity,
 * view lookup and adapter creation return early, and the later steps then see null adapters and
 * skip their work. While the dialog is attached to a window, it is registered with the app's theme
 * manager, so day/night changes restyle it.
 */
package com.alibaba.griver.core.ui.menu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.menu.GRVBaseAppFavoriteMenuItem;
import com.alibaba.griver.api.common.menu.GriverMPAppRatingExtension;
import com.alibaba.griver.api.common.menu.GriverMenuItem;
import com.alibaba.griver.api.common.menu.RatingModel;
import com.alibaba.griver.api.open.GriverAboutUrlExtension;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.adapter.ImageListener;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.AppInfoUtils;
import com.alibaba.griver.base.common.utils.CommonUtils;
import com.alibaba.griver.base.common.utils.ImageUtils;
import com.alibaba.griver.base.common.utils.MapBuilder;
import com.alibaba.griver.base.common.utils.MonitorUtil;
import com.alibaba.griver.base.ui.widget.GriverBottomPopupDialog;
import com.alibaba.griver.core.Griver;
import com.alibaba.griver.core.customui.extensions.CollectEventExtension;
import com.alibaba.griver.core.customui.listener.ItemDispositionCallBack;
import com.alibaba.griver.ui.ant.api.OnItemClickListener;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.GriverThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements ConfigurationCallback so the theme manager can push UI mode changes to the dialog,
 * but only between attach and detach.
 */
public class UniformOptionMenuDialog extends GriverBottomPopupDialog implements ConfigurationCallback {
    private static final String TAG = "UniformOptionMenuDialog";

    public View contentView;
    public View titleBar;
    public RecyclerView userRecyclerView;
    public RecyclerView appRecyclerView;
    public TextView appNameText;

    public ImageView iconView;
    public ImageView moreIcon;
    public TextView cancelText;

    public TextView gradeText;
    public TextView gradeDescText;
    public ImageView gradeIcon;

    public OptionMenuRecyclerAdapter userMenuAdapter;
    public OptionMenuRecyclerAdapter appMenuAdapter;

    /**
     * Holds the items whose row is 1, in ascending priority order. A click position from the user
     * adapter indexes straight into this list. Items whose row is neither 1 nor 2 end up in
     * neither list and are never shown.
     */
    public List<GriverMenuItem> firstRowItems;
    public List<GriverMenuItem> secondRowItems;

    /**
     * Kept so that attach and detach can find the same app's theme manager to register and
     * unregister this dialog.
     */
    public Page page;

    /**
     * The order matters. Classification fills the row lists that initViews checks for emptiness,
     * initViews creates the recycler views that initAdapters fills, and the adapters must exist
     * before listeners and theme are applied.
     */
    public UniformOptionMenuDialog(@NonNull Context context, View parentView, final Page page, List<GriverMenuItem> menuItems) {
        super(context, parentView);
        this.page = page;
        this.classifyMenuItems(menuItems);
        this.initViews(page, parentView);
        this.initAdapters(page);
        this.bindListeners(page);
        this.applyTheme(this.getContext(), GriverThemeManager.getMode());
    }

    /**
     * A null list gives two empty rows. The matching row list is re-sorted after every insertion,
     * which ends in the same order as one sort at the end. For example, priority values 3, 1, 2 in
     * row 1 end as 1, 2, 3. Collections.sort is stable, so items with equal priority keep their
     * input order.
     */
    public final void classifyMenuItems(List<GriverMenuItem> menuItems) {
        firstRowItems = new ArrayList<>();
        secondRowItems = new ArrayList<>();
        if (menuItems != null) {
            for (GriverMenuItem griverMenuItem : menuItems) {
                if (griverMenuItem.row == 1) {
                    firstRowItems.add(griverMenuItem);
                    Collections.sort(firstRowItems, new Comparator<GriverMenuItem>() {
                        @Override
                        public int compare(GriverMenuItem lhs, GriverMenuItem rhs) {
                            return lhs.priority.getValue() - rhs.priority.getValue();
                        }
                    });
                } else if (griverMenuItem.row == 2) {
                    secondRowItems.add(griverMenuItem);
                    Collections.sort(secondRowItems, new Comparator<GriverMenuItem>() {
                        @Override
                        public int compare(GriverMenuItem lhs, GriverMenuItem rhs) {
                            return lhs.priority.getValue() - rhs.priority.getValue();
                        }
                    });
                }
            }
        }
    }

    /**
     * Uses the same page-context check as initViews, so adapters are created only when the
     * recycler views were found. page.getApp() is used without a null check.
     */
    public final void initAdapters(Page page) {
        PageContext pageContext = page.getPageContext();
        if (pageContext == null || pageContext.getActivity() == null) {
            GriverLogger.e(TAG, "initData failed, pageContext is null or activity is null");
            return;
        }
        userMenuAdapter = new OptionMenuRecyclerAdapter(pageContext.getActivity(), page.getApp().getAppId(), firstRowItems);
        appMenuAdapter = new OptionMenuRecyclerAdapter(pageContext.getActivity(), page.getApp().getAppId(), secondRowItems);
        userRecyclerView.setAdapter(userMenuAdapter);
        appRecyclerView.setAdapter(appMenuAdapter);
    }

    /**
     * The early return covers the case where initialization bailed out. In that case the views are
     * null too, so nothing below could be bound.
     */
    public final void bindListeners(final Page page) {
        if (userMenuAdapter == null || appMenuAdapter == null) {
            return;
        }
        userMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position maps to firstRowItems because this adapter was built from that same
                // list.
                onMenuItemClick(page, firstRowItems.get(position));
            }
        });
        appMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                onMenuItemClick(page, secondRowItems.get(position));
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        // One listener instance serves the name, the icon and the hidden more icon. It holds the
        // page only weakly.
        GoToAboutClickListener aboutClickListener = new GoToAboutClickListener(page);
        appNameText.setOnClickListener(aboutClickListener);
        iconView.setOnClickListener(aboutClickListener);
        moreIcon.setOnClickListener(aboutClickListener);
    }

    /**
     * Registration is paired with removal in onDetachedFromWindow, so the theme manager keeps no
     * reference to the dialog once it leaves the window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (page != null) {
            GriverThemeManager.getThemeManager(page.getApp()).addConfigurationCallback(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode uiMode) {
        // A dialog that is not showing skips the restyle. It is restyled only on the next mode
        // change that arrives while it is showing.
        if (isShowing()) {
            applyTheme(this.getContext(), uiMode);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (page != null) {
            GriverThemeManager.getThemeManager(page.getApp()).removeConfigurationCallback(this);
        }
    }

    /**
     * The dialog is dismissed before anything else, so it closes even for an item that has no
     * listener.
     */
    public final void onMenuItemClick(final Page page, GriverMenuItem menuItem) {
        dismissSafely();

        if (menuItem.listener == null) {
            return;
        }

        if (menuItem instanceof GRVBaseAppFavoriteMenuItem) {
            final GRVBaseAppFavoriteMenuItem appFavoriteMenuItem = (GRVBaseAppFavoriteMenuItem) menuItem;
            final int appFavoriteStatus = appFavoriteMenuItem.getAppFavoriteStatus();
            CollectEventExtension collectEventExtension = RVProxy.get(CollectEventExtension.class, true);
            // The extension can intercept the change only when the status is known (not -1). It
            // receives true when the current status is 0. If it calls cancelDisposition, nothing
            // happens, because that method is empty. Otherwise the favorite click runs with the
            // fixed identifier "MoreMenuCollect" in place of the item's own.
            if (collectEventExtension != null && appFavoriteStatus != -1) {
                collectEventExtension.onStatusChangeBefore("MoreMenuCollect", appFavoriteStatus == 0, new ItemDispositionCallBack() {

                    @Override
                    public void continueDisposition() {
                        handleFavoriteClick(page, appFavoriteMenuItem, "MoreMenuCollect");
                    }

                    @Override
                    public void cancelDisposition() {

                    }
                });
                return;
            }
            // With no extension or an unknown status, the favorite is handled at once and the
            // listener gets the item's own identifier.
            handleFavoriteClick(page, appFavoriteMenuItem, appFavoriteMenuItem.identifier);
            return;
        }

        // Non-favorite items are tracked as generic menu clicks before their listener runs.
        MonitorUtil.trackOtherMenu(menuItem);
        menuItem.listener.onItemClick(page, menuItem.identifier);
    }

    /**
     * Status 1 is tracked as "remove" and any other status as "add". The render receives
     * isCollected true only for status 0. For example, status 0 gives action "add" with
     * isCollected true, and status 1 gives "remove" with isCollected false. The listener is
     * checked again here because continueDisposition may call in later, from the extension.
     */
    public final void handleFavoriteClick(Page page, GRVBaseAppFavoriteMenuItem appFavoriteMenuItem, String menuIdentifier) {
        MonitorUtil.trackMenuClick("Favorite", new MapBuilder.Builder()
                .map("action", appFavoriteMenuItem.getAppFavoriteStatus() == 1 ? "remove" : "add")
                .map("from", "IAPMenuIdPanelCollect")
                .build());

        JSONObject favoriteInfo = new JSONObject();
        JSONObject dataInfo = new JSONObject();
        dataInfo.put("type", 2);
        dataInfo.put("isCollected", appFavoriteMenuItem.getAppFavoriteStatus() == 0);
        favoriteInfo.put("data", dataInfo);
        EngineUtils.sendToRender(page.getRender(), "favoriteStatusChanged", favoriteInfo, null);

        if (appFavoriteMenuItem.listener != null) {
            appFavoriteMenuItem.listener.onItemClick(page, menuIdentifier);
        }
    }

    public class GoToAboutClickListener implements View.OnClickListener {

        /**
         * Weak, so a long-lived view listener does not keep the page alive. If the page has been
         * collected, openAboutPage receives null and only dismisses the dialog.
         */
        public final WeakReference<Page> pageRef;

        public GoToAboutClickListener(Page page) {
            this.pageRef = new WeakReference<Page>(page);
        }

        @Override
        public void onClick(View v) {
            openAboutPage(pageRef.get());
        }
    }

    /**
     * Dismisses first, so a tap closes the menu even when no about page can be opened. The
     * extension from RVProxy is used without a null check. An empty URL only logs a warning.
     */
    public final void openAboutPage(Page page) {
        dismissSafely();
        if (page == null) {
            return;
        }

        GriverAboutUrlExtension aboutUrlExtension = RVProxy.get(GriverAboutUrlExtension.class);
        String aboutUrl = aboutUrlExtension.getAboutUrl(page);
        if (TextUtils.isEmpty(aboutUrl)) {
            GriverLogger.w(TAG, "no about url integrated, do not open");
            return;
        }
        Bundle bundle = new Bundle();
        // The about page inherits the current page's orientation, with "portrait" used when the
        // start params have none.
        bundle.putString("screenOrientation", page.getStartParams().getString("screenOrientation", "portrait"));
        bundle.putString("queryAppId", page.getApp().getAppId());
        bundle.putString("queryAppVersion", AppInfoUtils.getDeveloperVersion(page.getApp().getData(AppModel.class)));
        Griver.openUrl(GriverEnv.getApplicationContext(), aboutUrl, bundle);
    }

    /**
     * Finds the views of the menu and fills in app info and rating.
     */
    public final void initViews(Page page, View rootView) {
        // An early return here leaves every view field null. initAdapters, bindListeners and
        // applyTheme then fall through their own guards.
        PageContext context = page.getPageContext();

        if (context == null || context.getActivity() == null) {
            GriverLogger.e(TAG, "initView failed, pageContext is null or activity is null");
            return;
        }
        this.contentView = rootView;
        titleBar = rootView.findViewById(R.id.rl_option_title_bar);
        // Each recycler view needs its own layout manager instance, because a LinearLayoutManager
        // cannot be attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userRecyclerView = rootView.findViewById(R.id.recycler_view_user);
        userRecyclerView.setLayoutManager(layoutManager);
        userRecyclerView.setItemAnimator(new DefaultItemAnimator());

        appRecyclerView = rootView.findViewById(R.id.recycler_view_app);
        LinearLayoutManager appLayoutManager = new LinearLayoutManager(context.getActivity());
        appLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appRecyclerView.setLayoutManager(appLayoutManager);
        appRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // An empty row is hidden rather than left as a blank strip.
        if (firstRowItems.isEmpty()) {
            userRecyclerView.setVisibility(View.GONE);
        }

        if (secondRowItems.isEmpty()) {
            appRecyclerView.setVisibility(View.GONE);
        }

        appNameText = rootView.findViewById(R.id.tv_name);
        iconView = rootView.findViewById(R.id.iv_icon);
        moreIcon = rootView.findViewById(R.id.iv_more);
        cancelText = rootView.findViewById(R.id.tv_cancel);

        gradeText = rootView.findViewById(R.id.tv_grade);
        gradeDescText = rootView.findViewById(R.id.tv_grade_desc);
        gradeIcon = rootView.findViewById(R.id.iv_grade);
        View gradeContainer = rootView.findViewById(R.id.ll_grade);

        final AppModel appModel = page.getApp().getData(AppModel.class);
        // The logo loads asynchronously and the icon is set whenever the callback fires.
        ImageUtils.loadImage(appModel.getAppInfoModel().getLogo(), new ImageListener() {
            @Override
            public void onImage(Bitmap bitmap) {
                iconView.setImageBitmap(bitmap);
            }
        });
        appNameText.setText(appModel.getAppInfoModel().getName());
        // The more icon is hidden, and the name gets a trailing arrow drawable in its place.
        moreIcon.setVisibility(View.GONE);
        addRightArrow(appNameText);

        // The rating proxy is used without a null check. A null model hides the rating block and
        // clears its click listener.
        GriverMPAppRatingExtension ratingProxy = RVProxy.get(GriverMPAppRatingExtension.class);
        final RatingModel ratingModel = ratingProxy.getAppRating(page);
        if (ratingModel != null) {
            gradeContainer.setVisibility(View.VISIBLE);
            // An empty or null score shows the "to be rated" text with a blank number. Otherwise
            // the score is shown next to the "out of" text.
            if (TextUtils.isEmpty(ratingModel.ratingScore)) { //空评分
                gradeDescText.setText(R.string.griver_rating_to_be_rated);
                gradeText.setText("");
            } else {
                gradeDescText.setText(R.string.griver_rating_out_of);
                gradeText.setText(ratingModel.ratingScore);
            }
            gradeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the rating's own handler runs.
                    dismissSafely();
                    ratingModel.clickListener.click();
                }
            });
        } else {
            gradeContainer.setVisibility(View.GONE);
            gradeText.setText("");
            gradeContainer.setOnClickListener(null);
        }
    }

    /**
     * Returns silently when initialization bailed out, since the adapters are then null. Each
     * color or drawable is picked by DayNightResUtil from a day and a night resource.
     */
    public final void applyTheme(Context context, UiMode uiMode) {
        if (context == null || userMenuAdapter == null || appMenuAdapter == null) {
            return;
        }
        Drawable titleDrawable = DayNightResUtil.getDrawable(context, R.drawable.griver_core_title_drawable, R.drawable.griver_core_title_drawable_night);
        titleBar.setBackground(titleDrawable);
        appNameText.setTextColor(DayNightResUtil.getColor(context, R.color.griver_text_color, R.color.griver_text_color_night));
        // The arrow is reapplied so its drawable matches the new mode.
        addRightArrow(appNameText);
        gradeText.setTextColor(DayNightResUtil.getColor(context, R.color.griver_colorBlack, R.color.griver_colorBlack_night));
        gradeDescText.setTextColor(DayNightResUtil.getColor(context, R.color.griver_colorBlack, R.color.griver_colorBlack_night));
        gradeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.griver_core_more_right, R.drawable.griver_core_more_right_night));

        userRecyclerView.setBackgroundColor(DayNightResUtil.getColor(context, R.color.griver_shadow_background_color, R.color.griver_shadow_background_color_night));
        appRecyclerView.setBackgroundColor(DayNightResUtil.getColor(context, R.color.griver_shadow_background_color, R.color.griver_shadow_background_color_night));
        // Rebinds every row so the adapters can restyle their items for the new mode.
        userMenuAdapter.notifyDataSetChanged();
        appMenuAdapter.notifyDataSetChanged();
        cancelText.setTextColor(DayNightResUtil.getColor(context, R.color.griver_text_color, R.color.griver_text_color_night));
        cancelText.setBackgroundColor(DayNightResUtil.getColor(context, R.color.griver_cancel_bg, R.color.griver_cancel_bg_night));
        // Gives the navigation bar the same color as the cancel button, so the bottom of the
        // dialog blends into it.
        DayNightResUtil.setDialogNavBarAndIconColor(getWindow(), DayNightResUtil.getColor(context, R.color.griver_cancel_bg, R.color.griver_cancel_bg_night));
    }

    /**
     * 文字右侧添加箭头Icon
     */
    public final void addRightArrow(TextView textView) {
        if (textView == null || textView.getContext() == null) {
            return;
        }
        Context context = textView.getContext();
        // Adds 10dp of padding between the text and an arrow drawn as a 16dp square.
        textView.setCompoundDrawablePadding(CommonUtils.dip2px(context, 10f));
        Drawable drawable = DayNightResUtil.getDrawable(context, R.drawable.griver_core_more_right, R.drawable.griver_core_more_right_night);
        int wh = CommonUtils.dip2px(context, 16f);
        if (drawable != null) {
            drawable.setBounds(0, 0, wh, wh); //必须设置图片大小，否则不显示
        }
        // The relative API puts the arrow at the end side, so in right-to-left layouts it appears
        // on the left.
        textView.setCompoundDrawablesRelative(null, null, drawable, null); //右边的图片

    }

    /**
     * Dismisses only while showing. Any Throwable from dismiss, such as one raised once the
     * activity is gone, is logged as a warning and not rethrown.
     */
    private void dismissSafely() {
        if (this.isShowing()) {
            try {
                this.dismiss();
            } catch (Throwable e) {
                GriverLogger.w("GriverLogger", "Activity is destroy, cant dismiss, " + e);
            }
        }
    }
}
