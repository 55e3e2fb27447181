/*
 * Shows the outcome of an inspection report for the mini app found by a start token, and lets the
 * user exit that app or retry the upload. onCreate reads the token, stage code, error message and
 * error code from the intent, registers for theme changes and builds the views. refreshResult then
 * chooses the icon, texts, visibility and button actions from stageCode, using the success and
 * failure counts from the app's inspect manager. retryUpload shows a loading dialog, and each
 * callback writes a new stageCode (and sometimes the error fields) before calling refreshResult
 * again, so these fields are state shared between the callbacks and the rendering.
 */
package com.alibaba.griver.core.inspection;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.ui.StatusBarUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.core.ui.activity.GriverBaseViewActivity;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.GriverThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

public class GriverInspectResultActivity extends GriverBaseViewActivity implements ConfigurationCallback {
    public static final String KEY_START_TOKEN = "key_start_token";
    public static final String KEY_STAGE_CODE = "key_report_stage_code";
    public static final String KEY_ERR_MESSAGE = "key_show_err_message";
    public static final String KEY_ERR_CODE = "key_show_err_code";
    /**
     * Read from the intent, -1 when the extra is absent; refreshResult, exitApp and retryUpload
     * each do nothing unless it is greater than 0.
     */
    public long startToken;
    /**
     * Stays -1 until read from the intent; refreshResult renders only 1000, 1002, 1003 and 1004,
     * so any other value leaves the layout as inflated.
     */
    public int stageCode = -1;
    /**
     * Both error fields start from the intent and are overwritten by the retry callbacks;
     * errorCode decides whether stages 1002 and 1003 offer a retry.
     */
    public String errorMessage;
    public String errorCode;
    /**
     * Created on the first showLoading call and reused for later retries.
     */
    public GRVInspectLoadingDialog loadingDialog;
    public View backgroundView;
    public TextView titleView;
    public ImageView iconView;
    public TextView messageView;
    public View uploadResultView;
    public TextView successView;
    public TextView abnormalView;
    public TextView buttonView;
    public TextView closeView;

    /**
     * Must run after setContentView, because every lookup reads the inflated layout; it ends with
     * refreshResult, so the first render uses the intent values that onCreate has already stored.
     */
    private void initViews() {
        backgroundView = findViewById(R.id.ll_inspection_bg);
        titleView = (TextView) findViewById(R.id.tv_diagnostic_result_title);
        iconView = (ImageView) findViewById(R.id.iv_diagnostic_result_icon);
        messageView = (TextView) findViewById(R.id.tv_diagnostic_result_message);
        uploadResultView = findViewById(R.id.ll_inspection_upload_result);
        successView = (TextView) findViewById(R.id.tv_diagnostic_result_success);
        abnormalView = (TextView) findViewById(R.id.tv_diagnostic_result_abnormal);
        buttonView = (TextView) findViewById(R.id.tv_diagnostic_result_button);
        closeView = (TextView) findViewById(R.id.tv_diagnostic_result_close);
        ViewGroup.LayoutParams buttonParams = buttonView.getLayoutParams();
        // Each of the two buttons takes half the display width, e.g. 540 px each on a 1080 px wide
        // screen.
        buttonParams.width = getResources().getDisplayMetrics().widthPixels / 2;
        buttonView.setLayoutParams(buttonParams);

        ViewGroup.LayoutParams closeParams = closeView.getLayoutParams();
        closeParams.width = getResources().getDisplayMetrics().widthPixels / 2;
        closeView.setLayoutParams(closeParams);

        // applyUiMode requests a fullscreen layout, so the status bar height is added to the top
        // padding to keep the content below the status bar.
        backgroundView.setPaddingRelative(backgroundView.getPaddingStart(),
                backgroundView.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this),
                backgroundView.getPaddingEnd(), backgroundView.getPaddingBottom());
        // Has to come after the view lookups, since applyUiMode writes colours and backgrounds to
        // those fields.
        applyUiMode(GriverThemeManager.getMode());

        // On API 35 and later, the left, right and bottom padding follow the window insets, while
        // the top padding set above is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            backgroundView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                    view.setPadding(windowInsets.getSystemWindowInsetLeft(), view.getPaddingTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getStableInsetBottom());
                    return windowInsets;
                }
            });
        }

        refreshResult();
    }

    /**
     * Rebuilds the screen from stageCode, errorCode and errorMessage; it runs once from initViews
     * and again from each retry callback. Each branch sets visibility and both click listeners
     * afresh, so nothing from an earlier state stays active. Any exception, such as a failed
     * manager lookup, is logged and the screen keeps what it showed before.
     */
    public final void refreshResult() {
        if (startToken > 0) {
            try {
                // The app and its manager are looked up by token on every refresh instead of being
                // kept in a field.
                GRVAppInspectManager manager = GRVAppInspectManager.getManager(RVProxy.get(AppManager.class).findAppByToken(startToken));
                // first is the count of successful uploads and second the failures; both are
                // unboxed into ints, so a null part would end in the catch below.
                Pair<Integer, Integer> result = manager.checkUploadResult();
                int success = result.first;
                int fail = result.second;
                // 1000: report succeeded
                if (stageCode == 1000) {
                    // The figure shown is the total of both counts, e.g. 3 successes and 1 failure
                    // show 4, wrapped in colour tags that Html.fromHtml renders.
                    messageView.setText(Html.fromHtml(String.format(getString(R.string.griver_inspect_result_message_pattern), "<font color=\"#0A5AFF\">", String.valueOf(success + fail), "</font>")));
                    uploadResultView.setVisibility(View.GONE);
                    iconView.setImageResource(R.drawable.griver_image_inspection_status_success);
                    buttonView.setText(getString(R.string.griver_inspect_result_exit));
                    closeView.setVisibility(View.GONE);
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitApp();
                        }
                    });
                    // Close is hidden and its listener cleared, leaving the main button, which now
                    // exits, as the only action.
                    closeView.setOnClickListener(null);
                // 1004: some images failed to upload
                }else if (stageCode == 1004) {
                    // Uses the same total as the success case; the fourth and fifth arguments are
                    // bold tags for the pattern to wrap text in.
                    String pattern = String.format(getString(R.string.griver_inspect_result_message_failed_pattern), "<font color=\"#0A5AFF\">", String.valueOf(success + fail), "</font>", "<strong>", "</strong>");

                    messageView.setText(Html.fromHtml(pattern));
                    uploadResultView.setVisibility(View.VISIBLE);
                    // Here the counts are also shown apart, e.g. 3 in the success line and 1 in
                    // the failure line.
                    successView.setText(String.format(getString(R.string.griver_inspect_result_success_pattern), String.valueOf(success)));
                    abnormalView.setText(String.format(getString(R.string.griver_inspect_result_failed_pattern), String.valueOf(fail)));
                    iconView.setImageResource(R.drawable.griver_image_inspection_status_warning);
                    buttonView.setText(getString(R.string.griver_inspect_result_retry));
                    closeView.setVisibility(View.VISIBLE);
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retryUpload();
                        }
                    });
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitApp();
                        }
                    });
                // 1002: report failed, 1003: getting the parameters failed
                }else if (stageCode == 1002 || stageCode == 1003) {
                    iconView.setImageResource(R.drawable.griver_image_inspection_status_fail);
                    uploadResultView.setVisibility(View.GONE);
                    // These three codes, compared ignoring case, get an exit button only and no
                    // retry; a null errorCode matches none of them and takes the retry branch.
                    if ("INSPECTION_STATUS_ILLEGAL_SUBMITTED".equalsIgnoreCase(errorCode) || "INSPECTION_STATUS_ILLEGAL_CANCELED".equalsIgnoreCase(errorCode) || "CURRENT_TENANT_NOT_SUPPORT_INSPECTION".equalsIgnoreCase(errorCode)) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            // The field itself is replaced by the default string, so any later
                            // refresh shows the same default.
                            errorMessage = getString(R.string.griver_inspect_rpc_error_default);
                        }
                        messageView.setText(errorMessage);
                        buttonView.setText(getString(R.string.griver_inspect_result_exit));
                        closeView.setVisibility(View.GONE);
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitApp();
                            }
                        });
                        closeView.setOnClickListener(null);

                    } else {
                        // Every other error code offers retry on the main button and exit on the
                        // close button.
                        messageView.setText(Html.fromHtml(String.format(getString(R.string.griver_inspect_result_failed_retry), "<strong>", "</strong>")));
                        buttonView.setText(Html.fromHtml("<strong>" + getString(R.string.griver_inspect_result_retry) + "</strong>"));
                        closeView.setVisibility(View.VISIBLE);
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                retryUpload();
                            }
                        });
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitApp();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                GriverLogger.e("GriverInspectResultActivity", "mini app exit fail");
            }

        }
    }

    /**
     * Finishes this screen first and then exits the mini app found by the token; any exception
     * from the lookup or the exit is logged, and the screen is still finishing.
     */
    public final void exitApp() {
        if (startToken > 0) {
            try {
                finish();
                App app = RVProxy.get(AppManager.class).findAppByToken(startToken);
                app.exit();

            } catch (Exception e) {
                GriverLogger.e("GriverInspectResultActivity", "mini app exit fail");
            }

        }
    }

    /**
     * Does nothing if showLoading has never run.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the loading dialog and asks the app's inspect manager to retry, then maps each outcome
     * to a stage code: parameter failure to 1003, success to 1000, report failure to 1002, image
     * upload failure to 1004. Every callback dismisses the dialog before refreshing the screen.
     */
    public final void retryUpload() {
        if (startToken > 0) {
            try {
                App app = RVProxy.get(AppManager.class).findAppByToken(startToken);
                showLoading();
                GRVAppInspectManager manager = GRVAppInspectManager.getManager(app);
                manager.retry(new GRVInspectReportCallback() {
                    @Override
                    public void onGetParamFailed(String error, String errorMessage) {
                        GriverLogger.e("GriverInspectResultActivity", "retry getafts failed:error=" + error + " errorMessage=" + errorMessage);
                        dismissLoading();
                        stageCode = 1003;
                        errorCode = error;
                        // Qualified with the outer instance because the callback parameter named
                        // errorMessage hides the field.
                        GriverInspectResultActivity.this.errorMessage = errorMessage;
                        refreshResult();
                    }

                    @Override
                    public void onSuccess() {
                        GriverLogger.e("GriverInspectResultActivity", "retry report success");
                        dismissLoading();
                        stageCode = 1000;
                        refreshResult();
                    }

                    @Override
                    public void onReportFailed(String error, String errorMessage) {
                        GriverLogger.e("GriverInspectResultActivity", "retry report failed:error=" + error + " errorMessage=" + errorMessage);
                        dismissLoading();
                        stageCode = 1002;
                        errorCode = error;
                        GriverInspectResultActivity.this.errorMessage = errorMessage;
                        refreshResult();
                    }

                    @Override
                    public void onUploadImageFailed(String error, String errorMessage) {
                        GriverLogger.e("GriverInspectResultActivity", "retry uploadImage failed:error=" + error + " errorMessage=" + errorMessage);
                        dismissLoading();
                        // Image upload failures leave errorCode and errorMessage as they were; the
                        // 1004 branch of refreshResult does not read them.
                        stageCode = 1004;
                        refreshResult();
                    }
                });
            } catch (Exception e) {
                GriverLogger.e("GriverInspectResultActivity", "mini app exit fail");
            }

        }
    }

    /**
     * The dialog and its tip text are set up once; later calls only show the same dialog again.
     */
    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new GRVInspectLoadingDialog(this);
            loadingDialog.setTips(getString(R.string.griver_inspect_toast_loading));
        }
        loadingDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode mode) {
        // Skipped while the activity is finishing.
        if (!isFinishing()) {
            applyUiMode(mode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.griver_inspection_activity_result);
        // Missing extras leave both values at -1, so refreshResult renders nothing and the buttons
        // do nothing.
        startToken = getIntent().getLongExtra(KEY_START_TOKEN, -1);
        stageCode = getIntent().getIntExtra(KEY_STAGE_CODE, -1);
        errorMessage = getIntent().getStringExtra(KEY_ERR_MESSAGE);
        errorCode = getIntent().getStringExtra(KEY_ERR_CODE);

        // Paired with the removal in onDestroy so the theme manager stops calling back this
        // activity once it is gone.
        GriverThemeManager.getThemeManager().addConfigurationCallback(this);
        // Runs after the extras are stored, because initViews ends by rendering them.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GriverThemeManager.getThemeManager().removeConfigurationCallback(this);
    }

    /**
     * Switches the status bar icons, window bars and every themed colour and background between
     * day and night resources. It runs from initViews and on each theme change; a failure to load
     * any resource is logged and the rest of the calls in the try are skipped.
     */
    public final void applyUiMode(UiMode uiMode) {
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (!UiMode.isNight(uiMode)) {
                // Only day mode asks for dark status bar icons; both modes lay out fullscreen,
                // which is why initViews pads the top by the status bar height.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.setStatusBarColor(DayNightResUtil.getColor(this, R.color.griver_container_background_color, R.color.griver_container_background_color_night));
            backgroundView.setBackgroundColor(DayNightResUtil.getColor(this, R.color.griver_container_background_color, R.color.griver_container_background_color_night));

            titleView.setTextColor(DayNightResUtil.getColor(this, R.color.griver_text_color, R.color.griver_text_color_night));

            messageView.setTextColor(DayNightResUtil.getColor(this, R.color.griver_text_color, R.color.griver_text_color_night));
            closeView.setTextColor(DayNightResUtil.getColor(this, R.color.griver_text_color, R.color.griver_text_color_night));

            buttonView.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.griver_core_inspection_result_button_bg, R.drawable.griver_core_inspection_result_button_bg_night));
            closeView.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.griver_core_inspection_result_cancel_bg, R.drawable.griver_core_inspection_result_cancel_bg_night));

            DayNightResUtil.setWindowAndNavBarColor(this, DayNightResUtil.getColor(this, R.color.griver_container_background_color, R.color.griver_container_background_color_night));
        } catch (Exception e) {
            GriverLogger.e("GriverInspectResultActivity", "getResource failed" + e.getMessage());
        }
    }
}
