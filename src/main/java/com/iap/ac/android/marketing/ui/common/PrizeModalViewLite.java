/*
 * Shows the outcome of a check-in prize as a modal layer. render picks the title, action text, tip
 * text and action URL from the prize status and the asset failure reason, and fills the views. It
 * then loads the prize picture, wires the action button, adds this view to the given container and
 * plays an entry animation. Theme colors and icon URLs come from two-element lists, and renderView
 * reapplies them after render and on each configuration change. Closing, by the close icon or by
 * an action with no URL, detaches the view and reports onClose to the listener from the last
 * render call.
 */
package com.iap.ac.android.marketing.ui.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.utils.RewardsUrlUtils;
import com.iap.ac.android.marketing.ui.utils.UiUtils;

import java.util.Arrays;
import java.util.List;

import theme.DarkModeChecker;

public class PrizeModalViewLite extends FrameLayout {

    /**
     * Each theme list holds the light-mode value at index 0 and the dark-mode value at index 1,
     * picked by isLightMode in the three setters at the end of the class.
     */
    public static final List<String> COLOR_VIEW_BG = Arrays.asList("#F4F5F7", "#171A1C");
    public static final List<String> COLOR_TITLE_TEXT = Arrays.asList("#1E2225", "#E3E5E8");
    public static final List<String> COLOR_ACTION_TEXT = Arrays.asList("#00880D", "#009C11");
    public static final List<String> COLOR_AWARDED_TIPS_TEXT = Arrays.asList("#949EA8", "#727A80");
    public static final List<String> IMAGE_CLOSED = Arrays.asList(
            "https://cdn.example/storage/iquic-mng/dev/APLUS_REWARDS/png/b7ac2096-0257-47ab-9c51-90c3e4cc5176.png",
            "https://cdn.example/storage/iquic-mng/dev/APLUS_REWARDS/png/27a5a173-f82f-41e7-abc5-66d003903af3.png"
    );
    public static final List<String> IMAGE_ACTION = Arrays.asList(
            "https://cdn.example/storage/iquic-mng/dev/APLUS_REWARDS/png/dce4686d-d440-4f80-95cc-ca5915df5d58.png",
            "https://cdn.example/storage/iquic-mng/dev/APLUS_REWARDS/png/d1141e06-6304-4ac3-b202-624d41b0d757.png"
    );

    private static final String TITLE_A_REWARD = "A+ rewards";

    /**
     * Server-provided texts and URLs for the modal; on the failure branches an empty riskRejectUrl
     * or customServiceUrl leaves the action without a URL.
     */
    public static final class PrizeModalConfig {
        public String headerImg;
        public String awardingTips;
        public String awardedTips;
        public String riskRejectUrl;
        public String customServiceUrl;
    }

    private final TextView titleTv;
    private final TextView actionTv;
    private final ImageView actionIv;
    private final TextView awardedTipsTv;
    private OnActionListener onActionListener;

    public interface OnActionListener {
        void onActionButtonClick();

        void onClose();
    }

    public PrizeModalViewLite(Context context) {
        this(context, null);
    }

    public PrizeModalViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true puts the layout's children directly inside this
        // FrameLayout, so the findViewById lookups below search that tree.
        LayoutInflater.from(context).inflate(R.layout.view_prize_lite, this, true);
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
        titleTv = findViewById(R.id.titleTv);
        actionTv = findViewById(R.id.actionTv);
        actionIv = findViewById(R.id.actionIv);
        awardedTipsTv = findViewById(R.id.awardedTipsTv);
        // A clickable root consumes touches, so taps on empty parts of the modal do not reach
        // views beneath it in the container.
        setClickable(true);
        setFocusable(true);

        ImageView closeView = findViewById(R.id.closeIv);
        // Loaded once for the theme current at construction; renderView does not reload this icon.
        setImageViewSrc(closeView, IMAGE_CLOSED);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCloseClick();
            }
        });
    }

    /**
     * Shared exit path for the close icon and for an action button with no URL: detaches this view
     * only if it still has a parent, but calls onClose either way.
     */
    private void handleCloseClick() {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(PrizeModalViewLite.this);
        }
        if (onActionListener != null) {
            onActionListener.onClose();
        }
    }

    /*
     * 定义 View 当前是否处于 LightMode
     * */
    public boolean isLightMode() {
        return DarkModeChecker.isLightMode(getContext());
    }

    /**
     * Reapplies only theme colors and the action icon, so a light/dark switch is reflected without
     * redoing the texts chosen in render.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("PrizeModalViewLite", "#onConfigurationChanged isSystemInDarkMode = " + UiUtils.isSystemInDarkMode(getContext()));
        renderView();
    }

    /**
     * prize must be non-null since its status is read first; the last three branches check config
     * for null before reading it. Branch order matters: CLOSE with RISK_REJECT but an empty
     * riskRejectUrl skips that branch and, not matching TOTAL_BUDGET_NOT_ENOUGH, lands in the
     * final failure branch.
     */
    public void render(Prize prize, final String assetFailedReason, PrizeModalConfig config, ViewGroup container, CheckInConfig checkInConfig, OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        String title = null;
        String actionTitle = null;
        String actionURL = null;
        String awardedTips = null;
        String status = prize.status;
        // An empty status counts as pending like INIT or PROCESS, so the action goes to the
        // rewards home and cashback prizes show config.awardedTips.
        if (TextUtils.isEmpty(status) || Arrays.asList("INIT", "PROCESS").contains(status)) {
            title = UiUtils.getStringWithLocal(getContext(), R.string.prizeModalViewTitle) + " " + prize.name;
            actionURL = RewardsUrlUtils.getRewardHomeUrl(checkInConfig);
            if (prize.isCashback()) {
                awardedTips = config.awardedTips;
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.checkBtnPrizeDoneText);
            } else {
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.prizeModalViewActionView);
            }
        } else if ("SUCCESS".equals(status)) {
            actionIv.setVisibility(VISIBLE);
            title = UiUtils.getStringWithLocal(getContext(), R.string.prizeModalViewTitle) + " " + prize.name;
            if (!TextUtils.isEmpty(prize.assetId)) {
                actionURL = RewardsUrlUtils.getRewardsVoucherUrl(checkInConfig, prize.assetId);
            } else {
                actionURL = RewardsUrlUtils.getRewardHomeUrl(checkInConfig);
            }
            if (prize.isCashback()) {
                awardedTips = config.awardedTips;
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.checkBtnPrizeDoneText);

            } else {
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.prizeModalViewActionView);
            }
        } else if ("CLOSE".equals(status) && "RISK_REJECT".equals(assetFailedReason) && config != null && !TextUtils.isEmpty(config.riskRejectUrl)) {
            title = TITLE_A_REWARD;
            awardedTips = UiUtils.getStringWithLocal(getContext(), R.string.checkDialogRiskRejectTip);
            actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.checkDialogRiskRejectBtn);
            actionURL = config.riskRejectUrl;
        } else if ("CLOSE".equals(status) && "TOTAL_BUDGET_NOT_ENOUGH".equals(assetFailedReason)) {
            title = TITLE_A_REWARD;
            awardedTips = UiUtils.getStringWithLocal(getContext(), R.string.checkDialogNotEnoughTitle);
            if (config != null && !TextUtils.isEmpty(config.customServiceUrl)) {
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.checkDialogCustomerServiceBtn);
                actionURL = config.customServiceUrl;
            } else {
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.checkDialogCloseBtn);
            }
        } else {
            title = TITLE_A_REWARD;
            awardedTips = UiUtils.getStringWithLocal(getContext(), R.string.checkSendAwardFailed);
            if (config != null && !TextUtils.isEmpty(config.customServiceUrl)) {
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.checkDialogCustomerServiceBtn);
                actionURL = config.customServiceUrl;
            } else {
                actionTitle = UiUtils.getStringWithLocal(getContext(), R.string.checkDialogCloseBtn);
            }
        }


        // Empty values keep the layout's own text; the tips view is only ever made visible here,
        // never hidden again.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            ViewUtil.setupTypefaceForView(titleTv, "bold");
        }
        if (!TextUtils.isEmpty(actionTitle)) {
            actionTv.setText(actionTitle);
        }
        if (!TextUtils.isEmpty(awardedTips)) {
            awardedTipsTv.setText(awardedTips);
            awardedTipsTv.setVisibility(VISIBLE);
        }
        renderView();
        ImageView picView = findViewById(R.id.picIv);
        if (!TextUtils.isEmpty(prize.pic)) {
            ImageLoader.getInstance().loadImage(getContext(), prize.pic, picView, null);
        } else {
        	ImageLoader.getInstance().loadImage(getContext(),  "https://cdn.example/storage/iquic-mng/dev/APLUS_REWARDS/png/65084b3a-fa98-4222-b8a7-da6a73baee78.png", picView, null);
        }
        final String finalActionURL = actionURL;
        actionTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before navigation or closing, so with no URL the listener
                // sees onActionButtonClick and then onClose.
                if (PrizeModalViewLite.this.onActionListener != null) {
                    PrizeModalViewLite.this.onActionListener.onActionButtonClick();
                }
                if (finalActionURL != null) {
                    MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), finalActionURL);
                } else {
                    handleCloseClick();
                }
            }
        });
        // render needs this view to have no parent yet, because addView throws when the child is
        // already attached elsewhere.
        container.addView(this);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_mask);
        startAnimation(animation);
    }


    public void renderView() {
        setBackgroundColor();
        setImageViewSrc(actionIv, IMAGE_ACTION);
        setTextColor(titleTv, COLOR_TITLE_TEXT);
        setTextColor(actionTv, COLOR_ACTION_TEXT);
        setTextColor(awardedTipsTv, COLOR_AWARDED_TIPS_TEXT);
    }

    /**
     * The no-argument overload; the call inside resolves to View.setBackgroundColor(int) with the
     * parsed theme color.
     */
    public void setBackgroundColor() {
        this.setBackgroundColor(Color.parseColor(isLightMode() ? COLOR_VIEW_BG.get(0) : COLOR_VIEW_BG.get(1)));
    }

    public void setImageViewSrc(ImageView imageView, List<String> srcList) {
        ImageLoader.getInstance().loadImage(isLightMode() ? srcList.get(0) : srcList.get(1), imageView, null);
    }

    public void setTextColor(TextView textView, List<String> colorList) {
        textView.setTextColor(Color.parseColor(isLightMode() ? colorList.get(0) : colorList.get(1)));
    }
}
