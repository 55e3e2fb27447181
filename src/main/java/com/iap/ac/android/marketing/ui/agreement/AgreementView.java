/*
 * A FrameLayout that shows an agreement block in one of two panels: a signed panel with tips and
 * an optional action link, or an unsigned panel with a checkbox and a title that opens the
 * agreement link. render must run first, because it stores the config, the host PromoView and the
 * tracking data, reads the signed flag from the shared RewardsUserInfoManager user info, picks the
 * panel and reports an exposure. ensureSigned then succeeds at once, asks the user to tick the
 * box, or runs the sign RPC on a background task; on success it marks the shared user info as
 * signed and switches to the signed panel.
 */
package com.iap.ac.android.marketing.ui.agreement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.callback.EnsureAgreementSignedCallback;
import com.iap.ac.android.marketing.debug.MarketingRemoteDebugManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.model.request.MarketingBaseRpcRequest;
import com.iap.ac.android.marketing.rpc.model.result.UserSignAgreementResult;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementConfig;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementSignedConfig;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementUnsignedConfig;
import com.iap.ac.android.marketing.ui.common.RenderException;
import com.iap.ac.android.marketing.ui.common.SpmData;
import com.iap.ac.android.marketing.ui.common.Tooltip;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;

import java.util.HashMap;
import java.util.Map;

public class AgreementView extends FrameLayout {
    public static final String EVENT_NAME_SIGN_AGREEMENT_ERROR = "SIGN_AGREEMENT_ERROR";
    public static final String EVENT_NAME_SIGN_AGREEMENT_SUCCESS = "SIGN_AGREEMENT_SUCCESS";
    private AgreementConfig agreementConfig;
    private SpmData spmData;
    private JSONObject spmExtInfo;
    private PromoView vPromoView;
    /**
     * Assigned only in renderUnsigned, so it stays null until the unsigned panel has been
     * rendered, and isChecked then reports false.
     */
    private CheckBox vRadio;
    private View vSigned;
    private View vUnsigned;
    /**
     * Cached signed state, set by render from the user info and by a successful sign; ensureSigned
     * returns early on it without any RPC.
     */
    private boolean isSigned;

    public AgreementView(Context context) {
        this(context, null);
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_agreement, this, true);

        vUnsigned = findViewById(R.id.unsigned);
        vSigned = findViewById(R.id.signed);
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    /**
     * Replaces any click listener already on the view with one that starts a remote debug session
     * on it; used on the tips text of the signed panel and on rbTextTv of the unsigned panel.
     */
    private void addListenerToRbTextTv(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketingRemoteDebugManager.getInstance().startDebug(v);
            }
        });
    }

    /**
     * Three outcomes: already signed succeeds synchronously, an unticked box shows the tooltip at
     * the checkbox and fails synchronously, and a ticked box defers the result to the async sign
     * task.
     */
    public void ensureSigned(final EnsureAgreementSignedCallback callback) {
        if (isSigned) {
            callback.onSuccess();
        } else {
            if (isChecked()) {
                handleSign(callback);
            } else {
                showTooltip();
                callback.onFailure(new Exception("The agreement checkbox is not checked"));
            }
        }

    }

    private void handleSign(final EnsureAgreementSignedCallback callback) {
        MarketingAsyncTaskManager.asyncTask(new MarketingAsyncTaskManager.Task<UserSignAgreementResult>() {
            @Override
            public UserSignAgreementResult executeTask() throws Exception {
                // Stays empty when signAgreement throws, so that RuntimeException has an empty
                // message and onFailure falls back to the localized signAgreementFail text; the
                // caught exception's own message is not passed on.
                String errorMessage = "";
                PromoFacade promoFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
                UserSignAgreementResult rpcResult = null;
                try {
                    rpcResult = promoFacade.signAgreement(new MarketingBaseRpcRequest());
                } catch (Exception e) {
                    throw new RuntimeException(errorMessage);
                }
                // Success needs both a non-null result and its success flag; a null result or
                // success=false both throw, carrying the server's errorMessage only when a result
                // came back.
                if (rpcResult != null && rpcResult.success) {
                    return rpcResult;
                } else {
                    if (rpcResult != null) {
                        errorMessage = rpcResult.errorMessage;
                    }
                    throw new RuntimeException(errorMessage);
                }
            }

            @Override
            public void onSuccess(UserSignAgreementResult result) {
                // The success toast is shown before the user info is checked, so with no cached
                // user info the call still ends in onFailure, with the fail toast shown after it.
                LogliteUtils.reportEvent(EVENT_NAME_SIGN_AGREEMENT_SUCCESS);
                vPromoView.showToast(getResources().getString(R.string.signAgreementSuccess));
                RewardsUserInfo userInfo = RewardsUserInfoManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    String failMessage = getResources().getString(R.string.signAgreementFail);
                    vPromoView.showToast(failMessage);
                    callback.onFailure(new RuntimeException("UserInfo is null"));
                } else {
                    // Writing the flag into the shared user info lets a later render of any
                    // AgreementView start on the signed panel; the callback runs before the panel
                    // switches.
                    userInfo.apMemberSigned = true;
                    isSigned = true;
                    callback.onSuccess();
                    renderSigned();
                    spmClick(AgreementViewSpmDefine.SignAgreementSuccess);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogliteUtils.reportError(EVENT_NAME_SIGN_AGREEMENT_ERROR, e.getMessage());
                String errorMessage = getResources().getString(R.string.signAgreementFail);
                // Example: a RuntimeException carrying the server message "limit reached" toasts
                // that message; an empty message, or any checked exception type, toasts the
                // localized fail string.
                if (e instanceof RuntimeException) {
                    String exceptionMessage = e.getMessage();
                    if (!TextUtils.isEmpty(exceptionMessage)) {
                        errorMessage = exceptionMessage;
                    }
                }
                vPromoView.showToast(errorMessage);
                callback.onFailure(e);
            }
        });
    }

    /**
     * Uses INVISIBLE, so the row keeps its space, unlike the GONE used in renderSigned; a later
     * renderSigned can make both views VISIBLE again.
     */
    public void hideActionView(){
        TextView actionView = (TextView) vSigned.findViewById(R.id.action);
        ImageView arrowView = (ImageView) vSigned.findViewById(R.id.actionArrow);
        actionView.setVisibility(View.INVISIBLE);
        arrowView.setVisibility(View.INVISIBLE);
    }

    private boolean isChecked() {
        if (vRadio != null) {
            return vRadio.isChecked();
        }
        return false;
    }

    /**
     * The config must be non-null. When spaceProperties is null the view still becomes visible and
     * keeps its state, but no panel is filled and no exposure is reported.
     */
    public void render(AgreementConfig config, PromoView pv, JSONObject spmExtInfo) throws RenderException {
        spmData = new SpmData(config.$spm, config.$bizTag);
        this.spmExtInfo = spmExtInfo;
        setVisibility(VISIBLE);
        vPromoView = pv;
        agreementConfig = config;
        RewardsUserInfo currentUserInfo = RewardsUserInfoManager.getInstance().getUserInfo();
        // A missing user info counts as unsigned.
        boolean isAgreementSigned = (currentUserInfo != null && currentUserInfo.apMemberSigned);
        this.isSigned = isAgreementSigned;
        if (agreementConfig.spaceProperties == null) {
            return;
        }
        if (isAgreementSigned) {
            renderSigned();
        } else {
            renderUnsigned();
        }
        // An empty component name makes spmExpo use the block-level spm and bizTag.
        spmExpo("");
    }

    private void renderSigned() {
        AgreementSignedConfig config = agreementConfig.spaceProperties.signed;
        vUnsigned.setVisibility(GONE);
        vSigned.setVisibility(VISIBLE);
        TextView tips = (TextView) vSigned.findViewById(R.id.tips);
        if (!TextUtils.isEmpty(config.tips)) {
            tips.setText(config.tips);
        }
        final String url = config.getActionURL();
        TextView action = (TextView) vSigned.findViewById(R.id.action);
        ImageView actionArrow = (ImageView) vSigned.findViewById(R.id.actionArrow);
        // The action row is shown only when both the label and the URL are non-empty; otherwise it
        // collapses with GONE.
        if (TextUtils.isEmpty(config.actionLabel) || TextUtils.isEmpty(url)) {
            action.setVisibility(GONE);
            actionArrow.setVisibility(GONE);
        } else {
            action.setVisibility(VISIBLE);
            actionArrow.setVisibility(VISIBLE);
            action.setText(config.actionLabel);
            // The cast throws ClassCastException if the view was inflated with a context that is
            // not an Activity.
            final Activity activity = (Activity) getContext();
            action.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() != R.id.action) {
                        return;
                    }
                    MarketingExtServiceProvider.getInstance().openWithUrl(activity, url);
                    spmClick(AgreementViewSpmDefine.EntryLink);
                }
            });
            // The debug hook on the tips text is attached only when the action row is shown.
            View rbTextLayout = findViewById(R.id.tips);
            addListenerToRbTextTv(rbTextLayout);
        }
    }

    private void renderUnsigned() {
        AgreementUnsignedConfig config = agreementConfig.spaceProperties.unsigned;
        vSigned.setVisibility(GONE);
        vUnsigned.setVisibility(VISIBLE);

        vRadio = (CheckBox) vUnsigned.findViewById(R.id.checkbox);
        TextView title = (TextView) vUnsigned.findViewById(R.id.title);
        // A null defaultChecked counts as unchecked.
        vRadio.setChecked(config.defaultChecked != null && config.defaultChecked);
        // Runs before the change listener below is set, so on a first render neither the default
        // state nor the forced check from isHideSelect is reported as a click.
        setCustomConfigToCb(config);
        vRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, String> checkStatus = new HashMap<>();
                // The value is the string "true" or "false".
                checkStatus.put("checked", isChecked + "");
                spmClick(AgreementViewSpmDefine.CheckAgreement, checkStatus);
            }
        });
        title.setText(config.title);
        final String link = config.link;
        View rbTextLayout = findViewById(R.id.rbTextTv);
        addListenerToRbTextTv(rbTextLayout);
        final Activity activity = (Activity) getContext();
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketingExtServiceProvider.getInstance().openWithUrl(activity, link);
                spmClick(AgreementViewSpmDefine.AgreementLink);
            }
        });
    }

    /**
     * Hiding the checkbox also forces it checked, so ensureSigned goes straight to signing and
     * never shows the tooltip.
     */
    private void setCustomConfigToCb(AgreementUnsignedConfig config) {
        // 隐藏 CB
        vRadio.setVisibility(config.isHideSelect ? GONE : VISIBLE);
        if (config.isHideSelect) {
            vRadio.setChecked(true);
        }
    }

    private void showTooltip() {
        Tooltip tooltip = new Tooltip(getContext());
        tooltip.setMessage(getResources().getString(R.string.agreementTooltip));
        tooltip.show(findViewById(R.id.checkbox));
    }

    private void spmClick(String componentName) {
        spmClick(componentName, null);
    }

    /**
     * Does nothing until render has set both the PromoView and spmData. Caller tags are merged
     * first and spmExtInfo entries last, so a key present in both ends up with the spmExtInfo
     * value.
     */
    private void spmClick(String componentName, Map<String, String> bizTag) {
        if (vPromoView != null && spmData != null) {
            vPromoView.getPositionId();
            String componentSpm = TextUtils.isEmpty(componentName) ? spmData.getBlockSpm() : spmData.getComponentSpm(componentName);
            Map<String, String> componentBizTag = TextUtils.isEmpty(componentName) ? spmData.getBlockBizTag() : spmData.getComponentBizTag(componentName);

            if (bizTag != null) {
                componentBizTag.putAll(bizTag);
            }
            if (spmExtInfo != null && !spmExtInfo.isEmpty()) {
                for (String key : spmExtInfo.keySet()) {
                    componentBizTag.put(key, spmExtInfo.getString(key));
                }
            }

            LogliteUtils.reportClick(componentSpm, componentBizTag);

        }

    }

    /**
     * Exposure counterpart of spmClick with the same guard, which adds the host's positionId
     * instead of caller tags.
     */
    private void spmExpo(String componentName) {
        if (vPromoView != null && spmData != null) {
            String positionId = vPromoView.getPositionId();
            String componentSpm = TextUtils.isEmpty(componentName) ? spmData.getBlockSpm() : spmData.getComponentSpm(componentName);
            Map<String, String> componentBizTag = TextUtils.isEmpty(componentName) ? spmData.getBlockBizTag() : spmData.getComponentBizTag(componentName);

            // Put before the spmExtInfo entries, so an extra-info key named positionId overrides
            // the host's value.
            componentBizTag.put("positionId", positionId);
            if (spmExtInfo != null && !spmExtInfo.isEmpty()) {
                for (String key : spmExtInfo.keySet()) {
                    componentBizTag.put(key, spmExtInfo.getString(key));
                }
            }
            LogliteUtils.reportExpo(componentSpm, componentBizTag);
        }
    }

}
