package com.iap.ac.android.marketing.ui.confirm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.ImageHelper;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.ui.common.SpmData;

import java.util.Map;

/**
 * <p>
 *  A popup asking the user to confirm claiming a voucher. Clicking the background
 *  or the close button cancels, clicking the confirm button confirms. User decisions
 *  are made known through {@link ConfirmCallback#onConfirm()} or {@link ConfirmCallback#onCancel()}.
 * </p>
 * <p>String resources used by this view:</p>
 * <ol>
 * <li>confirmPopUpTitle: Title of this display template, formatted string. %s will be
 * replaced with the brand name of the voucher.</li>
 * <li>confirmPopUpDefaultTitle: title used when the voucher has no brand name.</li>
 * </ol>
 */
public class ConfirmPopupView extends FrameLayout {

    private ConfirmCallback mConfirmCallback;

    private ConfirmPopupData data;

    public ConfirmPopupView(Context context) {
        this(context, null);
    }

    public ConfirmPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void hide() {
        setVisibility(GONE);
    }

    /**
     * Reports on the ConfirmButton component: a click when consumeEvent is true, otherwise an
     * exposure. show() must have set data first, because spmInfo is read without a null check.
     */
    private void monitorSpm(boolean consumeEvent) {
        SpmData spmData = new SpmData(this.data.spmInfo.spm, this.data.spmInfo.bizTag);
        String componentId = ConfirmPopupSpmDefine.ConfirmButton;
        String componentSpm = spmData.getComponentSpm(componentId);
        Map<String, String> bizTag = spmData.getComponentBizTag(componentId);
        JSONObject innerBizTag = this.data.spmInfo.extInfo;
        // extInfo entries are put over the component bizTag and replace any equal keys. Null
        // values are skipped, and the rest are stored as toString().
        if (innerBizTag != null) {
            Map<String, Object> innerBizTagMap = innerBizTag.getInnerMap();
            for (String key : innerBizTagMap.keySet()) {
                if (innerBizTagMap.get(key) != null) {
                    bizTag.put(key, innerBizTagMap.get(key).toString());
                }
            }
        }
        if (consumeEvent) {
            LogliteUtils.reportClick(componentSpm, bizTag);
        } else {
            LogliteUtils.reportExpo(componentSpm, bizTag);
        }
    }

    private void setup(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_confirm_popup, this, true);

        // load close button image
        final ImageView closeButton = findViewById(R.id.close_button);
        ImageLoader.getInstance().loadImage("https://cdn.example/storage/close_button.png", closeButton, null);

        // set as hidden
        setVisibility(GONE);

        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);

        setBackground(getResources().getDrawable(R.drawable.promo_shadow_bg));

        // A tap that no child consumes reaches this view and cancels, just like the close button.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                if (mConfirmCallback != null) {
                    mConfirmCallback.onCancel();
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                if (mConfirmCallback != null) {
                    mConfirmCallback.onCancel();
                }
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides before the callback runs, so the host flow resumes with the popup already
                // gone. The click is reported only when a callback is set.
                hide();
                if (mConfirmCallback != null) {
                    mConfirmCallback.onConfirm();
                    monitorSpm(true);
                }
            }
        });
    }

    /**
     * Falls back to the default title when brandName is null or empty. Otherwise the brand name
     * fills the %s in confirmPopUpTitle.
     */
    private void setupData(ConfirmPopupData data) {
        this.data = data;
        Voucher voucher = data.data.toJavaObject(Voucher.class);
        String titleContent;
        if (!TextUtils.isEmpty(voucher.brandName)) {
            titleContent = String.format(getContext().getString(R.string.confirmPopUpTitle), voucher.brandName);
        } else {
            titleContent = getContext().getString(R.string.confirmPopUpDefaultTitle);
        }
        ((TextView) findViewById(R.id.title)).setText(titleContent);
        ((TextView) findViewById(R.id.benefitName)).setText(voucher.benefitName);
        ((TextView) findViewById(R.id.benefitCoast)).setText(voucher.keyBenefitDesc);
        ((TextView) findViewById(R.id.benefitCoastHint)).setText(voucher.couponLimitBrief);
        ((TextView) findViewById(R.id.benefitInfo)).setText(voucher.tipText);
        ImageHelper.builder().url(voucher.icon).into((ImageView) findViewById(R.id.benefitIcon));
    }

    /**
     * Set user confirm callback.
     *
     * @param confirmCallback user confirm callback
     */
    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        mConfirmCallback = confirmCallback;
    }

    /**
     * Fills the popup with the given data, shows it and reports an exposure.
     *
     * @param data the data definition.
     */
    public void show(ConfirmPopupData data) {
        // Data is bound before the view becomes VISIBLE, so stale fields are never shown. The
        // exposure comes last because monitorSpm reads the stored data.
        setupData(data);
        setVisibility(VISIBLE);
        monitorSpm(false);
    }

}
