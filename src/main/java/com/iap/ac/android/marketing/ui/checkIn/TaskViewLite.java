/*
 * A compact check-in day cell that styles itself from a numeric status: 0 checked in, 1 check in
 * today, 2 next check-in with a countdown to midnight, 3 checked in today, 4 pending. Every color
 * and image pair is indexed 0 for light mode and 1 for dark mode. In status 2 it reads a cached
 * server timestamp from shared preferences and computes the seconds until the next midnight in the
 * given zone. A Handler runnable then ticks once per second and calls the listener's
 * onCompleteCountDown at zero; detaching stops the ticks and reattaching resumes them.
 * showLoading, dismissLoading and showFetchDataView swap the check-in button for a spinning image
 * and add or remove the click listener that forwards to onClick.
 */
package com.iap.ac.android.marketing.ui.checkIn;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.CheckInViewModel;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.foundation.utils.MarketingSpUtil;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.Task;
import com.iap.ac.android.marketing.ui.common.SpmData;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.ui.utils.UiUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import theme.DarkModeChecker;

public class TaskViewLite extends FrameLayout {

    /**
     * Index 0 is the light-mode color and index 1 the dark-mode color. Some values carry alpha as
     * #AARRGGBB, for example "#BF1E2225", which Color.parseColor accepts.
     */
    public static final List<String> COLOR_NAME_TEXT_STATUS_CHECKINED = Arrays.asList("#00880D", "#009C11");
    public static final List<String> COLOR_NAME_TEXT_STATUS_TODAY_CHECKIN = Arrays.asList("#BF1E2225", "#BFE3E5E8");
    public static final List<String> COLOR_NAME_TEXT_STATUS_PENDING_CHECKIN = Arrays.asList("#BF949EA8", "#BF727A80");
    public static final List<String> COLOR_NAME_TEXT_STATUS_DONE = Arrays.asList("#00880D", "#009C11");

    public static final List<String> COLOR_CHECK_IN_TEXT_STATUS_TODAY_CHECKIN = Arrays.asList("#FCFCFD", "#101214");
    public static final List<String> COLOR_CHECK_IN_TEXT_STATUS_NEXT_CHECKIN = Arrays.asList("#00880D", "#009C11");
    public static final List<String> COLOR_CHECK_IN_TEXT_STATUS_DONE = Arrays.asList("#949EA8", "#727A80");

    public static final List<String> COLOR_CHECK_IN_LAYOUT_BG_STATUS_NEXT_TODAY = Arrays.asList("#009C11", "#009C11");
    public static final List<String> COLOR_CHECK_IN_LAYOUT_BG_STATUS_NEXT_CHECKIN = Arrays.asList("#EAFFEA", "#112112");
    public static final List<String> COLOR_CHECK_IN_LAYOUT_BG_STATUS_NEXT_DONE = Arrays.asList("#EAECEE", "#112112");

    /**
     * Same light/dark index order as the color lists, but these entries are image URLs handed to
     * ImageLoader.
     */
    public static final List<String> LAYOUT_BG_RES = Arrays.asList("https://cdn.marmot-cloud.com/storage/iquic-mng/dev/APLUS_REWARDS/png/397d1929-31c9-45cd-b937-977f156392e6.png",
            "https://cdn.marmot-cloud.com/storage/iquic-mng/dev/APLUS_REWARDS/png/043628d2-9823-440a-8418-6f00715df28f.png");

    public static final List<String> CHECKIN_IV_RES = Arrays.asList("https://cdn.marmot-cloud.com/storage/iquic-mng/dev/APLUS_REWARDS/png/7484516c-62ef-4217-8676-4114e63b1798.png",
            "https://cdn.marmot-cloud.com/storage/iquic-mng/dev/APLUS_REWARDS/png/e93f55e4-728b-48ef-abfc-16f861779635.png");


    private ImageView vThumbnail;
    private TextView nameTv;
    private TextView checkInTv;
    private View backgroundView;
    private ImageView checkInIv;
    private View nameLayout;
    private View checkInView;
    private ImageView checkInPb;
    /**
     * Assigned once in the constructor. It is hidden by showLoading and shown again by
     * dismissLoading and showFetchDataView.
     */
    private final View checkInLayout;
    private OnTaskViewActionListener onTaskViewActionListener;

    /**
     * Set on detach and cleared on attach. The runnable checks it so that a tick reaching it after
     * detach does nothing and does not reschedule.
     */
    private boolean isDetach = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so ticks run on the
     * thread that built the view.
     */
    private Handler handler = new Handler();
    /**
     * Remaining countdown seconds. Set by render in status 2, decremented by each tick, and
     * checked on attach to decide whether to resume.
     */
    private long countDownDuration;
    private ObjectAnimator rotationAnimator;

    public TaskViewLite(Context context) {
        this(context, null);
    }

    public TaskViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_task_lite, this, true);

        checkInPb = findViewById(R.id.checkInPb);
        checkInLayout = findViewById(R.id.checkInLayout);

        checkInView = findViewById(R.id.checkInView);
        checkInIv = findViewById(R.id.checkInIv);

        nameTv = findViewById(R.id.nameTv);
        nameLayout = findViewById(R.id.nameLayout);
        vThumbnail = findViewById(R.id.thumbnail);
        checkInTv = findViewById(R.id.checkInTv);
        backgroundView = findViewById(R.id.backgroundView);

        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    /**
     * Lazily filled cache. Once it holds a non-empty value, later changes in preferences are not
     * seen by this instance.
     */
    private String serverTimeStamp;

    /**
     * Output is hours and minutes, with any leftover seconds rounding the minutes up. For example,
     * 3725 s is 1 h 2 m 5 s, which becomes 1 h 3 m and "01:03". For 3599 s the minutes round from
     * 59 to 60 and carry over to "01:00". 0 s gives "00:00".
     */
    public static String formatDurationFlexible(long totalSeconds) {
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        // 多一分
        if (seconds > 0) {
            minutes++; // 没到分钟也算一分
            if (minutes == 60) {
                hours++;
                minutes = 0;
            }
        }

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", 0, minutes);
        }
    }

    /**
     * Returns the stored string, or "" when the key is absent. render treats "" as "no countdown".
     */
    private String getServerTimeStamp() {

        if (!TextUtils.isEmpty(serverTimeStamp)) {
            return serverTimeStamp;
        }
        Context context = PromoManager.getInstance().getContext();
        SharedPreferences mPreferences = MarketingSpUtil.getInstance().getDefaultSharedPreference(context);
        serverTimeStamp = mPreferences.getString("serverTimeStamp", "");
        return serverTimeStamp;
    }

    /**
     * checkInTime is used as a time zone ID for the midnight calculation. toString, data and
     * checkInConfig are only passed on to the status 2 exposure event. The listener is kept for
     * the click and countdown callbacks.
     */
    public void render(Task task, final String checkInTime, int which, OnTaskViewActionListener onTaskViewActionListener, CheckInViewModel checkInViewModel, String toString, SpmData data, CheckInConfig checkInConfig) {
        this.onTaskViewActionListener = onTaskViewActionListener;
        // render name
        if (task.prize != null) {
            nameTv.setText(task.prize.prizeName);
        }

        // render thumbnail
        loadThumbnail(task, which);

        // update layout
        if (!(1 == which
                || 2 == which
                || 3 == which)) {
            setPadding(0, UiUtils.getPxFromDp(getContext(), 12), 0, 0);
        } else {
            setPadding(0, 0, 0, 0);
        }

        switch (which) {
            case 0: // checked in
                nameLayout.setBackground(null);
                setTextColor(nameTv, COLOR_NAME_TEXT_STATUS_CHECKINED);
                break;
            case 1: // check in today
                setNameLayoutBackgroundRes();
                checkInView.setVisibility(VISIBLE);
                // This is the only status in render that makes the cell clickable. dismissLoading
                // restores the same listener later.
                setOnClickListener(onClickListener);
                setTextColor(nameTv, COLOR_NAME_TEXT_STATUS_TODAY_CHECKIN);
                setTextColor(checkInTv, COLOR_CHECK_IN_TEXT_STATUS_TODAY_CHECKIN);
                setCheckInLayoutBackgroundColor(checkInView, COLOR_CHECK_IN_LAYOUT_BG_STATUS_NEXT_TODAY);
                break;
            case 4: // pending check in
                nameLayout.setBackground(null);
                setTextColor(nameTv, COLOR_NAME_TEXT_STATUS_PENDING_CHECKIN);
                break;
            case 2: // next check in, counting down to midnight
                if (null != checkInViewModel) {
                    // The exposure event is sent on every render call in status 2, not just once.
                    checkInViewModel.spmExpo("CheckInButton", data, toString, checkInConfig);
                }
                setNameLayoutBackgroundRes();
                checkInIv.setVisibility(VISIBLE);
                ImageLoader.getInstance().loadImage(isLightMode() ? CHECKIN_IV_RES.get(0) : CHECKIN_IV_RES.get(1), checkInIv, null);
                checkInView.setVisibility(VISIBLE);
                // 计算截止时间戳
                final String serverTime = getServerTimeStamp();
                // The stored timestamp is parsed as epoch milliseconds. An empty value yields 0,
                // so the text shows "--:--" and no countdown starts.
                final long seconds = TextUtils.isEmpty(serverTime) ? 0 : secondsUntilMidnightForTimestamp(Long.parseLong(serverTime), checkInTime);
                countDownDuration = seconds;
                if (seconds <= 0) {
                    checkInTv.setText("--:--");
                } else {
                    // 格式化输出
                    String result = formatDurationFlexible(seconds);
                    checkInTv.setText(result);

                    // 开始倒计时
                    startCountDown();
                }
                setTextColor(nameTv, COLOR_NAME_TEXT_STATUS_TODAY_CHECKIN);
                checkInTv.setVisibility(VISIBLE);
                setCheckInLayoutBackgroundColor(checkInView, COLOR_CHECK_IN_LAYOUT_BG_STATUS_NEXT_CHECKIN);
                setTextColor(checkInTv, COLOR_CHECK_IN_TEXT_STATUS_NEXT_CHECKIN);
                break;
            case 3: // checked in today
                setNameLayoutBackgroundRes();
                checkInView.setVisibility(VISIBLE);
                setTextColor(nameTv, COLOR_NAME_TEXT_STATUS_DONE);
                setTextColor(checkInTv, COLOR_CHECK_IN_TEXT_STATUS_DONE);
                checkInTv.setText(UiUtils.getStringWithLocal(getContext(), R.string.checkButtonDoneText));
                // The single-float setTextSize interprets 13 as scaled pixels.
                checkInTv.setTextSize(13);
                ViewUtil.setupTypefaceForView(checkInTv, "bold");
                setCheckInLayoutBackgroundColor(checkInView, COLOR_CHECK_IN_LAYOUT_BG_STATUS_NEXT_DONE);
                break;
            default:
                // Unknown statuses only log, but the name, thumbnail and padding above have
                // already been applied.
                LogUtils.d("TaskViewLite", "no match status");
        }
    }

    public boolean isLightMode() {
        // 0 白天，1 黑夜
        return DarkModeChecker.isLightMode(getContext());
    }

    private void loadThumbnail(Task task, int which) {
        // Statuses 0 and 3 prefer the prize's signThumbnail, and all other statuses prefer its
        // thumbnail. Each falls back to a fixed image when there is no prize or the field is
        // empty.
        if (0 == which || 3 == which) {
            if (task.prize != null && !TextUtils.isEmpty(task.prize.signThumbnail)) {
                ImageLoader.getInstance().loadImage(getContext(), task.prize.signThumbnail, vThumbnail, null);
            } else {
                ImageLoader.getInstance().loadImage(getContext(), "https://cdn.marmot-cloud.com/storage/iquic-mng/dev/APLUS_REWARDS/png/99ee1ed9-3182-495e-9770-52e17ceadc91.png", vThumbnail, null);
            }
            return;
        }

        if (task.prize != null && !TextUtils.isEmpty(task.prize.thumbnail)) {
            ImageLoader.getInstance().loadImage(getContext(), task.prize.thumbnail, vThumbnail, null);
        } else {
            ImageLoader.getInstance().loadImage(getContext(), "https://cdn.marmot-cloud.com/storage/iquic-mng/dev/APLUS_REWARDS/png/7a64debd-a714-4792-83be-b5d13a694013.png", vThumbnail, null);
        }
    }

    /**
     * "UTC" is rewritten to "GMT" because TimeZone.getTimeZone accepts offset IDs such as "GMT+8"
     * and falls back to GMT for IDs it does not recognize. An empty zone uses the device default.
     * Example: at 22:30:15.500 local time, midnight is 5384.5 s away, which truncates to 5384. Any
     * exception is logged and 0 is returned.
     */
    public static long secondsUntilMidnightForTimestamp(long timestamp, String timeZoneStr) {
        try {

            // 1. 创建 Calendar 并设置为指定时间戳
            Calendar now = Calendar.getInstance();

            if (!TextUtils.isEmpty(timeZoneStr)) {
                now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneStr.replace("UTC", "GMT")));
            }

            now.setTimeInMillis(timestamp);
            // Captures the given instant before the time fields are cleared to the start of the
            // day.
            long tomorrowStart = now.getTimeInMillis();
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);

            // 2. 获取明天 00:00:00.000 的时间戳
            // 加1天，设为明天 0:00
            now.add(Calendar.DAY_OF_MONTH, 1);
            long tomorrowTimestamp = now.getTimeInMillis();
            LogUtils.d("TaskViewLite", "#secondsUntilMidnightForTimestamp tomorrowTimestamp = " + tomorrowTimestamp);

            // 3. 计算差值（毫秒），转为秒
            long diffMillis = tomorrowTimestamp - tomorrowStart;
            return diffMillis / 1000; // 向下取整（如 10.9 秒 → 10 秒）
        } catch (Exception e) {
            LogUtils.d("TaskViewLite", "#secondsUntilMidnightForTimestamp e = " + e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Hides the button, starts the spinner and removes the click listener so repeated taps are
     * ignored while loading.
     */
    public void showLoading() {
        checkInLayout.setVisibility(GONE);
        checkInPb.setVisibility(VISIBLE);
        startAnimation(checkInPb);
        setOnClickListener(null);
    }

    public void hidePrizeName() {
        nameTv.setVisibility(GONE);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Relies on layout params already existing, meaning the view has been added to a parent,
        // and on height being an explicit pixel value. Each call subtracts another 18dp.
        layoutParams.height -= UiUtils.getPxFromDp(getContext(), 18);
        setLayoutParams(layoutParams);
    }

    public void dismissLoading() {
        checkInLayout.setVisibility(VISIBLE);
        checkInPb.setVisibility(GONE);
        checkInPb.clearAnimation();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        setOnClickListener(onClickListener);
    }

    /**
     * Restores the button like dismissLoading, but leaves the cell unclickable and shows the
     * claimed text instead.
     */
    public void showFetchDataView() {
        checkInLayout.setVisibility(VISIBLE);
        checkInPb.setVisibility(GONE);
        checkInPb.clearAnimation();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        setOnClickListener(null);
        checkInTv.setText(UiUtils.getStringWithLocal(getContext(), R.string.checkBtnClaimedText));
    }

    public void setCheckInLayoutBackgroundColor(View view, List<String> colors) {
        // mutate gives this view its own copy of the drawable, so setting the color does not
        // change other views that use the same resource.
        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_task_view_lite_btn).mutate();
        gd.setColor(Color.parseColor(colors.get(isLightMode() ? 0 : 1)));
        view.setBackground(gd);
    }
    public void setTextColor(TextView textView, List<String> colors) {
        textView.setTextColor(Color.parseColor(colors.get(isLightMode() ? 0 : 1)));
    }

    public void setNameLayoutBackgroundRes() {
        // The bitmap is applied as the background only on success. On failure the existing
        // background stays.
        ImageLoader.getInstance().loadImageForBackground(isLightMode() ? LAYOUT_BG_RES.get(0) : LAYOUT_BG_RES.get(1), backgroundView, new ImageLoader.LoadImageCallBack() {
            @Override
            public void onSuccess(String uri, Bitmap bitmap) {
                backgroundView.setBackground(new BitmapDrawable(getResources(), bitmap));
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Decrements before checking. For example, with 2 s left the first tick shows "00:01", and the
     * second reaches 0, calls onCompleteCountDown, shows "--:--" and ends the chain.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isDetach){
                return;
            }
            countDownDuration--;
            if (countDownDuration <= 0) {
                if (null != onTaskViewActionListener) {
                    onTaskViewActionListener.onCompleteCountDown();
                }
                checkInTv.setText("--:--");
                return;
            }
            // 格式化输出
            String result = formatDurationFlexible(countDownDuration);
            checkInTv.setText(result);
            startCountDown();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetach = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetach = false;
        // Resumes from the stored remaining count. Nothing is subtracted for the time spent
        // detached.
        if (countDownDuration > 0) {
            startCountDown();
        }
    }

    private void startCountDown() {
        // Each call replaces any queued tick with one. render only starts the chain when the
        // initial count is positive.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * onClick is fired by onClickListener. onCompleteCountDown is fired once, when the status 2
     * countdown reaches zero.
     */
    public interface OnTaskViewActionListener {
        void onClick();
        void onCompleteCountDown();
    }

    /**
     * Attached in status 1 and by dismissLoading, and removed by showLoading and
     * showFetchDataView.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != onTaskViewActionListener) {
                onTaskViewActionListener.onClick();
            }
        }
    };

    private void startAnimation(View view) {
        // One full turn per second, repeated until the animator is cancelled.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();

    }


}
