/*
 * Watches one view through layout, scroll and window-focus callbacks and reports an exposure to
 * the monitor service once the view has been visible enough, for long enough. Every callback calls
 * checkViewVisibility. That method sets isVisibleState and starts or cancels a single delayed
 * exposureRunnable on the main looper. When the runnable fires, onVisible reads the SPM JSON
 * stored in the view's tags and calls expo, passing isFirstExpo. Providers live in a static map
 * keyed by view hashCode. removeOnGlobalLayoutListener must be called with the same view to
 * unregister every listener and drop any pending exposure.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.WidgetRender;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.BaseUiCreator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Listener: GlobalLayout/Scroll/WindowFocus
 */
public class GlobalLayoutProvider implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Uses a main-looper handler so a delayed exposure runs on the UI thread.
     */
    private final Handler  handler;
    /**
     * Non-null only while an exposure is pending. It acts as a guard, so at most one is posted at
     * a time.
     */
    private       Runnable exposureRunnable;

    /**
     * Stays true until the first expo call completes, so the monitor can tell a first exposure
     * from later ones.
     */
    private boolean               isFirstExpo;
    /**
     * Only changes of this flag act. A change to true starts the timer and a change to false
     * cancels it.
     */
    private boolean               isVisibleState        = false;
    private ViewTreeObserver.OnWindowFocusChangeListener mOnWindowFocusChangeListener;

    private final View mView;

    public GlobalLayoutProvider(View view) {
        mView = view;
        isFirstExpo = true;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A second add for the same view replaces the map entry, and only the newest provider can then
     * be removed.
     */
    private static final Map<Integer, GlobalLayoutProvider> mGlobalLayoutProviders = new HashMap<>();

    public static void addOnGlobalLayoutListener(View view) {
        Log.d("GlobalLayoutProvider", "addOnGlobalLayoutListener" + view.hashCode());
        GlobalLayoutProvider globalLayoutProvider = new GlobalLayoutProvider(view);
        mGlobalLayoutProviders.put(view.hashCode(), globalLayoutProvider);
        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutProvider);
        view.getViewTreeObserver().addOnScrollChangedListener(globalLayoutProvider);
        globalLayoutProvider.addOnWindowFocusChangeListener();
    }

    public static void removeOnGlobalLayoutListener(View view) {
        Log.d("GlobalLayoutProvider", "removeOnGlobalLayoutListener" + view.hashCode());
        GlobalLayoutProvider globalLayoutProvider = mGlobalLayoutProviders.get(view.hashCode());
        if (globalLayoutProvider != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutProvider);
            view.getViewTreeObserver().removeOnScrollChangedListener(globalLayoutProvider);
            globalLayoutProvider.removeOnWindowFocusChangeListener();
            // Cancelling here keeps an exposure from firing after the view has been unregistered.
            globalLayoutProvider.removeDelayedRunnable();
            mGlobalLayoutProviders.remove(view.hashCode());
        }
    }

    @Override
    public void onGlobalLayout() {
        checkViewVisibility();
    }

    @Override
    public void onScrollChanged() {
        checkViewVisibility();
    }

    private void addOnWindowFocusChangeListener() {
        // On focus gain the view is checked again. On focus loss it is marked hidden, so the next
        // focus gain can start a fresh timer.
        mOnWindowFocusChangeListener = hasFocus -> {
            if (hasFocus) {
                checkViewVisibility();
                return;
            }
            // Window lost focus: cancel any pending exposure.
            if (isVisibleState) {
                isVisibleState = false;
                removeDelayedRunnable();
            }
        };
        mView.getViewTreeObserver().addOnWindowFocusChangeListener(mOnWindowFocusChangeListener);
    }

    public void removeOnWindowFocusChangeListener() {
        if (mOnWindowFocusChangeListener != null) {
            mView.getViewTreeObserver().removeOnWindowFocusChangeListener(mOnWindowFocusChangeListener);
        }
    }

    /**
     * Walks up the ancestors. Any ancestor that is not VISIBLE hides the view. The walk stops at
     * the first parent that is not a View, such as the window root.
     */
    private boolean checkSystemVisibilityState(View view) {
        if (view == null) {
            return false;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            if (parentView.getVisibility() != View.VISIBLE) {
                return false;
            }
            parent = parentView.getParent();
        }
        return true;
    }

    private void checkViewVisibility() {
        try {
            // View Tree
            if (!checkSystemVisibilityState(mView)) {
                isVisibleState = false;
                removeDelayedRunnable();
                return;
            }
            Rect localRect = new Rect();
            // getLocalVisibleRect returns false when the view is clipped entirely.
            boolean visibleRect = mView.getLocalVisibleRect(localRect);
            if (visibleRect) {
                visibleRect = isViewDisplayedAtLeastSpecifiedPercent(localRect);
            }
            // Repeated callbacks while the view is already visible do nothing, so the timer is not
            // restarted by scrolling.
            if (visibleRect && !isVisibleState) {
                isVisibleState = true;
                // A zero duration reports the exposure at once, without posting.
                if (WidgetRender.getDurationForTriggerExpo() == 0) {
                    onVisible();
                } else {
                    addDelayedRunnable();
                }
            } else if (!visibleRect && isVisibleState) {
                isVisibleState = false;
                removeDelayedRunnable();
            }
        } catch (Exception e) {
            Log.e("GlobalLayoutProvider", Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Example: a 100x200 view showing a 100x120 rect has 12000 visible pixels. With an area
     * percent of 0.5 the threshold is 10000, so the check passes. A zero-sized view passes any
     * check.
     */
    private boolean isViewDisplayedAtLeastSpecifiedPercent(Rect localRect) {
        int rectLeft = localRect.left;
        int rectTop = localRect.top;
        int rectRight = localRect.right;
        int rectBottom = localRect.bottom;
        int visibleArea = Math.max(0, rectRight - rectLeft) * Math.max(0, rectBottom - rectTop);
        int totalArea = mView.getHeight() * mView.getWidth();
        return visibleArea >= totalArea * WidgetRender.getAreaPercentForTriggerExpo();
    }

    /**
     * The runnable clears the field after it fires, so a later change to visible can post again.
     */
    private void addDelayedRunnable() {
        if (exposureRunnable == null) {
            exposureRunnable = () -> {
                onVisible();
                exposureRunnable = null;
            };
            handler.postDelayed(exposureRunnable, WidgetRender.getDurationForTriggerExpo());
        }
    }

    private void removeDelayedRunnable() {
        if (handler != null && exposureRunnable != null) {
            handler.removeCallbacks(exposureRunnable);
            exposureRunnable = null;
        }
    }

    /**
     * With no SPM tag nothing is reported and isFirstExpo stays true. An absent extInfo is
     * replaced by an empty object.
     */
    private void onVisible() {
        Log.d("GlobalLayoutProvider", "View is visible." + mView.hashCode());
        try {
            String spm_desc = (String) mView.getTag(R.id.render_spm);
            if (TextUtils.isEmpty(spm_desc)) {
                return;
            }
            JSONObject monitorData = JSON.parseObject(spm_desc);
            //SPM_ID
            String spmId = monitorData.getString("spmId");
            String spmIdIndex = (String) mView.getTag(R.id.spm_index);
            spmId = BaseUiCreator.addIndexToSpmId(spmId, spmIdIndex);
            //EXT_INFO
            JSONObject extInfo = monitorData.getJSONObject("extInfo");
            extInfo = (extInfo != null) ? extInfo : new JSONObject();
            String instanceName = ViewUtil.getInstanceName(mView);
            FoundationProvider.getInstance(instanceName).getMonitorService().expo(isFirstExpo, spmId, extInfo);
            // Cleared only when expo returns without throwing.
            isFirstExpo = false;
        } catch (Exception e) {
            Log.e("WidgetRender", "visible error", e);
        }
    }
}
