/*
 * Fetches the data for one marketing position and renders it inside this frame, with a loading
 * card and a fallback card around it. Attaching to a window calls render(). That runs the
 * emergency gates, shows loading and calls loadData(), whose callback passes the widget to
 * renderPosition(). renderPosition() validates the widget and then renders it with renderBlock().
 * renderBlock() either builds a native view by reflection from NATIVE_SUPPORTED_TEMPLATES or hands
 * the widget to the dynamic widget renderer; every failure ends in renderFallback(). widgetView
 * records the current child so a later attach does not render again, and status and height changes
 * reach the PromoEventListener through posted runnables. The view also hosts the agreement,
 * authorize, confirm, prize and toast overlays that rendered blocks call back into.
 */
package com.iap.ac.android.marketing.ui;

import promo.AgreementSignedCallback;
import app.promo.PromoActionHandler;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.WidgetRender;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.alipay.plus.tiny.dynamic.widget.api.RenderCallback;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.callback.EnsureAgreementSignedCallback;
import com.iap.ac.android.marketing.callback.GetPositionCallback;
import com.iap.ac.android.marketing.debug.MarketingRemoteDebugManager;
import com.iap.ac.android.marketing.foundation.MarketingEmergencyManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.ui.agreement.AgreementView;
import com.iap.ac.android.marketing.ui.agreement.model.AgreementConfig;
import com.iap.ac.android.marketing.ui.checkIn.CheckInLiteView;
import com.iap.ac.android.marketing.ui.checkIn.CheckInView;
import com.iap.ac.android.marketing.ui.checkIn.CheckInViewFold;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.common.AuthorizeModalView;
import com.iap.ac.android.marketing.ui.common.IBaseView;
import com.iap.ac.android.marketing.ui.common.PrizeModalView;
import com.iap.ac.android.marketing.ui.common.RenderException;
import com.iap.ac.android.marketing.ui.confirm.ConfirmCallback;
import com.iap.ac.android.marketing.ui.confirm.ConfirmPopupData;
import com.iap.ac.android.marketing.ui.confirm.ConfirmPopupView;
import com.iap.ac.android.marketing.ui.content.ContentView;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.ui.utils.UiUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import util.WeakReferenceUtil;

/**
 * getContext() is cast to Activity in the dynamic action handler and in the fallback card, so
 * those paths need the view to be created with an Activity context.
 */
public class PromoView extends FrameLayout {

    /**
     * Only onStatusChanged and onHeightChanged are called in this class, and both run from
     * runnables posted to this view's queue, not inside the caller's stack.
     */
    public interface PromoEventListener {
        void onStatusChanged(@PromoViewStatus int status);

        void onHeightChanged(double height);

        void onCheckInStatusChanged(boolean isCheckIn);
    }

    public static final String EVENT_KEY_RENDER_SUCCESS = "RENDER_POSITION_SUCCESS";
    public static final String EVENT_KEY_FALLBACK_CLICK = "FALLBACK_CLICK";
    public static final String EVENT_KEY_RENDER_ERROR = "RENDER_POSITION_ERROR";

    /**
     * Maps a template code to a fully qualified class name; a template found here skips the
     * dynamic renderer. Each listed class must have a public constructor taking a Context, must be
     * a View and must implement IBaseView, because renderBlock casts to all of these.
     */
    public static Map<String, String> NATIVE_SUPPORTED_TEMPLATES = new HashMap<>();
    static {
        NATIVE_SUPPORTED_TEMPLATES.put("ac-marketing-check-in", CheckInView.class.getName());
        NATIVE_SUPPORTED_TEMPLATES.put("ac-marketing-content", ContentView.class.getName());
        NATIVE_SUPPORTED_TEMPLATES.put("ac-marketing-check-in-fold", CheckInViewFold.class.getName());
        NATIVE_SUPPORTED_TEMPLATES.put("ac-marketing-check-in-lite", CheckInLiteView.class.getName());
    }
    /**
     * Values passed to onStatusChanged; with source retention the annotation only serves
     * compile-time checks on int parameters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PromoViewStatus {
        int SHOW_LOADING = 0;
        int HIDE_LOADING = 1;
        int SHOW_REWARDS_ENTRANCE = 2;
        int HIDE = 3;
        int SHOW_CONTENT = 4;
    }

    /**
     * REWARDS_ENTRANCE (1) shows the fallback card and reports SHOW_REWARDS_ENTRANCE; any other
     * value, including the field default 0, reports HIDE and shows no card.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExceptionHandlingType {
        int REWARDS_ENTRANCE = 1;
        int HIDE = 2;
    }

    private String positionId;
    private JSONObject extParams;
    /**
     * Parent of the rendered block; renderFallback clears every child from it, and
     * removeExistWidgetView removes only the recorded widget.
     */
    private ViewGroup vBlockContainer;
    private AuthorizeModalView authorizeModalView;
    private AgreementView agreementView;
    private ConfirmPopupView popupView;
    private TextView vToast;
    /**
     * The block view most recently added to vBlockContainer; it may still be set after the
     * container was cleared, which is why existWidget also checks membership.
     */
    private View widgetView;
    private PromoEventListener promoEventListener;
    /**
     * Set to 1 when attributes are given and the attribute is missing, but left at 0 for the
     * one-argument constructor, which then behaves as HIDE until setExceptionHandlingType is
     * called.
     */
    @ExceptionHandlingType
    private int exceptionHandlingType;
    private boolean roundedCornersEnabled = true;
    private CheckInViewFold.StatusChangeListener checkInStatusChangeListener;
    public boolean isHandling = false;
    /**
     * Start time used for the duration field of the success event; reset by render() and update().
     */
    private long renderStartAt;
    /**
     * When false, the loading and fallback cards are never shown, but the status events are still
     * sent.
     */
    private boolean isShowFallbackOrLoading = true;

    public PromoView(Context context) {
        this(context, null);
    }

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Tapping the default image in the fallback card starts remote debugging; the listener is set
     * only when the fallback card is shown.
     */
    private void addListenerToDefaultIv() {
        ImageView points = (ImageView) findViewById(R.id.defaultIv);
        points.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketingRemoteDebugManager.getInstance().startDebug(v);
            }
        });
    }

    /**
     * The three gates are tried in order and stop at the first refusal, which returns false. If
     * any of them throws, the error is logged and fetching goes ahead (true).
     */
    private boolean checkShouldFetchPositionData() {
        try {
            if (!MarketingEmergencyManager.getInstance().shouldRender(positionId) ||
                    !MarketingEmergencyManager.getInstance().shouldRenderWithUserId() ||
                    !MarketingEmergencyManager.getInstance().shouldRelease("component_render", null)) {
                return false;
            }
        } catch (Exception e) {
            LogUtils.d("IAPPromo", "checkShouldFetchPositionData e = " + e.getMessage(), e);
        }
        return true;
    }

    /**
     * The same pattern for a single template: it refuses when either gate is false and allows when
     * the check throws.
     */
    private boolean checkShouldRenderWidget(String templateCode) {
        try {
            if (!MarketingEmergencyManager.getInstance().shouldRender(templateCode) ||
                    !MarketingEmergencyManager.getInstance().shouldRelease("component_render", templateCode)) {
                return false;
            }
        } catch (Exception e) {
            LogUtils.d("IAPPromo", "checkShouldRenderWidget e = " + e.getMessage(), e);
        }
        return true;
    }

    /**
     * After renderFallback calls removeAllViews, widgetView is still non-null but indexOfChild
     * returns -1, so this returns false and the next attach renders again.
     */
    private boolean existWidget() {
        return widgetView != null &&
                vBlockContainer.indexOfChild(widgetView) >= 0;
    }

    /**
     * The layout is inflated with attachToRoot true, so the findViewById calls below resolve
     * children that now belong to this view.
     */
    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_promo, this, true);
        vBlockContainer = (ViewGroup) findViewById(R.id.blockContainer);
        authorizeModalView = (AuthorizeModalView) findViewById(R.id.authModal);
        agreementView = (AgreementView) findViewById(R.id.agreementView);
        popupView = (ConfirmPopupView) findViewById(R.id.popupView);
        vToast = (TextView) findViewById(R.id.toast);

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PromoView);
            positionId = typedArray.getString(R.styleable.PromoView_positionId);
            setExtParams(typedArray.getString(R.styleable.PromoView_extParams));
            exceptionHandlingType = typedArray.getInteger(R.styleable.PromoView_exceptionHandling, 1);
            roundedCornersEnabled = typedArray.getBoolean(R.styleable.PromoView_roundedCornersEnabled, true);
            typedArray.recycle();
        }
        // One specific loading-style value both skips the rounded background and hides the
        // fallback container at start; any other style keeps both, subject to
        // roundedCornersEnabled.
        if (roundedCornersEnabled && !"gopay".equals(LoadAssetsConfigManager.getInstance().getLoadingStyle())) {
            setRoundBackground();
        }
        if ("gopay".equals(LoadAssetsConfigManager.getInstance().getLoadingStyle())) {
            findViewById(R.id.fallback).setVisibility(GONE);
        }
        // positionId is still null here when the view is built without attributes; setPositionId
        // registers the view again with the real id.
        PromoManager.getInstance().withPositionId(positionId, this);
    }

    /**
     * Posting defers the measurement until after the current message, so getWidth() reflects the
     * laid-out size.
     */
    private void noticeHeightChanged() {
        if (promoEventListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
                // A huge AT_MOST bound of 536,870,911 px leaves the height effectively unlimited,
                // so the measured height is the content's natural height at the current width.
                int heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
                measure(widthSpec, heightSpec);
                promoEventListener.onHeightChanged(getMeasuredHeight());
            }
        });
    }

    /**
     * For example, type 1 reports SHOW_REWARDS_ENTRANCE (2) and type 2 or 0 reports HIDE (3).
     */
    private void noticeRenderFallback() {
        noticeStatusChanged(exceptionHandlingType == ExceptionHandlingType.REWARDS_ENTRANCE ? PromoViewStatus.SHOW_REWARDS_ENTRANCE : PromoViewStatus.HIDE);
    }

    /**
     * The listener is checked before posting, so statuses raised while no listener is set are
     * dropped rather than queued.
     */
    private void noticeStatusChanged(@PromoViewStatus final int status) {
        if (promoEventListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                promoEventListener.onStatusChanged(status);
            }
        });
    }

    /**
     * Removes only a widget that is still a child and clears the reference; any exception is
     * logged and swallowed so rendering can continue.
     */
    private void removeExistWidgetView() {
        try {
            if (existWidget()) {
                vBlockContainer.removeView(widgetView);
                widgetView = null;
            }
        } catch (Exception e) {
            LogUtils.d("IAPPromo", "#removeOldWidgetView, e = " + e);
        }
    }

    /**
     * validate has already checked that extInfo parses and that signBlockInfo has spaceProperties,
     * so this second parse sees the same data.
     */
    private void renderAgreementBlock(Widget widget) {
        JSONObject ext = JSON.parseObject(widget.extInfo);
        AgreementConfig signBlockInfo = ext.getObject("signBlockInfo", AgreementConfig.class);
        JSONObject spmExtInfo = ext.getJSONObject("spmExtInfo");
        agreementView.render(signBlockInfo, this, spmExtInfo);
    }

    /**
     * Reflection failures propagate to renderPosition, which turns any non-RenderException into a
     * fallback.
     */
    private void renderBlock(Widget widget) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        String nativeClz = NATIVE_SUPPORTED_TEMPLATES.get(widget.template.code);
        // A template code missing from the map makes get return null, which TextUtils.isEmpty
        // treats as empty, so the dynamic renderer is used.
        if (!TextUtils.isEmpty(nativeClz)) {
            Class<?> cls = Class.forName(nativeClz);
            Constructor<?> constructor = cls.getConstructor(Context.class);
            // The native view is added with the container's default layout params, unlike the
            // dynamic path, which passes full-width, wrap-content params.
            View view = (View) constructor.newInstance(getContext());
            removeExistWidgetView();
            vBlockContainer.addView(view);
            // Native views are recorded in widgetView here; views added in onSuccess below are
            // recorded there, so a re-attach does not render them again.
            widgetView = view;
            ((IBaseView) view).render(positionId, extParams, widget.placeholderData, this);
            // These two templates carry the agreement inside their own view, which is why
            // renderPosition skips renderAgreementBlock for exactly these codes.
            if (view instanceof CheckInViewFold) {
                JSONObject ext = JSON.parseObject(widget.extInfo);
                AgreementConfig signBlockInfo = ext.getObject("signBlockInfo", AgreementConfig.class);
                JSONObject spmExtInfo = ext.getJSONObject("spmExtInfo");
                ((CheckInViewFold) view).renderAgreement(signBlockInfo, spmExtInfo);
            } else if (view instanceof CheckInLiteView) {
                AgreementConfig signBlockInfo = JSON.parseObject(widget.extInfo).getObject("signBlockInfo", AgreementConfig.class);
                ((CheckInLiteView) view).setAgreementConfig(signBlockInfo);
            }
            noticeStatusChanged(PromoViewStatus.SHOW_CONTENT);
            return;
        }
        // The dynamic renderer reports its result through the callbacks below; SHOW_CONTENT or the
        // fallback is raised there rather than in this method.
        WidgetRender.getInstance("APLUS_REWARDS").render(getContext(), widget, new IActionHandler() {
            @Override
            public boolean handle(String authSource, String redirectUrl, Widget widget, IDataChangeNotifier dataChangeNotifier) {
                // While isHandling is true, further actions are refused with false. This class
                // clears the flag only when the redirect URL is empty.
                if (isHandling) {
                    return false;
                }
                isHandling = true;
                // The cast runs before the redirect check, so it happens even for actions whose
                // redirect URL is empty.
                final Activity activity = (Activity)getContext();
                final WeakReference<PromoView> weakReference = new WeakReference<PromoView>(PromoView.this);
                // With an empty redirectUrl the flag is cleared and the action is still reported
                // as handled (true) without doing anything else.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    // Loading is switched on for the widget before the agreement check; the view
                    // is then reached through the weak reference, and the callback carries the
                    // activity, auth source and redirect URL.
                    PromoActionHandler.updateLoadingState(weakReference, dataChangeNotifier, true);
                    PromoView view = WeakReferenceUtil.get(weakReference);
                    if (view != null) {
                        view.ensureAgreementSigned(new AgreementSignedCallback(activity, authSource, redirectUrl, dataChangeNotifier, weakReference));
                        return true;
                    }
                }
                isHandling = false;
                return true;
            }
        }, new RenderCallback() {
            @Override
            public void onFailure(String type, boolean recoverable) {
                renderFallback(new RenderException("render block error", type));
            }

            @Override
            public void onSuccess(View view) {
                // The previous widget is removed first, so the container holds at most one block
                // from this path.
                removeExistWidgetView();
                vBlockContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                widgetView = view;
                noticeStatusChanged(PromoViewStatus.SHOW_CONTENT);
            }
        });
    }

    /**
     * The order is validate, then the per-template gate, renderBlock, the agreement block, the
     * toast position and finally the success event; an exception at any step goes to
     * renderFallback and skips the later steps.
     */
    private void renderPosition(Widget widget) {
        try {
            validate(widget);
        } catch (RenderException e) {
            renderFallback(e);
            return;
        }

        try {
            if (!checkShouldRenderWidget(widget.template.code)) {
                // A gate refusal shows the fallback with a null exception, so nothing is logged or
                // reported as an error.
                renderFallback(null);
                return;
            }
            renderBlock(widget);
            // For example, a check-in-fold widget renders its agreement inside the native view,
            // while a content widget gets the shared agreementView filled here.
            if (!"ac-marketing-check-in-fold".equals(widget.template.code) && !"ac-marketing-check-in-lite".equals(widget.template.code)) {
                renderAgreementBlock(widget);
            }
            UiUtils.setToastPosition(getContext(), widget, vToast);

            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("positionId", positionId);
            properties.put("template", widget.templateCode);
            properties.put("duration", String.valueOf(System.currentTimeMillis() - renderStartAt));
            LogliteUtils.reportEvent(EVENT_KEY_RENDER_SUCCESS, properties);
        } catch (RenderException e) {
            renderFallback(e);
        } catch (Exception e) {
            e.printStackTrace();
            renderFallback(new RenderException("render block error", e.getMessage()));
        }
    }

    /**
     * The checks run in order and the first failure throws. The widget is logged before the null
     * check, so a null widget is logged as well.
     */
    private void validate(Widget widget) throws RenderException {
        Log.d("IAPPromo", "widget:" + JSON.toJSONString(widget));
        if (widget == null || TextUtils.isEmpty(widget.templateCode) || TextUtils.isEmpty(widget.templateVersion)) {
            throw new RenderException("position data invalid", "position data invalid");
        }
        if (widget.placeholderData == null || widget.spmInfo == null) {
            throw new RenderException("position data invalid", "position data invalid");
        }
        if (TextUtils.isEmpty(widget.languageCode) || TextUtils.isEmpty(widget.id)) {
            throw new RenderException("position data invalid", "position data invalid");
        }
        // Data for a user who is not loaded yet is refused, even when the widget itself is
        // complete.
        if (RewardsUserInfoManager.getInstance().getUserInfo() == null) {
            throw new RenderException("user info is not exist", "position data invalid");
        }
        if (TextUtils.isEmpty(widget.extInfo)) {
            throw new RenderException("agreement block misconfiguration", "position data invalid");
        }
        // Every template must carry a parseable signBlockInfo with spaceProperties; for example,
        // extInfo "{}" yields a null config and fails as an agreement misconfiguration.
        AgreementConfig object;
        try {
            JSONObject ext = JSON.parseObject(widget.extInfo);
            object = ext.getObject("signBlockInfo", AgreementConfig.class);
        } catch (Exception e) {
            throw new RenderException("agreement block misconfiguration", "position data invalid");
        }
        if (object == null || object.spaceProperties == null) {
            throw new RenderException("agreement block misconfiguration", "position data invalid");
        }
        if (widget.template == null) {
            throw new RenderException("unsupported template", "position data invalid");
        }
    }

    /**
     * Called from the dynamic action handler before a redirect is followed; the shared
     * agreementView decides whether and how the callback runs.
     */
    public void ensureAgreementSigned(EnsureAgreementSignedCallback callback) {
        agreementView.ensureSigned(callback);
    }

    public CheckInViewFold.StatusChangeListener getCheckInStatusChangeListener() {
        return checkInStatusChangeListener;
    }

    public String getPositionId() {
        return positionId;
    }

    public PromoEventListener getPromoEventListener() {
        return promoEventListener;
    }

    public View getWidgetView() {
        return widgetView;
    }

    /**
     * Hide the fallback view during loading.
     */
    public void hideLoading() {
        // Hides the whole fallback container, both loading and default content. Every data
        // callback calls this first, and renderFallback may show the container again right after.
        findViewById(R.id.fallback).setVisibility(GONE);
        noticeStatusChanged(PromoViewStatus.HIDE_LOADING);
    }

    public boolean isRoundedCornersEnabled() {
        return roundedCornersEnabled;
    }

    /**
     * Load data of position.
     */
    public void loadData() {
        // Uses the cache-allowed path; the call below may still force a remote request.
        loadData(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rendering runs only when no block is attached, so detaching and re-attaching keeps the
        // current content instead of fetching again.
        if (!existWidget()) {
            render();
        }
        // The refresh starts after render(), so the gates for this render read whatever config was
        // already loaded.
        MarketingEmergencyManager.getInstance().updateEmergencyConfig(getContext());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The confirm popup's height is set to this view's new height so the overlay covers the
        // whole view.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupView.getLayoutParams();
        lp.height = h;
        popupView.setLayoutParams(lp);
        noticeHeightChanged();
    }

    /**
     * Fetch the position data and render it.
     */
    public void render() {
        // When a gate refuses, no loading is shown and no fetch is made; the fallback appears
        // without an error report.
        if (!checkShouldFetchPositionData()) {
            renderFallback(null);
            return;
        }
        renderStartAt = System.currentTimeMillis();
        showLoading();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int margin = ViewUtil.dp2px(getContext() , 3);
        // The 3 dp margin is applied only when the parent passes LinearLayout params; other
        // parents keep their margins.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
        }
        loadData();
    }

    /**
     * The status is reported first, then the block and agreement are hidden. The card is built
     * only for type 1 with fallback display allowed, and an error is logged and reported only when
     * e is non-null.
     */
    public void renderFallback(RenderException e) {
        final boolean showDefaultFallback = exceptionHandlingType == ExceptionHandlingType.REWARDS_ENTRANCE;
        noticeRenderFallback();
        vBlockContainer.removeAllViews();
        agreementView.setVisibility(GONE);
        if (showDefaultFallback && isShowFallbackOrLoading) {
            ViewGroup fallback = (ViewGroup) findViewById(R.id.fallback);
            fallback.setVisibility(VISIBLE);
            View vLoading = fallback.findViewById(R.id.loading);
            vLoading.setVisibility(GONE);
            View defaultContent = fallback.findViewById(R.id.defaultContent);
            defaultContent.setVisibility(VISIBLE);
            ImageView defaultIv = (ImageView) findViewById(R.id.defaultIv);
            ImageLoader.getInstance().loadImage("https://cdn.example/images/fallback-default.png", defaultIv, null);
            ImageView imageView = (ImageView) findViewById(R.id.defaultLogoIv);
            ImageLoader.getInstance().loadImage("https://cdn.example/images/fallback-logo.png", imageView, null);
            TextView button = (TextView) fallback.findViewById(R.id.btnGo);
            // Positions listed in CheckInViewFold.POSITION_ID_ARRAY get the resource title and
            // retry with render() on click; every other position shows "GO" and opens a
            // mini-program link through the ext service provider.
            button.setText(CheckInViewFold.POSITION_ID_ARRAY.contains(positionId) ? getResources().getString(R.string.errorPageBtnTitle) : "GO");
            final Activity activity = (Activity) getContext();
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogliteUtils.reportEvent(EVENT_KEY_FALLBACK_CLICK);
                    if (CheckInViewFold.POSITION_ID_ARRAY.contains(positionId)) {
                        render();
                        return;
                    }
                    MarketingExtServiceProvider.getInstance().openWithUrl(activity, "acsc://mini-program?appId=YOUR_APP_ID&extraData=%7B%22chInfo%22%3A%22gol_promo%22%7D");
                }
            });
            addListenerToDefaultIv();
        }
        if (e != null) {
            LogUtils.e("IAPPromo", "PromoView#renderFallback, " + e.getType(), e);
            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("positionId", positionId);
            properties.put("errorType", e.getType());
            properties.put("errorDetails", e.getMessage());
            LogliteUtils.reportError(EVENT_KEY_RENDER_ERROR, e.getType(), properties);
        }
    }

    public void setExceptionHandlingType(int exceptionHandlingType) {
        this.exceptionHandlingType = exceptionHandlingType;
    }

    /**
     * If parsing throws, the stack trace is printed and the previous extParams stay in place.
     */
    public void setExtParams(String extParams) {
        try {
            this.extParams = JSON.parseObject(extParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the position id.
     */
    public void setPositionId(String positionId) {
        // Only the id and its registration change; nothing is re-rendered until render(), update()
        // or loadData() is called.
        this.positionId = positionId;
        PromoManager.getInstance().withPositionId(positionId, this);
    }

    public void setPromoViewEventListener(PromoEventListener listener) {
        promoEventListener = listener;
    }

    public void setRoundBackground() {
        // Without a layer model the drawable keeps its own corner radius; a 2 dp elevation is
        // always applied.
        LocalConfigModel.LayerModel layerModel = LoadAssetsConfigManager.getInstance().getLayerModel();
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.promo_bg);
        if (layerModel != null) {
            gradientDrawable.setCornerRadius(layerModel.cornerRadius);
        }
        setBackground(gradientDrawable);
        setElevation(UiUtils.getPxFromDp(getContext(),  2));
    }

    public void setRoundedCornersEnabled(boolean roundedCornersEnabled) {
        this.roundedCornersEnabled = roundedCornersEnabled;
    }

    /**
     * Must be set before render() or renderFallback to affect them, since both read it when they
     * run.
     */
    public void setShowFallbackOrLoading(boolean isShowFallbackOrLoading) {
        this.isShowFallbackOrLoading = isShowFallbackOrLoading;
    }

    public void showConfirmPopup(ConfirmPopupData data, ConfirmCallback callback) {
        popupView.show(data);
        popupView.setConfirmCallback(callback);
    }

    public void showLoading() {
        // The status goes out before the visibility check, so listeners see SHOW_LOADING even when
        // no loading card is drawn.
        noticeStatusChanged(PromoViewStatus.SHOW_LOADING);

        if (!isShowFallbackOrLoading) {
            return;
        }

        ViewGroup fallback = (ViewGroup) findViewById(R.id.fallback);
        if (roundedCornersEnabled) {
            fallback.setBackgroundResource(R.drawable.promo_bg);
        }
        View vLoading = fallback.findViewById(R.id.loading);
        vLoading.setVisibility(VISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.defaultIv);
        ImageLoader.getInstance().loadImage("https://cdn.example/images/fallback-default.png", imageView, null);
        ImageView loadImageView = (ImageView) findViewById(R.id.loadingLogoIv);
        ImageLoader.getInstance().loadImage("https://cdn.example/images/fallback-logo.png", loadImageView, null);
        View defaultContent = fallback.findViewById(R.id.defaultContent);
        defaultContent.setVisibility(GONE);
        fallback.setVisibility(VISIBLE);
    }

    /**
     * Shows a rewards modal to claim a prize.
     */
    public void showPrizeModal(Prize prize, String positionId, final PrizeModalView.PrizeModalConfig config, PrizeModalView.OnActionListener callback) {
        // A new modal is created on every call; this view is passed as its host, with null for the
        // fifth argument.
        new PrizeModalView(getContext()).render(prize, positionId, config, this, null, callback);
    }

    public void showToast(String text) {
        vToast.setText(text);
        vToast.setVisibility(View.VISIBLE);
        // The toast hides itself 2000 ms after each call through a runnable posted on the toast
        // view.
        vToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                vToast.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Shows an authorize modal to get auth.
     */
    public void showWalletAuthModal(AuthorizeModalView.AuthorizeViewCallback callback) {
        // The modal is made visible before show so the callback-driven content appears in a shown
        // view.
        authorizeModalView.setVisibility(VISIBLE);
        authorizeModalView.show(callback);
    }

    public void subscribeCheckInStatusChanges(CheckInViewFold.StatusChangeListener statusChangeListener) {
        checkInStatusChangeListener = statusChangeListener;
    }

    /**
     * Reload the position data without forcing a remote request.
     */
    public void update() {
        // Unlike render(), this skips the emergency gates, the loading card and the margins; it
        // only resets the timer and fetches again.
        renderStartAt = System.currentTimeMillis();
        loadData();
    }

    /**
     * Load data of position.
     *
     * @param forceFetchRemote set true, api will fetch data from remote.
     */
    public void loadData(boolean forceFetchRemote) {
        // With no cached user info the request is always forced remote; for example,
        // loadData(false) before login still sets forceRequestRemote to true.
        QueryWidgetData queryWidgetData = new QueryWidgetData();
        queryWidgetData.positionId = positionId;
        queryWidgetData.extParams = extParams;
        queryWidgetData.setForceRequestRemote(forceFetchRemote);
        if (RewardsUserInfoManager.getInstance().getUserInfo() == null) {
            queryWidgetData.setForceRequestRemote(true);
        }
        PromoManager.getInstance().getPosition(queryWidgetData, new GetPositionCallback() {
            @Override
            public void onDataReturn(Widget widget) {
                // A null widget becomes a data fetch error; otherwise validation and rendering
                // continue in renderPosition.
                hideLoading();
                if (widget != null) {
                    renderPosition(widget);
                } else {
                    renderFallback(new RenderException("data fetch error", ""));
                }
            }
        });
    }
}
