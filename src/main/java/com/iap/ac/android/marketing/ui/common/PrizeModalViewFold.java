/*
 * Builds the folded-style prize result dialog and attaches it to a given parent. The constructor
 * inflates the layout, rounds the background image corners and sizes both 3D titles. render then
 * loads the background and sorts the prize status into a success-style layout or one of three
 * failure layouts. It fills titles, tips and cashback text, adjusts margins, applies colors and
 * button styling from the check-in popup config, wires the button, and adds the view to the parent
 * with the mask animation. Closing detaches the view from its parent and notifies the listener.
 */
package com.iap.ac.android.marketing.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.ui.checkIn.MarketingRoundedImageView;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.utils.RewardsUrlUtils;
import com.iap.ac.android.marketing.ui.utils.UiUtils;

import java.util.Arrays;

public class PrizeModalViewFold extends FrameLayout {
    private static final String STATUS_INIT = "INIT";
    private static final String STATUS_PROCESS = "PROCESS";
    private static final String STATUS_SUCCESS = "SUCCESS";
    private static final String STATUS_CLOSE = "CLOSE";
    private static final String FAIL_REASON_RISK_REJECT = "RISK_REJECT";
    private static final String FAIL_REASON_TOTAL_BUDGET_NOT_ENOUGH = "TOTAL_BUDGET_NOT_ENOUGH";
    /**
     * Title and subtitle are shown only in the success-style layout; every failure branch in
     * render hides both.
     */
    private final ThreeDTextView titleTv;
    private final ThreeDTextView subTitleTv;
    private final TextView tipsTv;
    private final TextView awardedTipsTv;
    private final MarketingRoundedImageView roundBackgroundIv;

    public static final class PrizeModalConfig {
        public String headerImg;
        public String awardingTips;
        public String awardedTips;
        public String customServiceUrl;
        public String riskRejectUrl;
    }

    private OnActionListener onActionListener;
    private ImageView closeIv;
    private RelativeLayout contentLayout;

    public interface OnActionListener {
        void onClose();

        void onActionButtonClick();
    }

    public PrizeModalViewFold(Context context) {
        this(context, null);
    }

    public PrizeModalViewFold(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeIv = (ImageView) findViewById(R.id.close);
        LayoutInflater.from(context).inflate(R.layout.view_prize_fold, this, true);
        //set ac instance name
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);

        roundBackgroundIv = (MarketingRoundedImageView) findViewById(R.id.roundBackgroundIv);
        LocalConfigModel.LayerModel layerModel = LoadAssetsConfigManager.getInstance().getLayerModel();
        // Corner radius comes from the asset layer model when one is loaded, otherwise 8dp
        // converted to pixels; the same value fills all eight entries, giving equal rounding on
        // every corner.
        int src = layerModel != null ? layerModel.cornerRadius : ViewUtil.dp2px(getContext(), 8);
        roundBackgroundIv.setCorners(new int[]{src, src, src, src, src, src, src, src});

        titleTv = (ThreeDTextView) findViewById(R.id.titleTv);
        // The 30dp size is converted to pixels once and shared, so title and subtitle render at
        // the same size.
        int textSize = UiUtils.dp2px(getContext(), 30);
        titleTv.setTextSize(textSize);
        subTitleTv = (ThreeDTextView) findViewById(R.id.subTitleTv);
        subTitleTv.setTextSize(textSize);


        tipsTv = findViewById(R.id.tipsTv);
        awardedTipsTv = findViewById(R.id.awardedTipsTv);
        contentLayout = findViewById(R.id.contentLayout);
        // consume touch events so they don't reach the views behind the modal.
        setClickable(true);
        setFocusable(true);
        closeIv = (ImageView) findViewById(R.id.close);
        ImageLoader.getInstance().loadImage("https://cdn.assets.example/img/close-fold.png", closeIv, null);

        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id != R.id.close) {
                    return;
                }

                handleCloseClick();
            }
        });
    }


    /**
     * A null parent is skipped, so closing an already detached view only notifies the listener.
     */
    private void handleCloseClick() {
        final ViewGroup vg = (ViewGroup) PrizeModalViewFold.this.getParent();
        if (vg != null) {
            vg.removeView(PrizeModalViewFold.this);
        }

        if (this.onActionListener != null) {
            onActionListener.onClose();
        }
    }

    /**
     * True for a null or empty status, INIT, PROCESS and SUCCESS; pending and delivered prizes
     * share one layout and differ only in the cashback tips chosen in render.
     */
    private boolean isShowSuccessUi(String status) {
        return TextUtils.isEmpty(status)
                || (Arrays.asList(STATUS_INIT, STATUS_PROCESS).contains(status))
                || (STATUS_SUCCESS.equals(status));
    }

    /**
     * checkInConfig, prize and parent must be non-null, and prizeConfig must be non-null for
     * cashback prizes in the success-style layout, where its tips are read without a check. The
     * view adds itself to parent, so each instance should be rendered once; adding it again while
     * attached makes addView throw IllegalStateException.
     */
    public void render(Prize prize, String failReason, final PrizeModalConfig prizeConfig, ViewGroup parent, CheckInConfig checkInConfig, OnActionListener onActionListener) {
        renderBackground(checkInConfig);
        this.onActionListener = onActionListener;
        String status = prize.status;
        String tips = null;
        String title = "";
        String subTitle = "";
        String actionBtnLabel;
        String cashbackTips = null;
        String actionURL = null;
        // This branch and the risk-reject branch set a URL. The other failure branches leave
        // actionURL null, so the button there always closes.
        if (isShowSuccessUi(status)) {
            title = getResources().getString(R.string.prizeModalViewTitle);
            subTitle = prize.name;
            if (!TextUtils.isEmpty(prize.assetId)) {
                actionURL = RewardsUrlUtils.getRewardsVoucherUrl(checkInConfig, prize.assetId);
            } else {
                actionURL = RewardsUrlUtils.getRewardHomeUrl(checkInConfig);
            }
            tips = getResources().getString(R.string.prizeModalViewTips);
            if (prize.isCashback()) {
                // Example: a cashback prize with status SUCCESS shows awardedTips; with PROCESS or
                // an empty status it shows awardingTips.
                if (STATUS_SUCCESS.equals(status)) {
                    cashbackTips = prizeConfig.awardedTips;
                } else {
                    cashbackTips = prizeConfig.awardingTips;
                }
            }
            if (prize.isCashback()) {
                actionBtnLabel = getResources().getString(R.string.checkPrizeBtnSuccessText);
            } else {
                actionBtnLabel = getResources().getString(R.string.prizeModalViewActionView);
            }
            titleTv.setVisibility(VISIBLE);
            subTitleTv.setVisibility(VISIBLE);
            tipsTv.setVisibility(VISIBLE);
            awardedTipsTv.setVisibility(TextUtils.isEmpty(cashbackTips) ? INVISIBLE : VISIBLE);
        } else if (STATUS_CLOSE.equals(status) && FAIL_REASON_RISK_REJECT.equals(failReason) && prizeConfig != null && !TextUtils.isEmpty(prizeConfig.riskRejectUrl)) {
            actionURL = prizeConfig.riskRejectUrl;
            tips = getResources().getString(R.string.checkPrizeRiskTitle);
            cashbackTips = getResources().getString(R.string.checkPrizeRiskTips);
            actionBtnLabel = getResources().getString(R.string.checkPrizeBtnSuccessText);
            titleTv.setVisibility(GONE);
            subTitleTv.setVisibility(GONE);
            tipsTv.setVisibility(VISIBLE);
            awardedTipsTv.setVisibility(VISIBLE);
        } else if (STATUS_CLOSE.equals(status) && FAIL_REASON_TOTAL_BUDGET_NOT_ENOUGH.equals(failReason)) {
            tips = getResources().getString(R.string.checkPrizeNoStockTitle);
            cashbackTips = getResources().getString(R.string.checkPrizeNoStockTips);
            actionBtnLabel = getResources().getString(R.string.checkPrizeBtnSuccessText);
            titleTv.setVisibility(GONE);
            subTitleTv.setVisibility(GONE);
            tipsTv.setVisibility(VISIBLE);
            awardedTipsTv.setVisibility(VISIBLE);
        } else {
            tips = getResources().getString(R.string.checkPrizeDefaultTitle);
            cashbackTips = getResources().getString(R.string.checkPrizeDefaultTips);
            actionBtnLabel = getResources().getString(R.string.checkPrizeBtnSuccessText);
            titleTv.setVisibility(GONE);
            subTitleTv.setVisibility(GONE);
            tipsTv.setVisibility(VISIBLE);
            awardedTipsTv.setVisibility(VISIBLE);
        }


        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTv.setText(subTitle);
        }
        ViewUtil.setupTypefaceForView(tipsTv, "bold");
        if (!TextUtils.isEmpty(tips)) {
            tipsTv.setText(tips);
        }
        // Without cashback text the tips line is collapsed, the content block is centered in its
        // parent and the tips top margin is zeroed, so the remaining texts sit in the middle of
        // the dialog.
        if (!TextUtils.isEmpty(cashbackTips)) {
            awardedTipsTv.setText(cashbackTips);
            awardedTipsTv.setVisibility(VISIBLE);
        } else {
            awardedTipsTv.setVisibility(GONE);
            // These layout params are changed in place before the view is attached, so the first
            // layout pass picks them up without a separate relayout request.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout.LayoutParams tipsTvParams = (RelativeLayout.LayoutParams) tipsTv.getLayoutParams();
            tipsTvParams.topMargin = 0;
        }

        // Runs after the block above, so for failure statuses this fixed 68dp top margin wins over
        // any zero margin set there.
        if (!isShowSuccessUi(status)) {
            ((RelativeLayout.LayoutParams) tipsTv.getLayoutParams()).topMargin = UiUtils.dp2px(getContext(), 68);
        }

        // content text color
        if (null != checkInConfig.prizePopupConfigConfig && !TextUtils.isEmpty(checkInConfig.prizePopupConfigConfig.contentTextColor)) {
            // Color.parseColor throws IllegalArgumentException for an unparseable value, so
            // contentTextColor must be a color string it accepts, such as #RRGGBB. The same color
            // tints the close icon; without it the icon is tinted white.
            tipsTv.setTextColor(Color.parseColor(checkInConfig.prizePopupConfigConfig.contentTextColor));
            awardedTipsTv.setTextColor(Color.parseColor(checkInConfig.prizePopupConfigConfig.contentTextColor));
            closeIv.setColorFilter(Color.parseColor(checkInConfig.prizePopupConfigConfig.contentTextColor));
        } else {
            closeIv.setColorFilter(Color.parseColor("#FFFFFF"));
        }

        final TextView actionTv = findViewById(R.id.actionTv);
        renderActionBtn(checkInConfig, actionTv, actionBtnLabel);
        // action button
        {
            // actionURL is reassigned above, so it is not effectively final; this final copy is
            // what the anonymous listener can capture.
            final String finalActionURL = actionURL;
            actionTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onActionListener) {
                        onActionListener.onActionButtonClick();
                    }
                    // Cashback prizes close on tap even when a voucher or home URL was computed;
                    // other prizes open the URL when there is one and close otherwise.
                    if (prize.isCashback() || finalActionURL == null) {
                        handleCloseClick();
                    } else {
                        MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), finalActionURL);
                    }
                }
            });
        }

        parent.addView(this);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_mask);
        startAnimation(animation);
    }

    /**
     * Applies the optional config text color, sets the label, and loads the background image from
     * config or a default, setting it as the button background once loaded; on failure nothing is
     * set, so the layout's own background remains.
     */
    private void renderActionBtn(CheckInConfig checkInConfig, final TextView actionTv, String text) {
        if (null != checkInConfig.prizePopupConfigConfig &&
                !TextUtils.isEmpty(checkInConfig.prizePopupConfigConfig.confirmButtonTextColor)) {
            actionTv.setTextColor(Color.parseColor(checkInConfig.prizePopupConfigConfig.confirmButtonTextColor));
        }
        actionTv.setText(text);
        String url = "https://cdn.assets.example/img/action-button-bg.png";
        if (null != checkInConfig.prizePopupConfigConfig && !TextUtils.isEmpty(checkInConfig.prizePopupConfigConfig.confirmButtonBackgroundImage)) {
            url = checkInConfig.prizePopupConfigConfig.confirmButtonBackgroundImage;
        }
        ImageLoader.getInstance().loadImageForBackground(url, actionTv, new ImageLoader.LoadImageCallBack() {
            @Override
            public void onSuccess(String imgPath, Bitmap bitmap) {
                actionTv.setBackground(new BitmapDrawable(getResources(), bitmap));
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
        ViewUtil.setupTypefaceForView(actionTv, "bold");
    }

    /**
     * Reads prizePopupConfigConfig without a null check on checkInConfig itself, so callers must
     * pass a non-null config; the default image is used when none is configured.
     */
    public void renderBackground(CheckInConfig checkInConfig) {
        String url;
        if (null != checkInConfig.prizePopupConfigConfig &&
                !TextUtils.isEmpty(checkInConfig.prizePopupConfigConfig.backgroundImage)) {
            url = checkInConfig.prizePopupConfigConfig.backgroundImage;
        } else {
            url = "https://cdn.assets.example/img/prize-popup-bg.png";
        }
        ImageLoader.getInstance().loadImage(url, roundBackgroundIv, null);
    }
}
