/*
 * Builds a prize result dialog that attaches itself to a given parent. render picks one of five
 * layouts from the prize status and fail reason. It fills the title, header image, prize picture,
 * button label, optional cashback tips and the button's target URL, then adds the view to the
 * parent and plays the mask animation. The action button notifies the listener and then either
 * opens the chosen URL or, when there is none, closes. Closing, from the icon or the button,
 * detaches the view from its parent and notifies the listener.
 */
package com.iap.ac.android.marketing.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.utils.RewardsUrlUtils;

import java.util.Arrays;

public class PrizeModalView extends FrameLayout {
    public static final String REWARDS_VOUCHER_URL = "acsc://mini-program?appId=YOUR_MINI_PROGRAM_APP_ID&extraData=%7B%22chInfo%22%3A%22gol_promo%22%2C%22voucherId%22%3A%22{VOUCHER_ID}%22%7D&path=%2Fpages%2Fvoucher-detail%2Fvoucher-detail";
    /**
     * Success heading, made visible only for the SUCCESS status and hidden in every other branch
     * of render.
     */
    private View mSuccessTitle;


    private OnActionListener onActionListener;
    public static final class PrizeModalConfig {
        public String headerImg;
        public String awardingTips;
        public String awardedTips;
        public String customServiceUrl;
        public String riskRejectUrl;
    }



    public interface OnActionListener {
        void onClose();
        void onActionButtonClick();
    }

    public PrizeModalView(Context context) {
        this(context, null);
    }

    public PrizeModalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_prize, this, true);
        //set ac instance name
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
        ImageButton closeIv = (ImageButton) findViewById(R.id.close);
        mSuccessTitle = findViewById(R.id.success_title);

        ImageLoader.getInstance().loadImage("https://cdn.assets.example/img/close.png", closeIv, null);

        // consume touch events so they don't reach the views behind the modal.
        setClickable(true);
        setFocusable(true);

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
     * Detaches the view from whatever parent holds it; a null parent is skipped, so closing an
     * already detached view only notifies the listener.
     */
    private void handleCloseClick(){
        final ViewGroup vg = (ViewGroup) PrizeModalView.this.getParent();
        if (vg != null) {
            vg.removeView(PrizeModalView.this);
        }

        if (this.onActionListener != null) {
            onActionListener.onClose();
        }
    }

    /**
     * prize and parent must be non-null. prizeConfig is read without a null check in the pending
     * and success branches (header image, and tips for cashback prizes), so it may be null only
     * when the status leads to a failure branch. Because the view adds itself to parent, each
     * instance should be rendered once; adding it again while still attached makes addView throw
     * IllegalStateException.
     */
    public void render(Prize prize, String failReason, final PrizeModalConfig prizeConfig, ViewGroup parent, CheckInConfig checkInConfig, OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        String status = prize.status;
        boolean showHeader = true;
        String title;
        String actionBtnLabel;
        String cashbackTips = null;
        final String actionURL;
        // A null or empty status, INIT and PROCESS all count as pending: the reward is still being
        // sent, so the button leads to the rewards home.
        if (TextUtils.isEmpty(status)
                || (Arrays.asList("INIT", "PROCESS").contains(status))) {
            mSuccessTitle.setVisibility(View.GONE);
            if (prize.isCashback()) {
                cashbackTips = prizeConfig.awardingTips;
            }
            title = getResources().getString(R.string.checkDialogProcessTitle);
            actionBtnLabel = getResources().getString(R.string.checkDialogProcessBtn);
            actionURL = RewardsUrlUtils.getRewardHomeUrl(checkInConfig);
        } else if ("SUCCESS".equals(status)) {
            mSuccessTitle.setVisibility(View.VISIBLE);
            title = prize.name;
            actionBtnLabel = getResources().getString(R.string.checkDialogSuccessBtn);
            // With an asset id the button opens that voucher; without one it falls back to the
            // rewards home.
            if (!TextUtils.isEmpty(prize.assetId))
                actionURL = RewardsUrlUtils.getRewardsVoucherUrl(checkInConfig, prize.assetId);
            else
                actionURL = RewardsUrlUtils.getRewardHomeUrl(checkInConfig);
            if(prize.isCashback()){
                cashbackTips = prizeConfig.awardedTips;
            }
        } else if ("CLOSE".equals(status) && "RISK_REJECT".equals(failReason) && prizeConfig != null && !TextUtils.isEmpty(prizeConfig.riskRejectUrl)) {
            showHeader = false;
            mSuccessTitle.setVisibility(View.GONE);
            title = getResources().getString(R.string.checkDialogRiskRejectTip);
            actionBtnLabel = getResources().getString(R.string.checkDialogRiskRejectBtn);
            actionURL = prizeConfig.riskRejectUrl;
        } else if ("CLOSE".equals(status) && "TOTAL_BUDGET_NOT_ENOUGH".equals(failReason)) {
            showHeader = false;
            mSuccessTitle.setVisibility(View.GONE);
            title = getResources().getString(R.string.checkDialogNotEnoughTitle);
            // With a customer service URL the button opens it; otherwise actionURL stays null and
            // the button just closes the dialog.
            if (prizeConfig != null && !TextUtils.isEmpty(prizeConfig.customServiceUrl)) {
                actionBtnLabel = getResources().getString(R.string.checkDialogCustomerServiceBtn);
                actionURL = prizeConfig.customServiceUrl;
            } else {
                actionBtnLabel = getResources().getString(R.string.checkDialogCloseBtn);
                actionURL = null;
            }
        } else {
            showHeader = false;
            mSuccessTitle.setVisibility(View.GONE);
            title = getResources().getString(R.string.checkSendAwardFailed);
            if (prizeConfig != null && !TextUtils.isEmpty(prizeConfig.customServiceUrl)) {
                actionBtnLabel = getResources().getString(R.string.checkDialogCustomerServiceBtn);
                actionURL = prizeConfig.customServiceUrl;
            } else {
                actionBtnLabel = getResources().getString(R.string.checkDialogCloseBtn);
                actionURL = null;
            }
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        {
            ImageView headerIv = (ImageView) findViewById(R.id.header);
            if (showHeader) {
                headerIv.setVisibility(VISIBLE);
                imageLoader.loadImage(getContext(), prizeConfig.headerImg, headerIv, null);
            } else {
                headerIv.setVisibility(GONE);
            }
        }

        {
            ImageView picIv = (ImageView) findViewById(R.id.pic);
            imageLoader.loadImage(getContext(), prize.pic, picIv, null);
        }

        {
            TextView titleTv = (TextView) findViewById(R.id.title);
            titleTv.setText(title);
        }

        // action button
        {
            Button actionBtn = (Button) findViewById(R.id.btn);
            actionBtn.setText(actionBtnLabel);
            // The listener is told first, so it sees the tap even when the button then closes the
            // view and its onClose also fires.
            actionBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != onActionListener){
                        onActionListener.onActionButtonClick();
                    }
                    if (actionURL != null) {
                        MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), actionURL);
                    } else {
                        handleCloseClick();
                    }
                }
            });
        }

        // Tips are set only when non-empty; otherwise the cashback text view keeps whatever text
        // the layout gives it.
        if (!TextUtils.isEmpty(cashbackTips)) {
            TextView cashbackTipsTv = (TextView) findViewById(R.id.cashbackTips);
            cashbackTipsTv.setText(cashbackTips);
        }

        parent.addView(this);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_mask);
        startAnimation(animation);
    }
}
