/*
 * Lets the user pick which snapshot records of a mini app to keep, shown in a three-column grid,
 * and passes the picked records to the result listener held by the app's inspect manager. onCreate
 * finds the app from the intent token, loads every record from its inspect manager and builds the
 * views; the adapter reports taps and check changes back through OnItemListener. The checked state
 * lives on each record, so the counts and the final selection are rebuilt by scanning
 * snapshotRecords each time. The theme callback is registered in onCreate and removed in
 * onDestroy.
 */
package com.alibaba.griver.core.inspection;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.ui.StatusBarUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.ToastUtils;
import com.alibaba.griver.core.ui.activity.GriverBaseViewActivity;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.GriverThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

import java.util.ArrayList;

public class GriverInspectSelectActivity extends GriverBaseViewActivity implements ConfigurationCallback, GRVInspectSelectImageAdapter.OnItemListener{
    public static final String KEY_START_TOKEN = "key_start_token";
    /**
     * Found once in onCreate and used again by setSelectResult to reach the same manager.
     */
    public App app;
    public LinearLayout bgLayout;
    public ImageView backView;
    public TextView titleView;
    public TextView applyView;
    public TextView nextView;
    /**
     * The same list is handed to the adapter, and its records carry the checked flags that
     * getCheckedRecords reads; when it is null every count is zero.
     */
    public ArrayList<GRVSnapshotRecord> snapshotRecords;

    private void initViews() {
        bgLayout = (LinearLayout) findViewById(R.id.ll_select_bg);
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.rl_select_title_bar);
        // The status bar height is added to the title bar's top padding because applyUiMode lays
        // the window out fullscreen.
        titleBar.setPaddingRelative(titleBar.getPaddingStart(),
                titleBar.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this),
                titleBar.getPaddingEnd(), titleBar.getPaddingBottom());
        backView = (ImageView) findViewById(R.id.iv_inspection_select_back);
        titleView = (TextView) findViewById(R.id.tv_inspection_select_title);
        RecyclerView imageList = (RecyclerView) findViewById(R.id.rv_inspection_select_image);
        applyView = (TextView) findViewById(R.id.tv_inspection_select_apply);
        nextView = (TextView) findViewById(R.id.tv_inspection_select_next);

        imageList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        GRVInspectSelectImageAdapter adapter = new GRVInspectSelectImageAdapter(this, snapshotRecords);
        // Item spacing is 2 dp converted to pixels for the screen density.
        imageList.addItemDecoration(new GriverItemDecoration(DimensionUtil.dip2px(this, 2f), true, 0));
        adapter.setListener(this);
        imageList.setAdapter(adapter);
        ArrayList<GRVSnapshotRecord> savedRecords = getCheckedRecords();
        // The checked count goes in first and the total second, e.g. 2 and 9 when two of nine
        // records start checked.
        applyView.setText(String.format(getString(R.string.griver_inspect_select_pattern), String.valueOf(savedRecords.size()), String.valueOf(getImageCount())));
        // Next starts disabled when no record is checked.
        nextView.setEnabled(!savedRecords.isEmpty());
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is finished first, then the records checked at that moment go to the
                // listener.
                finish();
                setSelectResult(getCheckedRecords());
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On API 35 and later, the left, right and bottom padding follow the window insets while
        // the top padding is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            bgLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                    view.setPadding(windowInsets.getSystemWindowInsetLeft(), view.getPaddingTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getStableInsetBottom());
                    return windowInsets;
                }
            });
        }

        applyUiMode(GriverThemeManager.getMode());
    }

    /**
     * Returns 0 when the manager gave no list.
     */
    public final int getImageCount() {
        if (snapshotRecords != null) {
            return snapshotRecords.size();
        }
        return 0;
    }

    /**
     * Builds a new list on every call from the records whose checked flag is set, in grid order;
     * it returns an empty list rather than null.
     */
    public final ArrayList<GRVSnapshotRecord> getCheckedRecords() {
        ArrayList<GRVSnapshotRecord> savedRecords = new ArrayList<>();
        if (snapshotRecords != null) {
            for (GRVSnapshotRecord record : snapshotRecords) {
                if (record.isChecked()) {
                    savedRecords.add(record);
                }
            }
        }
        return savedRecords;
    }
    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode uiMode) {
        if (!isFinishing()) {
            applyUiMode(uiMode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.griver_inspection_activity_select);
        // A missing token is looked up as -1.
        long startToken = getIntent().getLongExtra(KEY_START_TOKEN, -1);
        app = RVProxy.get(AppManager.class).findAppByToken(startToken);
        GRVAppInspectManager manager = GRVAppInspectManager.getManager(app);
        // These records become the grid's data and the base for every count on this screen.
        snapshotRecords = manager.getAllImages();

        GriverThemeManager.getThemeManager().addConfigurationCallback(this);
        // Runs after snapshotRecords is loaded, since the adapter and the count label are built
        // from it.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GriverThemeManager.getThemeManager().removeConfigurationCallback(this);

    }

    @Override
    public void onItemClick(int position) {
        try {
            // The position indexes snapshotRecords directly, so the adapter's order must match
            // this list; a bad index or a null list is caught and logged.
            GRVSnapshotRecord record = snapshotRecords.get(position);
            GRVInspectPreviewDialog previewDialog = new GRVInspectPreviewDialog(this, record);
            previewDialog.show();
        } catch (Exception e) {
            GriverLogger.e("GriverInspectSelectActivity", "preview failed" + e.getMessage());
        }
    }

    @Override
    public void onItemChecked(boolean isChecked, int position) {
        try {
            ArrayList<GRVSnapshotRecord> savedRecords = getCheckedRecords();
            applyView.setText(String.format(getString(R.string.griver_inspect_select_pattern), String.valueOf(savedRecords.size()), String.valueOf(getImageCount())));
            if (savedRecords.isEmpty()) {
                String text = getString(R.string.griver_inspect_select_null_toast);
                ToastUtils.showToast(getApplicationContext(), text, Toast.LENGTH_LONG);
                nextView.setEnabled(false);
            } else {
                nextView.setEnabled(true);
            }
        } catch (Exception e) {
            GriverLogger.e("GriverInspectSelectActivity", "select image failed" + e.getMessage());
        }

    }
    /**
     * Does nothing when the app's inspect manager has no listener set.
     */
    public void setSelectResult(ArrayList<GRVSnapshotRecord> records) {
        GRVInspectManager.ActivityResultListener listener = GRVAppInspectManager.getManager(app).getActivityResultListener();
        if (listener != null) {
            listener.onActivityResult(records);
        }
    }

    /**
     * Same day and night switch as the result screen, plus the back icon changes between its day
     * and night drawables; a resource failure is logged and the remaining calls are skipped.
     */
    private void applyUiMode(UiMode uiMode) {
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (!UiMode.isNight(uiMode)) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.setStatusBarColor(DayNightResUtil.getColor(this, R.color.griver_container_background_color, R.color.griver_container_background_color_night));
            bgLayout.setBackgroundColor(DayNightResUtil.getColor(this, R.color.griver_container_background_color, R.color.griver_container_background_color_night));
            backView.setImageResource(DayNightResUtil.getDrawableId(R.drawable.griver_ui_ic_header_back, R.drawable.griver_ui_ic_header_back_night));
            titleView.setTextColor(DayNightResUtil.getColor(this, R.color.griver_text_color, R.color.griver_text_color_night));
            applyView.setTextColor(DayNightResUtil.getColor(this, R.color.griver_text_color, R.color.griver_text_color_night));

            DayNightResUtil.setWindowAndNavBarColor(this, DayNightResUtil.getColor(this, R.color.griver_container_background_color, R.color.griver_container_background_color_night));
        } catch (Exception e) {
            GriverLogger.e("GriverInspectSelectActivity", "getResource failed" + e.getMessage());
        }
    }
}
