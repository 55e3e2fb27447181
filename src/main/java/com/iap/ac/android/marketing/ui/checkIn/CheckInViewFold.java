/*
 * Renders a foldable daily check-in block from placeholder JSON: a header, a check-in button, a
 * row of per-day task views, a notification switch, a rules link and an optional agreement row.
 * render stores the position id, ext params, channel info and SPM data, then calls renderBlock,
 * which rebuilds checkInConfig and every sub-view from scratch. renderAgreement runs as a separate
 * step, from outside or from fetchAndUpdateBlock after a forced remote refresh; it ends by
 * re-measuring the spacer and deciding whether to start folded. A button tap goes through
 * handleCheckInClick, which applies the agreement checkbox gate, may sign the agreement through
 * CheckInViewModel, and then runs executeCheckIn. The check-in result shows a prize modal or a
 * toast, and a refetch follows. Fold state sits in isFold, and headLayoutHeight and
 * emptyLayoutHeight keep the measured sizes that expand animations return to.
 */
package com.iap.ac.android.marketing.ui.checkIn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.rpc.model.result.CheckInNotificationQueryResult;
import com.iap.ac.android.marketing.rpc.model.result.CheckInResult;
import com.iap.ac.android.marketing.rpc.model.result.UserSignAgreementResult;
import com.iap.ac.android.marketing.rpc.model.result.model.CheckInPrizeResultVO;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementConfig;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementUnsignedConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.CampaignConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInBtnConfigConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.HeadConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.checkIn.model.SignInRoundVO;
import com.iap.ac.android.marketing.ui.checkIn.model.Task;
import com.iap.ac.android.marketing.ui.checkIn.model.TaskViewFold;
import com.iap.ac.android.marketing.ui.common.AuthorizeModalView;
import com.iap.ac.android.marketing.ui.common.IBaseView;
import com.iap.ac.android.marketing.ui.common.PrizeModalViewFold;
import com.iap.ac.android.marketing.ui.common.RenderException;
import com.iap.ac.android.marketing.ui.common.SpmData;
import com.iap.ac.android.marketing.ui.common.Tooltip;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.ui.utils.UiUtils;
import com.iap.ac.android.marketing.ui.utils.ValueAnimatorUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as an IBaseView block. All of its state lives on the UI thread; the handlers and animators
 * post back to the thread that built the view.
 */
public class CheckInViewFold extends FrameLayout implements IBaseView {

    /**
     * Template code passed to viewModel.handleCheckIn with every check-in request.
     */
    public static final String TEMPLATE_CODE = "ac-marketing-check-in-fold";
    public static final List<String> POSITION_ID_ARRAY = Arrays.asList("634391", "623388");
    /**
     * Folded height of emptyLayout, in dp. It is converted with dp2px each time it is used, so the
     * pixel value follows screen density.
     */
    private static final int EMPTY_LAYOUT_MIN_HEIGHT = 2;
    /**
     * Folded height of headLayout, in dp. This much of the header stays visible while the block is
     * collapsed.
     */
    private static final int HEAD_LAYOUT_MIN_HEIGHT = 68;
    /**
     * Milliseconds before the posted mRunnable hides the reminder tooltip. Any touch-down hides it
     * sooner.
     */
    private static final int DELAY_DISMISS_TOOLTIP = 3 * 1000;
    /**
     * Duration in ms shared by all three animators in both expandContentLayout and
     * collapseContentLayout, so height and alpha finish together.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Subtracted from the content height when sizing the spacer. For example, at density 2 a 300
     * px contentLayout gives a 300 − 40 = 260 px spacer.
     */
    private static final int FOOT_LAYOUT_OFFSET = 20;
    /**
     * Event names reported through LogliteUtils after each check-in attempt, one on success and
     * one on error.
     */
    private static final String EVENT_NAME_CHECK_IN_SUCCESS = "CHECK_IN_SUCCESS";
    private static final String EVENT_NAME_CHECK_IN_ERROR = "CHECK_IN_ERROR";

    /**
     * emptyLayout is a spacer whose height tracks the content area. headLayout is the header whose
     * height shrinks when folded. contentLayout holds tasks, rules and notification.
     */
    private View emptyLayout, tooltipLayout, headLayout, contentLayout;
    private TextView rulesTv, vBtnCheckIn, foldTv;
    private LinearLayout agreementLayout;
    private LinearLayout vTaskContainer;
    private ProgressBar checkInPb;
    private CheckBox vRadio;

    private View notificationView, taskRuleView;
    private ImageView headIv, foldIv;

    /**
     * Latest SPM extra info from renderAgreement. Only the checkbox click tracking reads it,
     * through CheckInViewFold.this because the listener parameter shadows the name.
     */
    private JSONObject spmExtInfo;
    private PromoView vPromoView;

    private String positionId;

    private SpmData spmData;

    /**
     * Replaced on each renderBlock call. Nearly every render, click and helper method dereferences
     * it, so renderBlock must have run before any of them.
     */
    private CheckInConfig checkInConfig;
    /**
     * Null until renderAgreement runs. getSignatureType then returns "", which the click gate
     * treats like a selectable agreement.
     */
    private AgreementConfig agreementConfig;

    /**
     * Both handlers bind to the looper of the thread that constructs the view. mHandler only
     * delays the tooltip hide.
     */
    private final Handler mHandler = new Handler();
    /**
     * mainHandler defers layout reads and writes to a later pass on the UI thread, so
     * getMeasuredHeight reflects the latest visibility changes.
     */
    private final Handler mainHandler = new Handler();
    /**
     * headLayoutHeight is captured just before each collapse so expand can grow back to it.
     * emptyLayoutHeight is set by updateEmptyLayoutHeight and is the expanded spacer size.
     */
    private int headLayoutHeight, emptyLayoutHeight;
    /**
     * True when the content is collapsed. It is flipped by the foot tap, set by
     * shouldCollapseContentLayout, and cleared by handleCheckInClick.
     */
    private boolean isFold = false;
    private JSONObject extParams;

    private final CheckInViewModel viewModel = new CheckInViewModel();
    /**
     * Channel info read from the block JSON in render and forwarded unchanged to every check-in
     * request.
     */
    private String chInfo;

    public CheckInViewFold(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout
     * and initView's findViewById calls can find them.
     */
    public CheckInViewFold(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_check_in_fold, this, true);
        initView();
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    /**
     * Reverses collapseContentLayout. The spacer grows from 2dp to emptyLayoutHeight, the header
     * from 68dp to the height captured at collapse, and the content fades in. Every path that
     * clears isFold starts from a collapse or from shouldCollapseContentLayout, and both of these
     * record headLayoutHeight first.
     */
    public void expandContentLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        ValueAnimator heightAnimator1 = ValueAnimatorUtils.createAnimator(UiUtils.dp2px(getContext(), EMPTY_LAYOUT_MIN_HEIGHT), emptyLayoutHeight, ANIMATION_DURATION);
        heightAnimator1.addUpdateListener(animation -> {
            // The same LayoutParams object is changed and set again on each frame. setLayoutParams
            // is what triggers a new layout with the animated height.
            layoutParams.height = (int) animation.getAnimatedValue();
            emptyLayout.setLayoutParams(layoutParams);
        });

        // Content is made visible before the animators start, so the fade from alpha 0 is seen. A
        // collapse leaves it GONE.
        contentLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        ValueAnimator heightAnimator2 = ValueAnimatorUtils.createAnimator(UiUtils.dp2px(getContext(), HEAD_LAYOUT_MIN_HEIGHT), headLayoutHeight, ANIMATION_DURATION);
        heightAnimator2.addUpdateListener(animation -> {
            headLayoutParams.height = (int) animation.getAnimatedValue();
            headLayout.setLayoutParams(headLayoutParams);
        });

        ValueAnimator alphaAnimator = ValueAnimatorUtils.createAnimator(0f, 1f, ANIMATION_DURATION);
        alphaAnimator.addUpdateListener(animation -> {
            float number = (float) animation.getAnimatedValue();
            contentLayout.setAlpha(number);
        });
        ValueAnimatorUtils.startAnimator(heightAnimator2, alphaAnimator, heightAnimator1);
    }

    /**
     * Shrinks the spacer to 2dp and the header to 68dp while fading the content out. The content
     * is only made GONE once the spacer animation ends, so it stays visible during the fade.
     */
    public void collapseContentLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        ValueAnimator heightAnimator1 = ValueAnimatorUtils.createAnimator(emptyLayoutHeight, UiUtils.dp2px(getContext(), EMPTY_LAYOUT_MIN_HEIGHT), ANIMATION_DURATION);
        heightAnimator1.addUpdateListener(animation -> {
            layoutParams.height = (int) animation.getAnimatedValue();
            emptyLayout.setLayoutParams(layoutParams);
        });
        // Hiding the content at the end frees its space for layout. Hiding it earlier would cut
        // off the fade.
        heightAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                contentLayout.setVisibility(View.GONE);
            }
        });

        // Records the current full header height before it shrinks. expandContentLayout later
        // animates back to this value.
        headLayoutHeight = headLayout.getMeasuredHeight();
        RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        ValueAnimator heightAnimator2 = ValueAnimatorUtils.createAnimator(headLayoutHeight, UiUtils.dp2px(getContext(), HEAD_LAYOUT_MIN_HEIGHT), ANIMATION_DURATION);
        heightAnimator2.addUpdateListener(animation -> {
            headLayoutParams.height = (int) animation.getAnimatedValue();
            headLayout.setLayoutParams(headLayoutParams);
        });

        ValueAnimator alphaAnimator = ValueAnimatorUtils.createAnimator(1f, 0f, ANIMATION_DURATION);
        alphaAnimator.addUpdateListener(animation -> {
            float number = (float) animation.getAnimatedValue();
            contentLayout.setAlpha(number);
        });
        ValueAnimatorUtils.startAnimator(heightAnimator2, alphaAnimator, heightAnimator1);
    }

    /**
     * The icon and label describe the action the foot offers. When folded the label says expand,
     * and when expanded it says fold.
     */
    private void handleFoldTvStatus() {
        ImageLoader.getInstance().loadImage(isFold ? "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/953eb952-7613-4e4a-b698-05869161ceb3.png" : "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/9d6f42dd-6479-4d59-b599-f19e2ba66705.png", foldIv, null);
        foldTv.setText(isFold ? getResources().getString(R.string.checkExpandBtnText) : getResources().getString(R.string.checkFoldBtnText));
    }

    /**
     * Updates the label first, then animates toward the state isFold now holds. isFold must
     * already be toggled when this is called.
     */
    private void handleFoldExpandView() {
        handleFoldTvStatus();
        if (isFold) {
            collapseContentLayout();
        } else {
            expandContentLayout();
        }
    }

    /**
     * Binds every view once. The fold icon starts with the same image handleFoldTvStatus uses when
     * isFold is false, so the initial state matches the unfolded layout.
     */
    private void initView() {
        vRadio = findViewById(R.id.checkbox);
        emptyLayout = findViewById(R.id.emptyLayout);
        tooltipLayout = findViewById(R.id.tooltipLayout);
        headLayout = findViewById(R.id.headLayout);
        agreementLayout = findViewById(R.id.agreementLayout);
        vTaskContainer = findViewById(R.id.taskContainer);
        vBtnCheckIn = findViewById(R.id.btnCheckIn);
        checkInPb = findViewById(R.id.checkInPb);
        foldIv = findViewById(R.id.foldIv);
        ImageLoader.getInstance().loadImage("https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/9d6f42dd-6479-4d59-b599-f19e2ba66705.png", foldIv, null);
        contentLayout = findViewById(R.id.contentLayout);
        rulesTv = findViewById(R.id.rulesTv);
        notificationView = findViewById(R.id.notificationView);
        taskRuleView = findViewById(R.id.taskRuleView);
        headIv = findViewById(R.id.headIv);
        View footLayout = findViewById(R.id.footLayout);
        foldTv = findViewById(R.id.foldTv);
        // Each foot tap flips isFold and animates: from expanded it collapses, and from collapsed
        // it expands.
        footLayout.setOnClickListener(v -> {
            isFold = !isFold;
            handleFoldExpandView();
        });

        // The corner radius from the asset layer config is applied to the foot background only
        // when that config has loaded. Otherwise the drawable keeps its own radius.
        LocalConfigModel.LayerModel layerModel = LoadAssetsConfigManager.getInstance().getLayerModel();
        if (layerModel!=null) {
            UiUtils.setCornerRadius(footLayout, R.drawable.bg_checkin_fold_foot, layerModel.cornerRadius);
        }

        // Taps on the agreement row and on the end-days text go to the remote debug manager, not
        // to check-in logic.
        addListenerToRbTextTv(agreementLayout);
        addListenerToRbTextTv(findViewById(R.id.endDaysTv));
    }

    private void addListenerToRbTextTv(View view) {
        view.setOnClickListener(v -> MarketingRemoteDebugManager.getInstance().startDebug(v));
    }

    /**
     * Reads the signature type from agreementConfig. It returns "" when agreementConfig or any
     * nested part is null. handleCheckInClick treats "" the same as "selectable".
     */
    public String getSignatureType() {
        if (agreementConfig != null && agreementConfig.spaceProperties != null && agreementConfig.spaceProperties.unsigned != null) {
            return agreementConfig.spaceProperties.unsigned.signatureType;
        }
        return "";
    }

    /**
     * Looks up today's prize by using userSignInTotalDays as a zero-based index into taskList;
     * checkInConfig still holds the pre-check-in round. For example, after 2 signed days, index 2
     * is day three. The modal is shown only when that task has a prize and the server returned
     * exactly one prize. Otherwise a toast is shown and the block is refetched at once; in the
     * modal case the refetch waits for the modal to close.
     */
    private void handleCheckInSuccess(CheckInResult result) {
        Prize prize = checkInConfig.taskList.get(checkInConfig.signInRoundVO.userSignInTotalDays).prize;
        if (prize != null && result.prizes != null && result.prizes.size() == 1) {
            showPrizeModal(prize, result.prizes.get(0));
        } else {
            vPromoView.showToast(getContext().getResources().getString(R.string.checkSuccess));
            fetchAndUpdateBlock();
        }
        LogliteUtils.reportEvent(EVENT_NAME_CHECK_IN_SUCCESS);
    }

    /**
     * The toast prefers the server errorMessage over the default tip. The error report prefers the
     * exception message over the toast. A refetch always follows, so the view shows server state
     * after a failure.
     */
    private void handleCheckInFailed(CheckInResult result, Exception exception) {
        String toast = getResources().getString(R.string.defaultFailedTip);
        if (result != null && !TextUtils.isEmpty(result.errorMessage)) {
            toast = result.errorMessage;
        }
        vPromoView.showToast(toast);
        HashMap<String, String> map = new HashMap<>();
        if (result != null) {
            // The full result is serialized into the report only when a response exists. Transport
            // failures arrive with result null.
            map.put("response", JSON.toJSONString(result));
        }
        LogliteUtils.reportError(EVENT_NAME_CHECK_IN_ERROR, exception != null ? exception.getMessage() : toast, map);
        fetchAndUpdateBlock();
    }

    /**
     * Joins the non-empty labels with two spaces, then puts a clickable span over each label that
     * has a link. For example, labels "Terms" and "Privacy" give "Terms  Privacy" with spans 0–5
     * and 7–14. indexOf finds the first match, so repeated or overlapping labels share the
     * earliest range.
     */
    private SpannableString createAgreementSpannableString(List<AgreementUnsignedConfig.LinkItem> linkContent) {
        StringBuilder displayText = new StringBuilder();
        for (int i = 0; i < linkContent.size(); i++) {
            String label = linkContent.get(i).text;
            if (!TextUtils.isEmpty(label)) {
                // The separator depends on the index, not on whether text was already added. An
                // empty first label followed by a filled one therefore leaves two leading spaces.
                if (i >= 1) {
                    displayText.append("  ");
                }
                displayText.append(label);
            }
        }
        String value = displayText.toString();
        SpannableString spannableString = new SpannableString(value);
        for (int i = 0; i < linkContent.size(); i++) {
            String finalLink = linkContent.get(i).link;
            String finalTextValue = linkContent.get(i).text;
            if (!TextUtils.isEmpty(finalLink) && !TextUtils.isEmpty(finalTextValue)) {
                int start = value.indexOf(finalTextValue);
                int end = start + finalTextValue.length();
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the link through the host service and then records an SPM click
                        // for the agreement link.
                        MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), finalLink);
                        viewModel.spmClick("AgreementLink", spmData, positionId, checkInConfig);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link color comes from contentConfig.textHighlightColor and falls
                        // back to #1677FF. renderRuleView uses the same fallback.
                        ds.setColor(Color.parseColor(checkInConfig.contentConfig != null && !TextUtils.isEmpty(checkInConfig.contentConfig.textHighlightColor) ? checkInConfig.contentConfig.textHighlightColor : "#1677FF"));
                        ds.setUnderlineText(true);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Ends the loading state: the button is enabled again, the given label is shown and the
     * spinner is hidden.
     */
    private void dismissLoadingInCheckInBtn(String text) {
        vBtnCheckIn.setEnabled(true);
        vBtnCheckIn.setText(text);
        checkInPb.setVisibility(View.GONE);
    }

    /**
     * Disables the button while a request is running, so repeated taps cannot start a second sign
     * or check-in call.
     */
    private void showLoadingInCheckInBtn(String text) {
        vBtnCheckIn.setEnabled(false);
        vBtnCheckIn.setText(text);
        checkInPb.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the day row with one TaskViewFold per task, in list order. The second render
     * argument is the task's zero-based index. The flag is true for the first unchecked task only
     * while today can still be signed. If no task has a prize name, every prize name is hidden.
     */
    private void rendTaskView() {
        setCustomToContentLayout();
        boolean hasToday = isCannotSigned();
        boolean isFindLastDay = false;
        boolean hasPrize = false;
        int rightDays = 0;
        ArrayList<TaskViewFold> viewList = new ArrayList<>();
        for (Task task : checkInConfig.taskList) {
            TaskViewFold taskView = new TaskViewFold(getContext());
            viewList.add(taskView);
            vTaskContainer.addView(taskView);
            // addView gave the child LinearLayout params. Setting weight 1 and width 0 splits the
            // row evenly, so seven tasks each take one seventh.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) taskView.getLayoutParams();
            layoutParams.weight = 1;
            layoutParams.width = 0;
            taskView.setLayoutParams(layoutParams);

            // For example, with tasks [done, done, open, open] and today unsigned, index 2 gets
            // true and the rest false. With today signed or the round complete, every task gets
            // false.
            if (!hasToday && !task.isCheckIn() && !isFindLastDay) {
                taskView.render(task, rightDays, true, checkInConfig.contentConfig);
                rightDays += 1;
                isFindLastDay = true;
            } else {
                taskView.render(task, rightDays, false, checkInConfig.contentConfig);
                rightDays += 1;
            }
            if (task.prize != null) {
                if (!TextUtils.isEmpty(task.prize.prizeName) && !hasPrize) {
                    hasPrize = true;
                }
            }
        }
        if (!hasPrize) {
            for (TaskViewFold task : viewList) {
                task.hidePrizeName();
            }
        }
    }

    /**
     * Redirection mode needs both a target URL and a redirection background image. If either is
     * empty, the claimed button is not made clickable for redirection.
     */
    private boolean isRedirection() {
        return checkInConfig.checkInBtnConfigConfig != null && !TextUtils.isEmpty(checkInConfig.checkInBtnConfigConfig.selectedUrl) && !TextUtils.isEmpty(checkInConfig.checkInBtnConfigConfig.backgroundRedirectionImage);
    }

    private boolean isFinishAllCheckIn() {
        // The round is complete when signed days equal required days. A null round counts as not
        // complete.
        return checkInConfig.signInRoundVO != null && checkInConfig.signInRoundVO.roundRequireSignInDays == checkInConfig.signInRoundVO.userSignInTotalDays;
    }

    private boolean isCannotSigned() {
        // && binds tighter than ||, so the result is (round present and signed today) or round
        // complete.
        return checkInConfig.signInRoundVO != null && checkInConfig.signInRoundVO.hasTodaySignIn || isFinishAllCheckIn();
    }

    private void setNotificationIv(ImageView notificationIv, boolean isChecked) {
        // Picks one of two icons from the switch state. It is used by the switch callbacks to show
        // the confirmed or restored state.
        ImageLoader.getInstance().loadImage(isChecked ? "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/a874d56b-3385-4607-8025-58e0859cbf67.png" : "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/da38a64d-ff83-49f9-bce7-5d1545c74df2.png", notificationIv, null);
    }

    private void showAgreementTooltip() {
        // A new Tooltip is built on each failed gate and anchored to the agreement checkbox.
        Tooltip tooltip = new Tooltip(getContext());
        tooltip.setMessage(getResources().getString(R.string.agreementTooltip));
        tooltip.show(findViewById(R.id.checkbox));
    }

    private void showTooltip() {
        // Schedules the hide before showing the tooltip. A tap can hide it sooner, and the
        // runnable still runs later and just sets GONE again.
        mHandler.postDelayed(mRunnable, DELAY_DISMISS_TOOLTIP);
        TextView tipTv = findViewById(R.id.tooltipTv);
        tipTv.setText(getResources().getString(R.string.checkBtnToastTips));
        tooltipLayout.setVisibility(VISIBLE);
        ImageView tipIv = findViewById(R.id.imageView);
        ImageLoader.getInstance().loadImage("https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/9c6f1f32-6a2b-433a-924f-a165d97ffcad.png", tipIv, null);
    }

    // A touch-down while the tooltip is shown only dismisses the tooltip.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && tooltipLayout.getVisibility() == VISIBLE) {
            tooltipLayout.setVisibility(GONE);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the reminder tooltip when posted by showTooltip.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tooltipLayout.setVisibility(GONE);
        }
    };

    /**
     * Turns the switch back on after its request ends. enableNotificationView and
     * disableNotificationView bracket each toggle request.
     */
    private void enableNotificationView(View notificationView) {
        notificationView.setAlpha(1f);
        notificationView.setEnabled(true);
    }

    private void disableNotificationView(View notificationView) {
        // Greys out and disables the switch while a toggle request is in flight, so taps cannot
        // queue up conflicting requests.
        notificationView.setEnabled(false);
        notificationView.setAlpha(0.5f);
    }

    /**
     * Fills the header. The default is the campaign title plus a "signed/required days" counter. A
     * finished round switches to a claimed title with the last task's prize name. A round already
     * signed today shows the claimed subtitle and the prize of the most recent checked-in day.
     * Colors and images are applied at the end.
     */
    private void renderHeaderView() {
        CheckInConfig checkInConfig = this.checkInConfig;
        SignInRoundVO signInRoundVO = checkInConfig.signInRoundVO;
        CampaignConfig campaignConfig = checkInConfig.campaignConfig;
        boolean isFinishAll = isFinishAllCheckIn();
        boolean isCannotSign = isCannotSigned();
        TextView title = findViewById(R.id.title);
        title.setText(campaignConfig.title);
        ViewUtil.setupTypefaceForView(title, "bold");
        TextView subTitle = findViewById(R.id.subTitle);
        TextView subTitleNum = findViewById(R.id.subTitleDayNumber);
        TextView subTitleDay = findViewById(R.id.subTitleDay);
        subTitle.setText(getResources().getString(R.string.checkHeaderClaimSubText));
        subTitleNum.setVisibility(VISIBLE);
        // The counter is built as " total/required", so 3 of 7 days shows " 3/7" after the
        // subtitle.
        subTitleNum.setText(" " + signInRoundVO.userSignInTotalDays + "/" + signInRoundVO.roundRequireSignInDays);
        ViewUtil.setupTypefaceForView(subTitleNum, "bold");
        subTitleDay.setVisibility(VISIBLE);
        subTitleDay.setText(" " + getResources().getString(R.string.checkDays));

        if (isFinishAll) {
            List<Task> taskList = this.checkInConfig.taskList;
            // The last task's prize stands for the whole round. If it has no prize, the default
            // header text stays.
            Prize prize = taskList.get(taskList.size() - 1).prize;
            if (prize != null) {

                title.setText(getResources().getString(R.string.checkHeaderClaimedTitleText, prize.name));
                subTitle.setText(getResources().getString(R.string.checkHeaderDoneSubText));
                subTitleNum.setVisibility(GONE);
                subTitleDay.setVisibility(GONE);
            }
        } else {
            if (isCannotSign) {
                // Scans backwards so the latest checked-in day wins, and stops at the first match.
                // If no task is marked checked in, the default texts stay.
                for (int i = this.checkInConfig.taskList.size() - 1; i >= 0; i--) {
                    if (this.checkInConfig.taskList.get(i).isCheckIn()) {
                        Prize prize = this.checkInConfig.taskList.get(i).prize;
                        subTitle.setText(getResources().getString(R.string.checkHeaderClaimedSubText) + " \ud83d\ude09");
                        subTitleNum.setVisibility(GONE);
                        subTitleDay.setVisibility(GONE);
                        if (prize != null && !TextUtils.isEmpty(prize.name)) {
                            title.setText(getResources().getString(R.string.checkHeaderClaimedTitleText, prize.name));
                            subTitleNum.setVisibility(GONE);
                            subTitleDay.setVisibility(GONE);
                        }
                        break;
                    }
                }
            }
        }
        // isCannotSign picks the disabled title image, so the header image also reflects whether
        // today can still be signed.
        setHeaderConfigToView(this.checkInConfig.headerConfig, title, subTitle, subTitleNum, subTitleDay, isCannotSign);
    }

    /**
     * The switch is shown only for a member who has signed, and only when
     * notificationSwitchVisible is non-empty and not exactly "false". In every other case it is
     * GONE, which renderRuleView relies on.
     */
    private void renderNotificationView() {
        RewardsUserInfo userInfo = RewardsUserInfoManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.apMemberSigned && !TextUtils.isEmpty(this.checkInConfig.notificationSwitchVisible) && !TextUtils.equals("false", this.checkInConfig.notificationSwitchVisible)) {
            notificationView.setVisibility(VISIBLE);
            ImageView notificationIv = findViewById(R.id.notificationIv);
            boolean isChecked = this.checkInConfig.signInRoundVO.checkInNotification;
            ImageLoader.getInstance().loadImage(isChecked ? "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/a874d56b-3385-4607-8025-58e0859cbf67.png" : "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/da38a64d-ff83-49f9-bce7-5d1545c74df2.png", notificationIv, null);

            notificationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.spmClick("NotificationButton", spmData, positionId, checkInConfig);
                    disableNotificationView(notificationView);
                    // Captures the state from before the tap. The request asks for the opposite,
                    // and only a success writes the new value into signInRoundVO.
                    final boolean checked = checkInConfig.signInRoundVO.checkInNotification;
                    viewModel.handleEnableNotification(!checked, new CheckInViewModel.EnableCheckInNotificationCallback() {
                        @Override
                        public void onFailure(Exception e) {
                            enableNotificationView(notificationView);
                            String toast = getResources().getString(R.string.defaultFailedTip);
                            // Intercepted-request errors and empty messages fall back to the
                            // default tip. Any other exception message is shown as is.
                            if (e != null && !TextUtils.isEmpty(e.getMessage()) && !e.getMessage().contains("RPCException: [20] : Rpc request be intercepted in onBeforeSend()!")) {
                                toast = e.getMessage();
                            }
                            vPromoView.showToast(toast);
                            // On failure the icon is set back to the state from before the tap.
                            setNotificationIv(notificationIv, checked);
                        }

                        @Override
                        public void onSuccess(CheckInNotificationQueryResult data) {
                            enableNotificationView(notificationView);
                            // Writes the confirmed state into signInRoundVO, so the next tap sends
                            // the opposite again.
                            checkInConfig.signInRoundVO.checkInNotification = !checked;
                            setNotificationIv(notificationIv, !checked);
                        }
                    });
                }
            });
            TextView notificationTv = findViewById(R.id.notificationTv);
            if (checkInConfig.contentConfig != null && !TextUtils.isEmpty(checkInConfig.contentConfig.subTitleColor)) {
                notificationTv.setTextColor(Color.parseColor(checkInConfig.contentConfig.subTitleColor));
            }
            // An exposure is recorded only when the switch is actually shown.
            viewModel.spmExpo("NotificationButton", spmData, positionId, checkInConfig);
        } else {
            notificationView.setVisibility(GONE);
        }
    }

    /**
     * Applies the layer-config corner radius to the content background, then colors the drawable
     * fetched from the same resource with contentConfig.backgroundColor when one is set.
     */
    private void setCustomToContentLayout() {
        LocalConfigModel.LayerModel layerModel = LoadAssetsConfigManager.getInstance().getLayerModel();
        if (layerModel != null) {
            UiUtils.setCornerRadius(contentLayout, R.drawable.bg_checkin_fold_content, layerModel.cornerRadius);
        }
        GradientDrawable drawable = (GradientDrawable) contentLayout.getResources().getDrawable(R.drawable.bg_checkin_fold_content);
        if (checkInConfig.contentConfig != null && !TextUtils.isEmpty(checkInConfig.contentConfig.backgroundColor)) {
            drawable.setColor(Color.parseColor(checkInConfig.contentConfig.backgroundColor));
        }
    }

    /**
     * Shows the remaining-days line and, only when campaignConfig.rules is non-empty, a tinted
     * rules link. Both use contentConfig colors when present. When the notification switch is
     * hidden, the rules view is re-anchored to the right edge with a 12dp margin.
     */
    private void renderRuleView() {
        rulesTv.setText(R.string.checkInRulesText);
        TextView endDaysTv = findViewById(R.id.endDaysTv);
        // Text is the rule label, the roundLeftDays count and the day word, separated by spaces.
        endDaysTv.setText(getResources().getString(R.string.checkTaskRuleGojek) + " " + this.checkInConfig.signInRoundVO.roundLeftDays + " " + getResources().getString(R.string.checkDays));
        endDaysTv.setVisibility(VISIBLE);
        if (checkInConfig.contentConfig != null && !TextUtils.isEmpty(checkInConfig.contentConfig.subTitleColor)) {
            endDaysTv.setTextColor(Color.parseColor(checkInConfig.contentConfig.subTitleColor));
        }
        taskRuleView.setVisibility(!TextUtils.isEmpty(checkInConfig.campaignConfig.rules) ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(this.checkInConfig.campaignConfig.rules)) {
            ImageView taskRuleIv = findViewById(R.id.taskRuleIv);
            ImageLoader.getInstance().loadImage("https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/e9d2b3d7-2f80-4a6e-bf15-d91dad45bfd5.png", taskRuleIv, null);
            if (checkInConfig.contentConfig != null && !TextUtils.isEmpty(checkInConfig.contentConfig.textHighlightColor)) {
                rulesTv.setTextColor(Color.parseColor(checkInConfig.contentConfig.textHighlightColor));
                taskRuleIv.setColorFilter(Color.parseColor(checkInConfig.contentConfig.textHighlightColor));
            } else {
                rulesTv.setTextColor(Color.parseColor("#1677FF"));
                taskRuleIv.setColorFilter(Color.parseColor("#1677FF"));
            }
            taskRuleView.setVisibility(VISIBLE);
            taskRuleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so this view must live in an Activity
                    // context or the tap throws ClassCastException.
                    MarketingExtServiceProvider.getInstance().openWithUrl((Activity) getContext(), CheckInViewFold.this.checkInConfig.campaignConfig.rules);
                }
            });
            // This depends on renderNotificationView having run first in renderBlock, so the
            // switch visibility is already final.
            if (notificationView.getVisibility() == GONE) {
                RelativeLayout.LayoutParams ruleIvParams = (RelativeLayout.LayoutParams) taskRuleView.getLayoutParams();
                // -1 is RelativeLayout.TRUE. Dropping RIGHT_OF keeps the old anchor from pulling
                // the view away from the edge.
                ruleIvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                ruleIvParams.rightMargin = UiUtils.dp2px(getContext(), 12);
                ruleIvParams.removeRule(RelativeLayout.RIGHT_OF);
            }
        }
    }

    /**
     * Resolves header images and colors. Built-in image URLs are the defaults, and a HeadConfig
     * replaces each one it sets. The rounded corners use the layer radius or else 8dp, repeated
     * over all eight entries. The title image uses the disabled variant when today cannot be
     * signed.
     */
    private void setHeaderConfigToView(HeadConfig headConfig, TextView title, TextView subTitle, TextView subTitleNum, TextView subTitleDay, boolean isCannotSignIn) {
        MarketingRoundedImageView headIv = findViewById(R.id.headBgIv);
        String headIvLink = "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/5a6b5c9f-f8dc-43be-9729-d20dff942a82.png";
        String titleUrl = "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/f1685b1d-1f2c-4d47-ac92-554aab892a98.png";
        String titleUrlCannotSign = "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/64989b84-a884-45ed-b5bb-f94803fc710c.png";
        if (headConfig != null) {
            if (!TextUtils.isEmpty(headConfig.titleColor)) {
                UiUtils.setTexViewTextColor(title, headConfig.titleColor);
            }
            if (!TextUtils.isEmpty(headConfig.subTitleColor)) {
                UiUtils.setTexViewTextColor(subTitle, headConfig.subTitleColor);
                UiUtils.setTexViewTextColor(subTitleNum, headConfig.subTitleColor);
                UiUtils.setTexViewTextColor(subTitleDay, headConfig.subTitleColor);
            }
            LocalConfigModel.LayerModel layerModel = LoadAssetsConfigManager.getInstance().getLayerModel();
            int radius;
            if (layerModel != null) {
                radius = layerModel.cornerRadius;
            } else {
                radius = ViewUtil.dp2px(getContext(), 8);
            }
            int[] corners = {radius, radius, radius, radius, radius, radius, radius, radius};
            headIv.setCorners(corners);
            headIvLink = !TextUtils.isEmpty(headConfig.backgroundImage) ? headConfig.backgroundImage : headIvLink;
            titleUrlCannotSign = !TextUtils.isEmpty(headConfig.titleDisableImage) ? headConfig.titleDisableImage : titleUrlCannotSign;
            titleUrl = !TextUtils.isEmpty(headConfig.titleNormalImage) ? headConfig.titleNormalImage : titleUrl;
        }
        // The disabled or normal title image is chosen after any config overrides, so a configured
        // disabled image also applies when headConfig is present.
        titleUrl = isCannotSignIn ? titleUrlCannotSign : titleUrl;
        ViewUtil.loadImage(getContext(), headIvLink, headIv);
        // The local headIv is the background image view, and this.headIv is the title image field.
        // The two loads target different views.
        ViewUtil.loadImage(getContext(), titleUrl, this.headIv);
    }

    /**
     * Resets the button, then styles it. Both text colors default to black, and the spinner is
     * tinted with the enabled color. When today cannot be signed, the order is: redirection image
     * with empty text; else a configured disabled image, which also disables the button; else a
     * built-in claimed image with the button still enabled.
     */
    private void renderCheckInBtn(CheckInBtnConfigConfig checkInBtnConfigConfig, boolean isCannotSignIn) {
        vBtnCheckIn.setEnabled(true);
        String enableTextColor = "#000000";
        String disableTextColor = "#000000";
        if (checkInBtnConfigConfig != null) {
            enableTextColor = !TextUtils.isEmpty(checkInBtnConfigConfig.textColor) ? checkInBtnConfigConfig.textColor : enableTextColor;
            disableTextColor = !TextUtils.isEmpty(checkInBtnConfigConfig.textColorDisEnabled) ? checkInBtnConfigConfig.textColorDisEnabled : disableTextColor;
        }
        checkInPb.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(enableTextColor)));
        UiUtils.setTexViewTextColor(vBtnCheckIn, isCannotSignIn ? disableTextColor : enableTextColor);

        if (isCannotSignIn) {
            String title = getResources().getString(R.string.checkBtnClaimedText);
            String cannotImageLink;
            if (isRedirection()) {
                // isRedirection already checked checkInBtnConfigConfig for null, so this
                // dereference only runs with a config present.
                cannotImageLink = checkInBtnConfigConfig.backgroundRedirectionImage;
                title = "";
            } else if (checkInBtnConfigConfig != null && !TextUtils.isEmpty(checkInBtnConfigConfig.backgroundImageDisEnabled)) {
                cannotImageLink = checkInBtnConfigConfig.backgroundImageDisEnabled;
                vBtnCheckIn.setEnabled(false);
            } else {
                cannotImageLink = "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/42ff907c-5d32-40fe-b9a3-fbf3dd08113e.png";
            }
            vBtnCheckIn.setText(title);
            ViewUtil.setBackground(vBtnCheckIn, cannotImageLink, null);
        } else {
            String normalImageLink = checkInBtnConfigConfig != null && !TextUtils.isEmpty(checkInBtnConfigConfig.backgroundImageNormal) ? checkInBtnConfigConfig.backgroundImageNormal : "https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/3dd754e4-1ad0-4bf5-a9c7-1101c74c997f.png";
            vBtnCheckIn.setText(getResources().getString(R.string.checkBtnNotSignedText));
            ViewUtil.setBackground(vBtnCheckIn, normalImageLink, null);
        }
    }

    /**
     * Forces a remote query for this position with the stored ext params. The block is rendered
     * before the agreement, so checkInConfig is ready when renderAgreement uses it. Any exception
     * in between, including a RenderException for an empty task list or a parse failure, ends in a
     * generic toast and a log entry.
     */
    public void fetchAndUpdateBlock() {
        QueryWidgetData queryWidgetData = new QueryWidgetData();
        queryWidgetData.positionId = positionId;
        queryWidgetData.extParams = extParams;
        queryWidgetData.setForceRequestRemote(Boolean.TRUE);
        PromoManager.getInstance().getPosition(queryWidgetData, new GetPositionCallback() {
            @Override
            public void onDataReturn(Widget widget) {
                try {
                    renderBlock(widget.placeholderData);
                    JSONObject extInfoInfoJson = JSON.parseObject(widget.extInfo);
                    AgreementConfig signBlockInfo = extInfoInfoJson.getObject("signBlockInfo", AgreementConfig.class);
                    JSONObject spmExtInfo = extInfoInfoJson.getJSONObject("spmExtInfo");
                    renderAgreement(signBlockInfo, spmExtInfo);
                } catch (Exception exception) {
                    vPromoView.showToast("Sorry, something wrong happens.");
                    LogUtils.e("IAPPromo", "check-in block update view error: " + exception.getMessage(), exception);
                }
            }
        });
    }

    /**
     * Deferred with post so contentLayout's measured height includes any visibility change just
     * made. The spacer becomes content height minus 20dp, and that value is stored for later
     * expansions.
     */
    private void updateEmptyLayoutHeight() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                layoutParams.height = contentLayout.getMeasuredHeight() - UiUtils.dp2px(getContext(), FOOT_LAYOUT_OFFSET);
                emptyLayout.setLayoutParams(layoutParams);
                emptyLayoutHeight = layoutParams.height;
            }
        });
    }

    /**
     * Shows the wallet authorization modal. Closing it refetches the block, so any change the
     * authorization made is shown.
     */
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
     * True when the round can no longer be signed and isCollapsedAfterCheckIn is "true", or when
     * the agreement is signed, today is still open and isCollapsedBeforeCheckIn is "true". Only
     * the exact string "true" counts.
     */
    public boolean isCollapseContentLayout() {
        if (isCannotSigned() && TextUtils.equals("true", checkInConfig.isCollapsedAfterCheckIn)) {
            return true;
        }
        return viewModel.isSigned() && !isCannotSigned() && TextUtils.equals("true", checkInConfig.isCollapsedBeforeCheckIn);
    }

    /**
     * Uses the same zero-based index as handleCheckInSuccess to find today's prize. A prize that
     * needs authorization opens the modal and resets the button instead of checking in.
     */
    private void executeCheckIn() {
        Prize prize = checkInConfig.taskList.get(checkInConfig.signInRoundVO.userSignInTotalDays).prize;
        if (prize != null && prize.needAuth) {
            showAuthorizeModal();
            dismissLoadingInCheckInBtn(getResources().getString(R.string.checkBtnNotSignedText));
            return;
        }

        viewModel.handleCheckIn(checkInConfig, chInfo, spmData, TEMPLATE_CODE, new CheckInViewModel.CheckInCallback() {
            @Override
            public void onSuccess(CheckInResult data) {
                // Clears the spinner with empty text. renderCheckInBtn below sets the final label
                // in both the success and failure branches.
                dismissLoadingInCheckInBtn("");
                if (data == null || !data.success) {
                    handleCheckInFailed(data, null);
                } else {
                    handleCheckInSuccess(data);
                    viewModel.spmClick("CheckInSuccess", spmData, positionId, checkInConfig);
                }

                // The button switches to its claimed look only on a successful response. A null or
                // unsuccessful response keeps it signable.
                boolean cannotCheckIn = (data != null && data.success);

                renderCheckInBtn(checkInConfig.checkInBtnConfigConfig, cannotCheckIn);
                // The status listener is told only about a successful check-in, and always with
                // true.
                if (cannotCheckIn && vPromoView.getCheckInStatusChangeListener() != null) {
                    vPromoView.getCheckInStatusChangeListener().onChange(true);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Transport failures restore the signable label, and handleCheckInFailed shows the
                // toast and refetches.
                dismissLoadingInCheckInBtn(getResources().getString(R.string.checkBtnNotSignedText));
                handleCheckInFailed(null, exception);
            }
        });
    }

    /**
     * Entry point of the check-in flow, reached from the button when today is still open. It gates
     * on the agreement, shows loading, expands a folded block so the result is visible, then signs
     * and checks in, or only checks in when already signed.
     */
    private void handleCheckInClick() {
        // Without a fixed signature type the agreement box must be ticked unless already signed.
        if (
                TextUtils.isEmpty(getSignatureType()) ||
                        TextUtils.equals("selectable", getSignatureType())
        ) {
            // Types other than "" and "selectable" skip this gate, including "defaultChecked",
            // which shows no checkbox at all.
            if (!vRadio.isChecked() && !viewModel.isSigned()) {
                showAgreementTooltip();
                return;
            }
        }
        showLoadingInCheckInBtn("");
        if (isFold) {
            isFold = false;
            handleFoldExpandView();
        }
        if (viewModel.isSigned()) {
            executeCheckIn();
        } else {
            viewModel.handleSign(new CheckInViewModel.SignCallback() {
                @Override
                public void onSuccess(UserSignAgreementResult data) {
                    LogliteUtils.reportEvent("SIGN_AGREEMENT_SUCCESS");
                    // Signing succeeded but no user info is cached. The flow stops here with the
                    // sign-failure toast and does not check in.
                    RewardsUserInfo userInfo = RewardsUserInfoManager.getInstance().getUserInfo();
                    if (userInfo == null) {
                        String toast = CheckInViewFold.this.getResources().getString(R.string.signAgreementFail);
                        vPromoView.showToast(toast);
                        dismissLoadingInCheckInBtn(getResources().getString(R.string.checkBtnNotSignedText));
                        return;
                    }
                    // Marks the cached user as signed, so isSigned-based branches treat the
                    // agreement as signed. The agreement row is hidden, and since that shrinks the
                    // content, the spacer is measured again.
                    userInfo.apMemberSigned = true;
                    agreementLayout.setVisibility(GONE);
                    updateEmptyLayoutHeight();
                    executeCheckIn();
                    viewModel.spmClick("SignAgreementSuccess", spmData, positionId, checkInConfig);
                }

                @Override
                public void onFailure(Exception e) {
                    LogliteUtils.reportError("SIGN_AGREEMENT_ERROR", e.getMessage());
                    String toast = CheckInViewFold.this.getResources().getString(R.string.signAgreementFail);
                    // Only RuntimeException messages are shown to the user. Other exception types
                    // show the generic sign-failure text.
                    if (e instanceof RuntimeException) {
                        String message = e.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            toast = message;
                        }
                    }
                    vPromoView.showToast(toast);
                    dismissLoadingInCheckInBtn(getResources().getString(R.string.checkBtnNotSignedText));
                }
            });
        }
    }

    /**
     * Fills the modal config from the campaign and the block config. It writes the awarded asset
     * id and status from the server result into the task's Prize object before rendering, so the
     * modal shows the issued prize.
     */
    private void showPrizeModal(Prize prize, CheckInPrizeResultVO prizeResultVO) {
        PrizeModalViewFold modal = new PrizeModalViewFold(getContext());
        PrizeModalViewFold.PrizeModalConfig modalConfig = new PrizeModalViewFold.PrizeModalConfig();
        modalConfig.headerImg = checkInConfig.campaignConfig.prizeModalHeaderImg;
        modalConfig.awardingTips = checkInConfig.awardingTips;
        modalConfig.awardedTips = checkInConfig.awardedTips;
        modalConfig.riskRejectUrl = checkInConfig.campaignConfig.rules;
        modalConfig.customServiceUrl = checkInConfig.customServiceUrl;

        prize.assetId = prizeResultVO.awardAssetId;
        prize.status = prizeResultVO.status;
        modal.render(prize, prizeResultVO.failReason, modalConfig, this, checkInConfig, new PrizeModalViewFold.OnActionListener() {
            @Override
            public void onActionButtonClick() {
                viewModel.spmClick("PrizeButton", spmData, positionId, checkInConfig);
            }

            @Override
            public void onClose() {
                // Closing the modal refetches the block, so the header, button and day row show
                // the new check-in.
                fetchAndUpdateBlock();
            }
        });
        viewModel.spmExpo("PrizeModal", spmData, positionId, this.checkInConfig);
    }

    public interface StatusChangeListener {
        void onChange(boolean isChecked);
    }

    private void renderBlock(JSONObject placeholderData) throws RenderException {
        // Clears the old day row first, because rendTaskView only adds views and a refresh would
        // otherwise append a second row.
        vTaskContainer.removeAllViews();
        this.checkInConfig = new CheckInConfig(placeholderData);
        // An empty task list is rejected before anything reads taskList by index.
        if (checkInConfig.taskList.isEmpty()) {
            throw new RenderException("render block error", "Check in block invalid: task list is empty");
        }

        // This repeats isCannotSigned but reads signInRoundVO directly. The value is captured by
        // the click listener below and stays fixed until the next renderBlock.
        boolean isFinishAll = checkInConfig.signInRoundVO.roundRequireSignInDays == checkInConfig.signInRoundVO.userSignInTotalDays;
        boolean hasToday = checkInConfig.signInRoundVO.hasTodaySignIn || isFinishAll;

        // Order matters: renderRuleView reads the visibility that renderNotificationView sets.
        renderHeaderView();
        renderCheckInBtn(this.checkInConfig.checkInBtnConfigConfig, hasToday);
        rendTaskView();
        renderNotificationView();
        renderRuleView();

        // The reminder tooltip appears only when today is unsigned, reminders are not disabled
        // with "true", and isCollapsedBeforeCheckIn is exactly "false".
        if (!hasToday && !TextUtils.equals("true", checkInConfig.isUncheckInReminderDisabled) && TextUtils.equals("false", checkInConfig.isCollapsedBeforeCheckIn)) {
            showTooltip();
        }

        viewModel.spmExpo("CheckInButton", spmData, positionId, checkInConfig);
        viewModel.spmExpo("", spmData, positionId, checkInConfig);

        // Each render replaces this listener. An unsigned user with "hidden" type opens the sign
        // link. Otherwise, if today is open the check-in flow runs, and if today is done with
        // redirection configured the selected URL opens. If none of these apply, the tap only
        // records the click.
        vBtnCheckIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.spmClick("CheckInButton", spmData, positionId, checkInConfig);
                if (!viewModel.isSigned()) {
                    if (TextUtils.equals("hidden", getSignatureType()) && agreementConfig != null && agreementConfig.spaceProperties != null && agreementConfig.spaceProperties.unsigned != null) {
                        if (!TextUtils.isEmpty(agreementConfig.spaceProperties.unsigned.signLink)) {
                            MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), agreementConfig.spaceProperties.unsigned.signLink);
                        }
                    } else if (!hasToday) {
                        handleCheckInClick();
                    } else if (isRedirection()) {
                        MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), checkInConfig.checkInBtnConfigConfig.selectedUrl);
                    }
                } else {
                    if (!hasToday) {
                        handleCheckInClick();
                    } else if (isRedirection()) {
                        MarketingExtServiceProvider.getInstance().openWithUrl(getContext(), checkInConfig.checkInBtnConfigConfig.selectedUrl);
                    }
                }

            }
        });
    }

    /**
     * Jumps straight to the folded layout without animation when isCollapseContentLayout allows
     * it. The layout work is posted so the header's full measured height can be recorded first.
     */
    public void shouldCollapseContentLayout() {
        if (isCollapseContentLayout()) {
            isFold = true;
            handleFoldTvStatus();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                    layoutParams.height = UiUtils.dp2px(getContext(), EMPTY_LAYOUT_MIN_HEIGHT);
                    emptyLayout.setLayoutParams(layoutParams);
                    contentLayout.setVisibility(View.GONE);
                    // Records the full header height before shrinking it, as collapseContentLayout
                    // does, so a later expand can grow back.
                    headLayoutHeight = headLayout.getMeasuredHeight();
                    RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
                    headLayoutParams.height = UiUtils.dp2px(getContext(), HEAD_LAYOUT_MIN_HEIGHT);
                    headLayout.setLayoutParams(headLayoutParams);
                    // Alpha is set to 0 to match the state a collapse animation leaves, so
                    // expandContentLayout's fade starts from transparent.
                    contentLayout.setAlpha(0f);
                }
            });
        }
    }

    @Override
    public void render(String positionId, JSONObject extParams, JSONObject blockJson, PromoView vPromoView) throws RenderException {
        this.positionId = positionId;
        this.extParams = extParams;
        this.chInfo = blockJson.getString("chInfo");
        this.spmData = new SpmData(blockJson);
        if (blockJson.containsKey("success") && !blockJson.getBooleanValue("success")) {
            throw new RenderException("block data error", "CheckIn block data error");
        }
        this.vPromoView = vPromoView;
        renderBlock(blockJson);
        ViewUtil.setupTypefaceForView(vBtnCheckIn, "bold");
        // The host PromoView's background is cleared once the block has rendered.
        this.vPromoView.setBackground(null);
    }

    /**
     * Stores the agreement config and then shows or hides the agreement row. With no
     * spaceProperties the row is hidden, and the spacer update and collapse check run early. Every
     * path ends with those two steps, since the row's visibility changes the content height.
     */
    public void renderAgreement(AgreementConfig agreementConfig, JSONObject spmExtInfo) throws RenderException {
        this.spmExtInfo = spmExtInfo;
        this.agreementConfig = agreementConfig;
        boolean isSigned = viewModel.isSigned();
        if (agreementConfig.spaceProperties == null) {
            agreementLayout.setVisibility(GONE);
            updateEmptyLayoutHeight();
            shouldCollapseContentLayout();
            return;
        }

        List<AgreementUnsignedConfig.LinkItem> linkContent = agreementConfig.spaceProperties.unsigned.linkContent;
        String signatureType = getSignatureType();
        // The row shows only for a user who has not signed, with at least one link item, and when
        // the signature type is not "hidden".
        agreementLayout.setVisibility(!isSigned && linkContent != null && !linkContent.isEmpty() && !TextUtils.equals("hidden", signatureType) ? View.VISIBLE : View.GONE);
        if (agreementLayout.getVisibility() == View.VISIBLE) {
            ImageView infoIv = findViewById(R.id.infoIv);
            TextView agreementInfoTv = findViewById(R.id.agreementInfoTv);
            agreementInfoTv.setText(createAgreementSpannableString(linkContent));
            agreementInfoTv.setMovementMethod(LinkMovementMethod.getInstance());

            AgreementUnsignedConfig unsigned = agreementConfig.spaceProperties.unsigned;
            // "defaultChecked" replaces the checkbox with an info icon. handleCheckInClick does
            // not gate on the checkbox for this type.
            if (TextUtils.equals("defaultChecked", signatureType)) {
                vRadio.setVisibility(View.GONE);
                infoIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage("https://cdn.rewards.example/storage/iquic-mng/dev/APLUS_REWARDS/png/ae3b9254-eb28-4407-b6ca-660c20ed17e4.png", infoIv, null);
            } else {
                vRadio.setVisibility(View.VISIBLE);
                infoIv.setVisibility(View.GONE);
                // defaultChecked is a boxed Boolean, so null leaves the box unticked.
                vRadio.setChecked(unsigned.defaultChecked != null && unsigned.defaultChecked);

                vRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                        // The listener only records the new checked value for tracking.
                        // handleCheckInClick reads vRadio directly when the button is tapped.
                        HashMap<String, String> spmExtInfo1 = new HashMap<>();
                        spmExtInfo1.put("checked", isChecked + "");
                        viewModel.spmClick("CheckAgreement", spmData, CheckInViewFold.this.spmExtInfo, spmExtInfo1);
                    }
                });
            }
        }
        // Records the block exposure again after agreement rendering, then re-measures the spacer
        // and applies the collapse rule.
        viewModel.spmExpo("", spmData, positionId, checkInConfig);
        updateEmptyLayoutHeight();
        shouldCollapseContentLayout();
    }
}
