/*
 * Renders a daily check-in block from JSON position data: a title and subtitle header, one
 * equal-width TaskView per task, an error tip, a rules link, a check-in button and an optional
 * notification toggle. render() must be called first, because it stores the position id, extra
 * params, channel info, tracking data and host PromoView that every later request and callback
 * reads. A button click disables the button, has the host ensure the agreement is signed, then
 * either shows an authorization modal or submits the check-in through CheckInViewModel. Each
 * outcome (failure, success toast or modal close) ends in fetchAndUpdateBlock, which re-queries
 * the position remotely, rebuilds the block and re-enables the button. checkInConfig is replaced
 * on every render and is shared by all handlers.
 */
package com.iap.ac.android.marketing.ui.checkIn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.CheckInViewModel;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.callback.EnsureAgreementSignedCallback;
import com.iap.ac.android.marketing.callback.GetPositionCallback;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.rpc.model.result.CheckInNotificationQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.CheckInResult;
import com.iap.ac.android.marketing.rpc.model.result.model.CheckInPrizeResultVO;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.checkIn.model.CampaignConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInBtnConfigConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.HeadConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.checkIn.model.SignInRoundVO;
import com.iap.ac.android.marketing.ui.checkIn.model.Task;
import com.iap.ac.android.marketing.ui.common.AuthorizeModalView;
import com.iap.ac.android.marketing.ui.common.IBaseView;
import com.iap.ac.android.marketing.ui.common.PrizeModalView;
import com.iap.ac.android.marketing.ui.common.RenderException;
import com.iap.ac.android.marketing.ui.common.SpmData;
import com.iap.ac.android.marketing.ui.utils.UiUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;

import java.util.HashMap;

public class CheckInView extends FrameLayout implements IBaseView {

    /**
     * Template code passed to the view model with each check-in request.
     */
    public static final String TEMPLATE_CODE = "ac-marketing-check-in";

    /**
     * Event names reported to the log utility for check-in outcomes.
     */
    private static final String EVENT_NAME_CHECK_IN_SUCCESS = "CHECK_IN_SUCCESS";

    private static final String EVENT_NAME_CHECK_IN_ERROR = "CHECK_IN_ERROR";

    private LinearLayout vTaskContainer;

    private Button vBtnCheckIn;

    /**
     * Parsed block data, rebuilt by each renderBlock call; click and callback handlers read the
     * latest instance.
     */
    private CheckInConfig checkInConfig;

    private final CheckInViewModel viewModel = new CheckInViewModel();
    private PromoView vPromoView;
    private String chInfo;
    private String positionId;
    private SpmData spmData;
    private JSONObject extParams;

    public CheckInView(Context context) {
        this(context, null);
    }

    public CheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated and attached to this view, so the child lookups below only
        // succeed after this call.
        LayoutInflater.from(context).inflate(R.layout.view_check_in, this, true);
        vTaskContainer = findViewById(R.id.taskContainer);
        vBtnCheckIn = findViewById(R.id.btnCheckIn);
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    private void disableCheckInBtn() {
        vBtnCheckIn.setClickable(false);
        vBtnCheckIn.setAlpha(0.5f);
    }

    private void disableNotificationView(View notificationView) {
        notificationView.setEnabled(false);
        notificationView.setAlpha(0.5f);
    }

    private void enableCheckInBtn() {
        vBtnCheckIn.setClickable(true);
        vBtnCheckIn.setAlpha(1.0f);
    }

    private void enableNotificationView(View notificationView) {
        notificationView.setAlpha(1.0f);
        notificationView.setEnabled(true);
    }

    /**
     * Re-renders the whole block from fresh server data, forcing a remote request rather than a
     * cached result. This is also the only place the check-in button is re-enabled after a
     * check-in attempt, and only when rendering succeeds. A render error shows a toast and hands a
     * RenderException to the host's fallback.
     */
    private void fetchAndUpdateBlock() {
        QueryWidgetData queryWidgetData = new QueryWidgetData();
        queryWidgetData.positionId = positionId;
        queryWidgetData.extParams = extParams;
        queryWidgetData.setForceRequestRemote(Boolean.TRUE);

        PromoManager.getInstance().getPosition(queryWidgetData, new GetPositionCallback() {
            @Override
            public void onDataReturn(Widget placeholderData) {
                try {
                    renderBlock(placeholderData.placeholderData);
                    renderNotificationView();
                    enableCheckInBtn();
                } catch (Exception e) {
                    vPromoView.showToast("Sorry, something wrong happens.");
                    vPromoView.renderFallback(new RenderException("render block error", "check-in block update view error: " + e.getMessage()));
                }
            }
        });
    }

    /**
     * The prize checked is the task at index userSignInTotalDays, which is the next day to be
     * claimed: with 2 days signed it is taskList.get(2), the third task. A prize that needs
     * authorization opens the wallet auth modal instead of submitting, and the button is
     * re-enabled at once.
     */
    private void handleCheckIn() {
        Prize signInPrize = checkInConfig.taskList.get(checkInConfig.signInRoundVO.userSignInTotalDays).prize;
        if (signInPrize != null && signInPrize.needAuth) {
            showAuthorizeModal();
            enableCheckInBtn();
            return;
        }
        viewModel.handleCheckIn(checkInConfig, chInfo, spmData, TEMPLATE_CODE, new CheckInViewModel.CheckInCallback() {
            @Override
            public void onFailure(Exception ex) {
                handleCheckInFailed(null, ex);
            }

            @Override
            public void onSuccess(CheckInResult result) {
                // A null result or success == false counts as a failure just like an exception, so
                // both paths show a toast and refresh the block.
                if (result == null || !result.success) {
                    handleCheckInFailed(result, null);
                } else {
                    handleCheckInSuccess(result);
                    viewModel.spmClick("CheckInSuccess", spmData, positionId, checkInConfig);
                }
            }
        });
    }

    /**
     * The button is disabled before the asynchronous agreement check so repeated taps cannot start
     * a second check-in. It is re-enabled directly only if the agreement check fails.
     */
    private void handleCheckInClick() {
        disableCheckInBtn();
        vPromoView.ensureAgreementSigned(new EnsureAgreementSignedCallback() {
            @Override
            public void onFailure(Exception e) {
                enableCheckInBtn();
            }

            @Override
            public void onSuccess() {
                handleCheckIn();
            }
        });
    }

    /**
     * The toast prefers the server's errorMessage over the default failure text. The logged
     * message is the exception's message when there is one, otherwise the toast text. The full
     * result is attached as JSON when present. The block is then refreshed to show the server
     * state.
     */
    private void handleCheckInFailed(CheckInResult result, Exception ex) {
        String toastMsg = getResources().getString(R.string.defaultFailedTip);
        if (result != null && !TextUtils.isEmpty(result.errorMessage)) {
            toastMsg = result.errorMessage;
        }
        vPromoView.showToast(toastMsg);
        HashMap<String, String> ext = new HashMap<>();
        if (result != null) {
            ext.put("response", JSON.toJSONString(result));
        }
        LogliteUtils.reportError(EVENT_NAME_CHECK_IN_ERROR, ex != null ? ex.getMessage() : toastMsg, ext);
        fetchAndUpdateBlock();
    }

    private void handleCheckInSuccess(CheckInResult result) {
        Prize signInPrize = checkInConfig.taskList.get(checkInConfig.signInRoundVO.userSignInTotalDays).prize;
        // A prize modal is shown only when the next task has a prize and the server returned
        // exactly one prize. Otherwise a plain success toast is shown and the block refreshes
        // immediately. In the modal case the refresh waits until the modal is closed.
        if (signInPrize == null || result.prizes == null || result.prizes.size() != 1) {
            vPromoView.showToast(getContext().getResources().getString(R.string.checkSuccess));
            fetchAndUpdateBlock();
        } else {
            showPrizeModal(signInPrize, result.prizes.get(0));
        }
        LogliteUtils.reportEvent(EVENT_NAME_CHECK_IN_SUCCESS);
    }

    /**
     * Hides the tip when the helper returns no text, or when the config's isHideCheckInTips flag
     * is the string "true".
     */
    private boolean isHideErrorTipView() {
        if (TextUtils.isEmpty(CheckInHelper.getErrorTips(getContext(), checkInConfig))) {
            return true;
        } else {
            if (checkInConfig != null && "true".equals(checkInConfig.isHideCheckInTips)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds every part of the block from blockData. The task container is cleared first so that
     * repeated renders do not add duplicate task views. An empty task list throws, which callers
     * turn into a fallback.
     */
    private void renderBlock(JSONObject blockData) throws RenderException {
        vTaskContainer.removeAllViews();
        checkInConfig = new CheckInConfig(blockData);
        if (checkInConfig.taskList.size() == 0) {
            throw new RenderException("render block error", "Check in block invalid: task list is empty");
        }
        SignInRoundVO signInRoundVO = checkInConfig.signInRoundVO;
        final CampaignConfig campaignConfig = checkInConfig.campaignConfig;

        TextView vTitle = findViewById(R.id.title);
        vTitle.setText(campaignConfig.title);
        TextView vSubTitle = findViewById(R.id.subTitle);
        // With no days signed the campaign subtitle is shown; otherwise a progress text formatted
        // with the signed days and the required days, for example 3 and 7.
        if (signInRoundVO.userSignInTotalDays == 0) {
            vSubTitle.setText(campaignConfig.subTitle);
        } else {
            vSubTitle.setText(getResources().getString(R.string.checkSubTitleWarn, signInRoundVO.userSignInTotalDays, signInRoundVO.roundRequireSignInDays));
        }
        setCustomConfigToHead(checkInConfig.headerConfig, vTitle, vSubTitle);

        int dayCount = 0;
        for (Task task : checkInConfig.taskList) {
            TaskView vTask = new TaskView(getContext());
            vTaskContainer.addView(vTask);
            // A width of 0 with weight 1 makes every task take an equal share of the row.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vTask.getLayoutParams();
            params.weight = 1;
            params.width = 0;
            vTask.setLayoutParams(params);
            // dayCount gives each task its zero-based position in the list.
            vTask.render(task, dayCount++);
        }

        TextView vError = findViewById(R.id.error);
        String errorTips = CheckInHelper.getErrorTips(getContext(), checkInConfig);
        if (!isHideErrorTipView()) {
            vError.setText(errorTips);
            vError.setVisibility(VISIBLE);
        } else {
            vError.setVisibility(GONE);
        }
        TextView vTaskRule = findViewById(R.id.taskRule);
        TextView vRuleBtn = findViewById(R.id.taskRuleBtn);
        // The remaining-days rule text appears only after at least one day has been signed.
        if (signInRoundVO.userSignInTotalDays > 0) {
            vTaskRule.setText(getResources().getString(R.string.checkTaskRule, signInRoundVO.roundLeftDays));
            vTaskRule.setVisibility(VISIBLE);
        } else {
            vTaskRule.setVisibility(GONE);
        }
        // The view must be hosted in an Activity context, because this cast is needed to open
        // URLs.
        final Activity activity = (Activity) getContext();
        if (TextUtils.isEmpty(campaignConfig.rules)) {
            vRuleBtn.setVisibility(GONE);
        } else {
            vRuleBtn.setVisibility(VISIBLE);
            vRuleBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.taskRuleBtn) {
                        MarketingExtServiceProvider.getInstance().openWithUrl(activity, campaignConfig.rules);
                    }
                }
            });
        }

        // Check-in is unavailable when today is already signed or the round is complete: for
        // example, with 7 required days and 7 signed.
        boolean isCannotSigned = signInRoundVO.hasTodaySignIn || signInRoundVO.roundRequireSignInDays == signInRoundVO.userSignInTotalDays;

        vBtnCheckIn.setBackgroundResource(isCannotSigned ? R.drawable.checked_in_button : R.drawable.check_in_button);
        setCustomConfigToCheckInBtn(isCannotSigned);
        CheckInBtnConfigConfig checkInBtnConfigConfig = checkInConfig.checkInBtnConfigConfig;
        viewModel.spmExpo("CheckInButton", spmData, positionId, checkInConfig);
        vBtnCheckIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When check-in is unavailable, the button only opens the configured selectedUrl,
                // if one is set; otherwise a click does nothing.
                if (isCannotSigned) {
                    if (checkInBtnConfigConfig != null && !TextUtils.isEmpty(checkInBtnConfigConfig.selectedUrl)) {
                        MarketingExtServiceProvider.getInstance().openWithUrl(activity, checkInConfig.checkInBtnConfigConfig.selectedUrl);
                    }
                } else {
                    handleCheckInClick();
                    viewModel.spmClick("CheckInButton", spmData, positionId, checkInConfig);
                }
            }
        });
        viewModel.spmExpo("", spmData, positionId, checkInConfig);
    }

    /**
     * The toggle is shown only when the user has signed membership and notificationSwitchVisible
     * is set and is not "false". It reads checkInConfig, so it must run after renderBlock.
     */
    private void renderNotificationView() {
        RewardsUserInfo userInfo = RewardsUserInfoManager.getInstance().getUserInfo();
        boolean isApMemberSigned = userInfo != null && userInfo.apMemberSigned;
        View notificationView = findViewById(R.id.notificationView);
        if (!isApMemberSigned || TextUtils.isEmpty(checkInConfig.notificationSwitchVisible) || "false".equals(checkInConfig.notificationSwitchVisible)) {
            notificationView.setVisibility(GONE);
            return;
        }

        notificationView.setVisibility(VISIBLE);
        final ImageView notificationIv = findViewById(R.id.notificationIv);
        // This flag sets the icon at render time. Each click requests the opposite of the current state.
        final boolean enableNotification = checkInConfig.signInRoundVO.checkInNotification;
        String imageUrl = enableNotification ? "https://cdn.example/storage/png/notification-on.png" :
                "https://cdn.example/storage/png/notification-off.png";
        ImageLoader.getInstance().loadImage(imageUrl, notificationIv, null);
        notificationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time because a successful toggle writes the new
                // state back into checkInConfig, so the next click requests the opposite of that.
                final boolean enableNotification = checkInConfig.signInRoundVO.checkInNotification;
                viewModel.spmClick("NotificationButton", spmData, positionId, checkInConfig);
                // The toggle stays disabled while the request is in flight and is re-enabled on
                // either outcome.
                disableNotificationView(notificationView);
                viewModel.handleEnableNotification(!enableNotification, new CheckInViewModel.EnableCheckInNotificationCallback() {
                    @Override
                    public void onFailure(Exception ex) {
                        enableNotificationView(notificationView);
                        String failedTip = getResources().getString(R.string.defaultFailedTip);
                        String toastMsg = failedTip;
                        if (ex != null && !TextUtils.isEmpty(ex.getMessage())) {
                            // The exception's message replaces the default tip, except when it
                            // contains this particular interception text, in which case the
                            // default tip is kept.
                            if (!ex.getMessage().contains("RPCException: [20] : Rpc request be intercepted in onBeforeSend()!")) {
                                toastMsg = ex.getMessage();
                            }
                        }
                        vPromoView.showToast(toastMsg);
                        // On failure the icon is reset to the state read at click time.
                        setNotificationIv(notificationIv, enableNotification);
                    }

                    @Override
                    public void onSuccess(CheckInNotificationQueryResult result) {
                        enableNotificationView(notificationView);
                        checkInConfig.signInRoundVO.checkInNotification = !enableNotification;
                        setNotificationIv(notificationIv, !enableNotification);
                    }
                });
            }
        });
        viewModel.spmExpo("NotificationButton", spmData, positionId, checkInConfig);
    }

    /**
     * The disabled-state image is used only when check-in is unavailable and no selectedUrl is
     * set; in every other case the normal image is used. If the chosen URL is empty but the button
     * links to selectedUrl, the active drawable replaces the checked-in drawable set earlier in
     * renderBlock. The caller guarantees that the config is non-null.
     */
    private void setCheckInButtonBackground(CheckInBtnConfigConfig checkInBtnConfigConfig, boolean isCannotSigned) {
        String backgroundImageUrl = (isCannotSigned && TextUtils.isEmpty(checkInBtnConfigConfig.selectedUrl)) ?
                checkInBtnConfigConfig.backgroundImageDisEnabled : checkInBtnConfigConfig.backgroundImageNormal;
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            // The drawable background is cleared before the remote image is applied.
            vBtnCheckIn.setBackgroundResource(android.R.color.transparent);
            ViewUtil.setBackground(vBtnCheckIn, backgroundImageUrl, null);
        } else {
            if (isCannotSigned && !TextUtils.isEmpty(checkInBtnConfigConfig.selectedUrl)) {
                vBtnCheckIn.setBackgroundResource(R.drawable.check_in_button);
            }
        }
    }

    private void setCustomConfigToCheckInBtn(boolean isCannotSigned) {
        CheckInBtnConfigConfig checkInBtnConfigConfig = checkInConfig.checkInBtnConfigConfig;
        if (checkInBtnConfigConfig != null) {
            UiUtils.setTexViewTextColor(vBtnCheckIn, checkInBtnConfigConfig.textColor);
            setCheckInButtonBackground(checkInBtnConfigConfig, isCannotSigned);
            //如果已经签到了，且点击按钮需要打开三方链接，修改按钮文案
            if (isCannotSigned && !TextUtils.isEmpty(checkInBtnConfigConfig.selectedUrl)) {
                vBtnCheckIn.setText(R.string.checkInBtnSelectedText);
            }
        }
    }

    /**
     * Applies header colors and an optional background image. The image's corner radius comes from
     * the assets layer model when one is present, or 8 dp otherwise.
     */
    private void setCustomConfigToHead(HeadConfig headerConfig, TextView vTitle, TextView vSubTitle) {
        if (headerConfig != null) {
            UiUtils.setTexViewTextColor(vTitle, headerConfig.titleColor);
            UiUtils.setTexViewTextColor(vSubTitle, headerConfig.subTitleColor);

            LocalConfigModel.LayerModel layerModel = LoadAssetsConfigManager.getInstance().getLayerModel();
            int cornerSize = layerModel != null ? layerModel.cornerRadius : ViewUtil.dp2px(getContext(), 8);
            if (!TextUtils.isEmpty(headerConfig.backgroundImage)) {
                MarketingRoundedImageView roundBackGroundIv = findViewById(R.id.roundBackgroundIv);
                roundBackGroundIv.setVisibility(VISIBLE);
                // Only the top-left and top-right corners are rounded, so the image meets the
                // block's top edge.
                roundBackGroundIv.setCorners(new int[]{cornerSize, cornerSize, 0, 0, 0, 0, 0, 0});
                ViewUtil.loadImage(getContext(), headerConfig.backgroundImage, roundBackGroundIv);
            }
        }
    }

    /**
     * Loads the on or off icon that matches the given state.
     */
    private void setNotificationIv(ImageView notificationIv, boolean enableNotification) {
        String imageUrl;
        if (enableNotification) {
            imageUrl = "https://cdn.example/storage/png/notification-on.png";
        } else {
            imageUrl = "https://cdn.example/storage/png/notification-off.png";
        }
        ImageLoader.getInstance().loadImage(imageUrl, notificationIv, null);
    }

    private void showAuthorizeModal() {
        vPromoView.showWalletAuthModal(new AuthorizeModalView.AuthorizeViewCallback() {
            @Override
            public void onAuthButtonClick() {
                viewModel.spmClick("AuthorizeButton", spmData, positionId, checkInConfig);
            }

            @Override
            public void onClose() {
                fetchAndUpdateBlock();
            }
        });
        viewModel.spmExpo("AuthorizeModal", spmData, positionId, checkInConfig);
    }

    /**
     * The returned asset id and status are copied onto the configured Prize object before it is
     * rendered. Closing the modal refreshes the block, which also re-enables the button.
     */
    private void showPrizeModal(Prize prize, CheckInPrizeResultVO checkInPrizeResultVO) {
        PrizeModalView prizeModal = new PrizeModalView(getContext());
        PrizeModalView.PrizeModalConfig prizeModalConfig = new PrizeModalView.PrizeModalConfig();
        prizeModalConfig.headerImg = checkInConfig.campaignConfig.prizeModalHeaderImg;
        prizeModalConfig.awardingTips = checkInConfig.awardingTips;
        prizeModalConfig.awardedTips = checkInConfig.awardedTips;
        prizeModalConfig.riskRejectUrl = checkInConfig.campaignConfig.rules;
        prizeModalConfig.customServiceUrl = checkInConfig.customServiceUrl;
        prize.assetId = checkInPrizeResultVO.awardAssetId;
        prize.status = checkInPrizeResultVO.status;
        prizeModal.render(prize, checkInPrizeResultVO.failReason, prizeModalConfig, vPromoView, checkInConfig, new PrizeModalView.OnActionListener() {
            @Override
            public void onActionButtonClick() {
                viewModel.spmClick("PrizeButton", spmData, positionId, checkInConfig);
            }

            @Override
            public void onClose() {
                fetchAndUpdateBlock();
            }
        });

        viewModel.spmExpo("PrizeModal", spmData, positionId, checkInConfig);
    }

    /**
     * positionId and params are stored before anything else because fetchAndUpdateBlock reuses
     * them for every later refresh.
     */
    @Override
    public void render(String positionId, JSONObject params, JSONObject data, PromoView promoView) throws RenderException {
        this.positionId = positionId;
        this.extParams = params;
        chInfo = data.getString("chInfo");
        spmData = new SpmData(data);
        // An explicit success flag of false aborts rendering; data with no success key is still
        // rendered.
        if (data.containsKey("success") && !data.getBooleanValue("success")) {
            throw new RenderException("block data error", "CheckIn block data error");
        }
        vPromoView = promoView;
        renderBlock(data);
        renderNotificationView();
    }
}
