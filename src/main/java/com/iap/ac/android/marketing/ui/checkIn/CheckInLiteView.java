/*
 * Shows a daily check-in block built from JSON block properties. render stores the position, ext
 * params, properties, chInfo and SPM data, then realRender paints the background and calls
 * renderBlock, which rebuilds one TaskViewLite per task and picks the single active one. A click
 * on the active task either runs the check-in through CheckInViewModel or, when the user has not
 * signed, opens the agreement sign link. A failed check-in shows a toast and refetches at once. A
 * successful one shows a prize modal, which refetches when closed, or a toast and an immediate
 * refetch. Every refetch goes through fetchAndUpdateBlock, which forces a remote query to
 * PromoManager and renders the result. Index 1 of each color or image pair is used in dark mode
 * and index 0 otherwise, and a configuration change re-renders from the last stored properties.
 */
package com.iap.ac.android.marketing.ui.checkIn;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.CheckInViewModel;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.callback.GetPositionCallback;
import com.iap.ac.android.marketing.debug.MarketingRemoteDebugManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.rpc.model.result.CheckInResult;
import com.iap.ac.android.marketing.rpc.model.result.model.CheckInPrizeResultVO;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.CampaignConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.checkIn.model.SignInRoundVO;
import com.iap.ac.android.marketing.ui.checkIn.model.Task;
import com.iap.ac.android.marketing.ui.common.IBaseView;
import com.iap.ac.android.marketing.ui.common.PrizeModalViewLite;
import com.iap.ac.android.marketing.ui.common.RenderException;
import com.iap.ac.android.marketing.ui.common.SpmData;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.ui.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import theme.DarkModeChecker;

/**
 * The check-in handlers call vPromoView directly, so render must have run, and set vPromoView,
 * before any click or countdown callback fires.
 */
public class CheckInLiteView extends FrameLayout implements IBaseView {
    private static final String EVENT_NAME_CHECK_IN_ERROR = "CHECK_IN_ERROR";
    private static final String EVENT_NAME_CHECK_IN_SUCCESS = "CHECK_IN_SUCCESS";

    /**
     * Passed as the template code to CheckInViewModel.handleCheckIn for every check-in request.
     */
    public static final String TEMPLATE_CODE = "ac-marketing-check-in-lite";
    /**
     * Holds a light entry and then a dark entry, which setImageViewSrc picks between for the rules
     * icon.
     */
    public static final List<String> IMAGE_RULES = Arrays.asList(
            "https://cdn.example/storage/rewards/png/rules-icon-1.png",
            "https://cdn.example/storage/rewards/png/rules-icon-2.png");
    /**
     * The color lists below are indexed 0 for light and 1 for dark without a size check in
     * setTextColor and the background setters, so each must keep two colors that Color.parseColor
     * accepts.
     */
    public static final List<String> COLOR_VIEW_BG = Arrays.asList("#F9FAFB", "#252A2E");
    public static final List<String> COLOR_TITLE_TEXT = Arrays.asList("#616E7A", "#B2B5B9");
    public static final List<String> COLOR_SUBTITLE_TEXT = Arrays.asList("#BD5204", "#FFA927");
    public static final List<String> COLOR_DOT_BG = Arrays.asList("#616E7A", "#B2B5B9");
    public static final List<String> COLOR_RULES_TEXT = Arrays.asList("#616E7A", "#B2B5B9");

    /**
     * These are LinearLayout weights for children whose width is 0. With seven tasks and one
     * active one, the total weight is 6 + 1.55 = 7.55, so the active view gets about 20.5% of the
     * row and each other view about 13.2%.
     */
    private static final float WIDTH_TASK_VIEW_ACTIVE = 1.55f;
    private static final float WIDTH_TASK_VIEW_NORMAL = 1f;
    /**
     * Stored so that fetchAndUpdateBlock can send the same ext params when it re-queries the
     * position.
     */
    private JSONObject extParams;
    private String positionId;
    /**
     * The last properties that rendered successfully. realRender always renders from this value,
     * so it must be non-null before realRender runs.
     */
    private JSONObject blockProperties;
    private SpmData spmData;
    /**
     * Non-null only while a prize modal is open. realRender re-renders the modal, and the modal's
     * onClose sets this back to null.
     */
    private PrizeModalViewLite vPrize;
    private LinearLayout vTaskContainer;
    /**
     * Assigned only when a task is rendered in state 1, the actionable check-in for today. It
     * receives the loading and fetch-data states during a check-in.
     */
    private TaskViewLite checkInTaskView;
    private PromoView vPromoView;
    private CheckInConfig checkInConfig;
    private AgreementConfig agreementConfig;
    /**
     * Read from the "chInfo" key of the block properties and forwarded with each check-in request.
     */
    private String chInfo;

    /**
     * Given only to the active task view. A click logs a "CheckInButton" SPM event and then starts
     * the check-in, and a finished countdown refetches the block.
     */
    private final TaskViewLite.OnTaskViewActionListener onTaskViewActionListener = new TaskViewLite.OnTaskViewActionListener() {
        @Override
        public void onClick() {
            viewModel.spmClick("CheckInButton", spmData, positionId, checkInConfig);
            handleCheckInClick();
        }

        @Override
        public void onCompleteCountDown() {
            fetchAndUpdateBlock();
        }
    };
    private final CheckInViewModel viewModel = new CheckInViewModel();

    public CheckInLiteView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view before initView runs, because initView looks up
     * taskContainer by id.
     */
    public CheckInLiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_check_in_lite, this, true);
        initView();
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    /**
     * Attached to the whole view, so a tap on any part of it that does not handle the click itself
     * starts remote debugging with the tapped view.
     */
    private void addListenerToRbTextTv(View view) {
        view.setOnClickListener(v -> MarketingRemoteDebugManager.getInstance().startDebug(v));
    }

    /**
     * Loading is shown first. Failure paths dismiss it here, while the success path leaves it on
     * until fetchAndUpdateBlock's callback dismisses it after the refreshed data arrives.
     */
    private void executeCheckIn() {
        if (checkInTaskView != null) {
            checkInTaskView.showLoading();
        }
        viewModel.handleCheckIn(checkInConfig, chInfo, spmData, TEMPLATE_CODE, new CheckInViewModel.CheckInCallback() {
            @Override
            public void onFailure(Exception e) {
                if (checkInTaskView != null) {
                    checkInTaskView.dismissLoading();
                }
                handleCheckInFailed(null, e);
            }

            @Override
            public void onSuccess(CheckInResult result) {
                // A non-null result with success false is treated like an exception, so it also
                // shows the toast, reports the error and refetches.
                if (result != null && result.success) {
                    handleCheckInSuccess(result);
                    viewModel.spmClick("CheckInSuccess", spmData, positionId, checkInConfig);
                } else {
                    handleCheckInFailed(result, null);
                    if (checkInTaskView != null) {
                        checkInTaskView.dismissLoading();
                    }
                }
                // The status-change listener and the promo event listener are notified only for a
                // successful result, after the success handling has started.
                boolean isSuccess = result != null && result.success;
                if (isSuccess && vPromoView.getCheckInStatusChangeListener() != null) {
                    vPromoView.getCheckInStatusChangeListener().onChange(true);
                }
                if (isSuccess) {
                    noticeCheckInStatusChanged();
                }
            }
        });
    }

    /**
     * Requires setAgreementConfig to have been called if the user may be unsigned, because the
     * sign link is read through agreementConfig without a null check.
     */
    private void handleCheckInClick() {
        if (viewModel.isSigned()) {
            executeCheckIn();
        } else {
            MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), agreementConfig.spaceProperties.unsigned.signLink);
        }
    }

    /**
     * The toast uses the localized default message unless the result carries a non-empty
     * errorMessage. The reported error text prefers the exception's message, and the response JSON
     * is attached only when a result exists. A refetch always follows.
     */
    private void handleCheckInFailed(CheckInResult result, Exception e) {
        String failedMessage = UiUtils.getStringWithLocal(getContext(), R.string.defaultFailedTipGopay);
        if (result != null && !TextUtils.isEmpty(result.errorMessage)) {
            failedMessage = result.errorMessage;
        }
        vPromoView.showToast(failedMessage);

        HashMap<String, String> map = new HashMap<>();
        if (result != null) {
            map.put("response", JSON.toJSONString(result));
        }
        LogliteUtils.reportError(EVENT_NAME_CHECK_IN_ERROR, e != null ? e.getMessage() : failedMessage, map);
        fetchAndUpdateBlock();
    }

    /**
     * checkInConfig still holds the values from the last render, so userSignInTotalDays counts the
     * days before this check-in. With 2 days done, index 2 picks the third task, the one just
     * checked in. A modal appears only when that task has a prize and the result holds exactly one
     * prize. Otherwise a toast is shown and the block is refetched.
     */
    private void handleCheckInSuccess(CheckInResult result) {
        Prize prize = checkInConfig.taskList.get(checkInConfig.signInRoundVO.userSignInTotalDays).prize;
        if (prize != null && result.prizes != null && result.prizes.size() == 1) {
            showPrizeModal(prize, result.prizes.get(0));
        } else {
            showFetchDataView();
            vPromoView.showToast(UiUtils.getStringWithLocal(getContext(), R.string.checkSuccessGopay));
            fetchAndUpdateBlock();
        }
        LogliteUtils.reportEvent(EVENT_NAME_CHECK_IN_SUCCESS);
    }

    private void initView() {
        this.vTaskContainer = findViewById(R.id.taskContainer);
        addListenerToRbTextTv(this);
    }

    private void noticeCheckInStatusChanged() {
        if (vPromoView.getPromoEventListener() != null) {
            vPromoView.getPromoEventListener().onCheckInStatusChanged(true);
        }
    }

    /**
     * Clears the container and rebuilds checkInConfig from the properties. An empty or missing
     * task list throws RenderException before any header view changes.
     */
    private void renderBlock(JSONObject properties) throws RenderException {
        vTaskContainer.removeAllViews();
        checkInConfig = new CheckInConfig(properties);
        List<Task> list = checkInConfig.taskList;
        if (list == null || list.isEmpty()) {
            throw new RenderException("render block error", "Check in block invalid: task list is empty");
        }
        SignInRoundVO signInRoundVO = checkInConfig.signInRoundVO;
        CampaignConfig campaignConfig = checkInConfig.campaignConfig;

        // A round is finished when the total days signed equals the required days, for example 7
        // of 7. In that case today counts as done even if hasTodaySignIn is false.
        boolean isRoundFinished = signInRoundVO.roundRequireSignInDays == signInRoundVO.userSignInTotalDays;
        boolean isTodayDone = signInRoundVO.hasTodaySignIn || isRoundFinished;

        TextView titleView = findViewById(R.id.titleTv);
        titleView.setText(campaignConfig.title);
        setTextColor(titleView, COLOR_TITLE_TEXT);
        TextView subTitleView = findViewById(R.id.subTitleTv);
        setTextColor(subTitleView, COLOR_SUBTITLE_TEXT);

        setDotBackgroundColor();
        // Picks the subtitle. With 3 days left and nothing done today, the plural rule text is
        // formatted with "3". With 1 day left, the singular variant is used. When today is done,
        // the tomorrow text is shown. When the round is finished or no days are left, the generic
        // header text is shown.
        if (!isRoundFinished && signInRoundVO.roundLeftDays != 0) {
            if (isTodayDone) {
                subTitleView.setText(UiUtils.getStringWithLocal(getContext(), R.string.checkInHeaderTomorrowSubText));
            } else if (signInRoundVO.roundLeftDays == 1) {
                subTitleView.setText(String.format(UiUtils.getStringWithLocal(getContext(), R.string.checkTaskRuleGopay2), signInRoundVO.roundLeftDays + ""));
            } else {
                subTitleView.setText(String.format(UiUtils.getStringWithLocal(getContext(), R.string.checkTaskRuleGopay), signInRoundVO.roundLeftDays + ""));
            }
        } else {
            subTitleView.setText(UiUtils.getStringWithLocal(getContext(), R.string.checkInHeaderSubText));
        }
        // isCheckInViewAdded makes sure at most one task view gets an active state (1 or 2) per
        // render, and isAnyPrizeShowing tracks whether any task has a prize name.
        boolean isAnyPrizeShowing = false;
        boolean isCheckInViewAdded = false;
        ArrayList<TaskViewLite> taskStatus = new ArrayList<>();
        for (int i = 0; i < checkInConfig.taskList.size(); i++) {
            Task task = checkInConfig.taskList.get(i);
            TaskViewLite taskView = new TaskViewLite(getContext());
            taskStatus.add(taskView);
            vTaskContainer.addView(taskView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) taskView.getLayoutParams();
            // A width of 0 lets the weights set below split the row width.
            params.width = 0;
            // In a finished round, the last task gets state 3 and the wider weight, and every
            // other task gets state 0.
            if (isRoundFinished) {
                boolean isLastDay = i == checkInConfig.taskList.size() - 1;
                taskView.render(task, checkInConfig.campaignTimeZone, isLastDay ? 3 : 0, null, null, null, null, null);
                params.weight = isLastDay ? WIDTH_TASK_VIEW_ACTIVE : WIDTH_TASK_VIEW_NORMAL;
                vTaskContainer.setPadding(0, 0, UiUtils.getPxFromDp(getContext(), 5), 0);
            } else {
                // When today is done, the first unchecked task becomes the state-2 view, which
                // receives the listener, viewModel and SPM data. The 5dp padding goes on the row's
                // left edge when this is the first task and on the right edge when it is the last.
                if (isTodayDone && !task.isCheckIn() && !isCheckInViewAdded) {
                    isCheckInViewAdded = true;
                    taskView.render(task, checkInConfig.campaignTimeZone, 2, onTaskViewActionListener, viewModel, positionId, spmData, checkInConfig);
                    params.weight = WIDTH_TASK_VIEW_ACTIVE;
                    if (i == 0) {
                        vTaskContainer.setPadding(UiUtils.dp2px(getContext(), 5.0f), 0, 0, 0);
                    } else if (i == checkInConfig.taskList.size() - 1) {
                        vTaskContainer.setPadding(0, 0, UiUtils.getPxFromDp(getContext(), 5), 0);
                    }
                } else if (isTodayDone || task.isCheckIn() || isCheckInViewAdded) {
                    taskView.render(task, checkInConfig.campaignTimeZone, task.isCheckIn() ? 0 : 4, null, null, null, null, null);
                    params.weight = WIDTH_TASK_VIEW_NORMAL;
                } else {
                    isCheckInViewAdded = true;
                    checkInTaskView = taskView;
                    taskView.render(task, checkInConfig.campaignTimeZone, 1, onTaskViewActionListener, null, null, null, null);
                    params.weight = WIDTH_TASK_VIEW_ACTIVE;
                    if (i == 0) {
                        vTaskContainer.setPadding(UiUtils.dp2px(getContext(), 5.0f), 0, 0, 0);
                    } else if (i == checkInConfig.taskList.size() - 1) {
                        vTaskContainer.setPadding(0, 0, UiUtils.getPxFromDp(getContext(), 5), 0);
                    }

                }
            }
            taskView.setLayoutParams(params);
            Prize prize = task.prize;
            if (prize != null && !TextUtils.isEmpty(prize.prizeName)) {
                isAnyPrizeShowing = true;
            }
        }

        // If no task has a non-empty prize name, the prize-name row is hidden on every task view
        // so the tiles stay uniform.
        if (!isAnyPrizeShowing) {
            for (TaskViewLite viewLite : taskStatus) {
                viewLite.hidePrizeName();
            }
        }

        TextView ruleView = findViewById(R.id.taskRuleActionTv);
        ruleView.setText(UiUtils.getStringWithLocal(getContext(), R.string.checkInRulesText));
        setTextColor(ruleView, COLOR_RULES_TEXT);
        setImageViewSrc(findViewById(R.id.taskRuleIv), IMAGE_RULES);
        // The cast requires this view to have been created with an Activity context. It runs on
        // every render, even when there are no rules.
        Activity activity = (Activity) getContext();
        if (!TextUtils.isEmpty(campaignConfig.rules)) {
            ruleView.setVisibility(VISIBLE);
            findViewById(R.id.taskRuleView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MarketingExtServiceProvider.getInstance().openWithUrl(activity, campaignConfig.rules);
                }
            });
        } else {
            ruleView.setVisibility(GONE);
        }
        // Logs an exposure event on every render, including re-renders after a refetch or
        // configuration change.
        viewModel.spmExpo("", spmData, positionId, checkInConfig);
    }

    /**
     * Expects at least two entries. Index 1 is used in dark mode, index 0 otherwise. A shorter or
     * null list only logs and leaves the image unchanged.
     */
    private void setImageViewSrc(ImageView imageView, List<String> srcList) {
        if (srcList == null || srcList.size() < 2) {
            LogUtils.d("CheckInLiteView", "#setImageViewSrc srcList size must more than 2");
            return;
        }
        if (DarkModeChecker.isDarkMode(getContext())) {
            ImageLoader.getInstance().loadImage(srcList.get(1), imageView, null);
        } else {
            ImageLoader.getInstance().loadImage(srcList.get(0), imageView, null);
        }
    }

    private void showFetchDataView() {
        if (checkInTaskView != null) {
            checkInTaskView.showFetchDataView();
        }
    }

    /**
     * The asset id and status from the result are written onto the Prize object held in
     * checkInConfig's task list before the modal renders it.
     */
    private void showPrizeModal(Prize prize, CheckInPrizeResultVO resultVO) {
        vPrize = new PrizeModalViewLite(getContext());
        PrizeModalViewLite.PrizeModalConfig config = new PrizeModalViewLite.PrizeModalConfig();
        CampaignConfig campaignConfig = checkInConfig.campaignConfig;
        config.headerImg = campaignConfig.prizeModalHeaderImg;
        config.awardingTips = checkInConfig.awardingTips;
        config.awardedTips = checkInConfig.awardedTips;
        config.riskRejectUrl = campaignConfig.rules;
        config.customServiceUrl = checkInConfig.customServiceUrl;
        prize.assetId = resultVO.awardAssetId;
        prize.status = resultVO.status;

        vPrize.render(prize, resultVO.failReason, config, this, checkInConfig, new PrizeModalViewLite.OnActionListener() {
            @Override
            public void onActionButtonClick() {
                viewModel.spmClick("PrizeButton", spmData, positionId, checkInConfig);
            }

            // Closing the modal is what triggers the refetch on the modal path of a successful
            // check-in, and it clears vPrize so that realRender stops re-rendering the modal.
            @Override
            public void onClose() {
                showFetchDataView();
                fetchAndUpdateBlock();
                vPrize = null;
            }
        });
        viewModel.spmExpo("PrizeModal", spmData, positionId, checkInConfig);
    }

    /**
     * The query reuses the stored positionId and extParams and forces a remote request, so cached
     * widget data is not reused.
     */
    public void fetchAndUpdateBlock() {
        LogUtils.d("IAPPromo", "#CheckInLiteView fetchAndUpdateBlock");
        QueryWidgetData queryData = new QueryWidgetData();
        queryData.positionId = this.positionId;
        queryData.extParams = this.extParams;
        queryData.setForceRequestRemote(true);
        PromoManager.getInstance().getPosition(queryData, new GetPositionCallback() {
            @Override
            public void onDataReturn(Widget widget) {
                try {
                    if (checkInTaskView != null) {
                        checkInTaskView.dismissLoading();
                    }
                    // The fetched data is rendered and then stored in blockProperties, so a later
                    // realRender, such as after a configuration change, uses the refreshed
                    // properties.
                    renderBlock(widget.placeholderData);
                    // Any exception while rendering, including a RenderException for an empty task
                    // list, shows a toast and hands the error to vPromoView.renderFallback. In
                    // that case blockProperties keeps its previous value.
                    blockProperties = widget.placeholderData;
                } catch (Exception e) {
                    vPromoView.showToast("Sorry, something wrong happens.");
                    vPromoView.renderFallback(new RenderException("render block error", "check-in block update view error: " + e.getMessage()));
                }
            }
        });
    }

    /**
     * Runs the same notification, fetch-data view and refetch steps as a successful check-in, but
     * without a request of its own.
     */
    public void onCheckInSuccess() {
        noticeCheckInStatusChanged();
        showFetchDataView();
        fetchAndUpdateBlock();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("CheckInLiteView", "#onConfigurationChanged isSystemInDarkMode = " + UiUtils.isSystemInDarkMode(getContext()));
        realRender();
    }

    /**
     * RenderException thrown by renderBlock propagates even though this method declares no throws
     * clause, which means RenderException is unchecked.
     */
    public void realRender() {
        LogUtils.d("IAPPromo", "#CheckInLiteView realRender");
        this.setBackgroundColor();
        renderBlock(blockProperties);
        if (vPrize != null) {
            vPrize.renderView();
        }
    }

    @Override
    public void render(String positionId, JSONObject extParams, JSONObject blockProperties, PromoView vPromoView) throws RenderException {
        this.positionId = positionId;
        this.blockProperties = blockProperties;
        this.extParams = extParams;
        this.chInfo = blockProperties.getString("chInfo");
        this.spmData = new SpmData(blockProperties);
        if (!blockProperties.getBooleanValue("success")) {
            throw new RenderException("block data error", "CheckIn block data error");
        }
        this.vPromoView = vPromoView;
        realRender();
    }

    public void setAgreementConfig(AgreementConfig agreementConfig) {
        this.agreementConfig = agreementConfig;
    }

    /**
     * Index 1 of each color list applies when DarkModeChecker reports dark mode, index 0
     * otherwise. The same rule applies to the dot and text colors below.
     */
    public void setBackgroundColor() {
        if (DarkModeChecker.isDarkMode(getContext())) {
            setBackgroundColor(Color.parseColor(COLOR_VIEW_BG.get(1)));
        } else {
            setBackgroundColor(Color.parseColor(COLOR_VIEW_BG.get(0)));
        }
    }

    /**
     * Loads the bg_round drawable, colors it for the current mode and sets it as the dot's
     * background on every render.
     */
    public void setDotBackgroundColor() {
        TextView dotTv = findViewById(R.id.roundPotTv);
        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_round);
        if (DarkModeChecker.isDarkMode(getContext())) {
            gd.setColor(Color.parseColor(COLOR_DOT_BG.get(1)));
        } else {
            gd.setColor(Color.parseColor(COLOR_DOT_BG.get(0)));
        }
        dotTv.setBackground(gd);
    }

    /**
     * Unlike setImageViewSrc, this method does not check the list length, so a list with fewer
     * than two entries throws when it reaches the index it needs.
     */
    public void setTextColor(TextView textView, List<String> srcList) {
        if (DarkModeChecker.isDarkMode(getContext())) {
            textView.setTextColor(Color.parseColor(srcList.get(1)));
        } else {
            textView.setTextColor(Color.parseColor(srcList.get(0)));
        }
    }
}
