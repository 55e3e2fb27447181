/*
 * Shows a settings screen with a switch that turns a translation tool on or off and, while it is
 * on, a list of languages loaded through the view model. On creation, initView binds the views,
 * attaches an adapter to the RecyclerView, starts observing the view model's language list, and
 * reads the saved switch state from SPManager to decide whether to fetch the list or hide it. Each
 * emitted list goes through initData, which picks between the list and the error view and hides
 * everything while the switch is off. Toggling the switch saves the new state and sends a local
 * "translate-action" broadcast carrying a status code, so other components can react.
 */
package com.iap.android.translation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.common.log.ACLog;
import com.iap.android.translation.adapter.TranslationToolSettingAdapter;
import com.iap.android.translation.result.Language;
import com.iap.android.translation.utils.SPManager;
import com.iap.android.translation.viewModel.TranslationToolSettingViewModel;

import java.util.ArrayList;
import java.util.List;

public class TranslationToolSettingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    // Adapter
    private TranslationToolSettingAdapter adapter;

    // ViewModels
    private final TranslationToolSettingViewModel viewModel = new TranslationToolSettingViewModel();

    // ProgressBar 用于加载
    private ProgressBar loadingView;

    // 语言列表的父 Layout
    private LinearLayout languageBox;

    // RecyclerView 显示语言列表
    private RecyclerView recyclerView;

    // TextView 显示错误信息
    private TextView errorView;

    private static final String TAG = "TranslationToolSettingActivity";

    // Switch 开关
    private SwitchCompat switchCompat;

    // 初始化视图方法
    private void initView() {
        // The layout's own back control reuses the system back behaviour rather than finishing the
        // activity directly.
        findViewById(R.id.setting_back).setOnClickListener(v -> onBackPressed());
        languageBox = findViewById(R.id.languageList);
        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.recycler_view);
        errorView = findViewById(R.id.error_view);
        switchCompat = findViewById(R.id.tool_switch);

        // 初始化 adapter 并设置。初始化项为空，且提供 onItemSelected 的实现，以响应子项的选择事件。
        adapter = new TranslationToolSettingAdapter(new ArrayList<>(),language -> Toast.makeText(this, language.getTargetLang(), Toast.LENGTH_SHORT).show());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 从 ViewModel 中提前观察数据，并更新 UI
        viewModel.languageList.observe(this, new Observer<List<Language>>() {
            @Override
            public void onChanged(List<Language> languages) {
                ACLog.d(TAG,"languageList changed");
                // languageBox 将其设置为可见状态，UI 需要显示列表
                languageBox.setVisibility(View.VISIBLE);

                initData(languages);
            }
        });

        // 根据 SP 存储的工具开关状态，获取翻译列表或切换开关 UI。
        if (SPManager.getTranslationStatus(this)) {
            viewModel.fetchLanguageList();
        } else {
            // 隐藏 languageBox
            languageBox.setVisibility(View.GONE);

            // 设置开关为关闭状态。
            switchCompat.setChecked(false);
        }
        // The listener is attached after setChecked(false), so restoring the saved state does not
        // fire onCheckedChanged, which would toast, broadcast and save the status again.
        switchCompat.setOnCheckedChangeListener(this);
    }

    // 根据语言列表初始化 UI。
    private void initData(List<Language> languageList) {
        // A list that arrives while the tool is off is dropped, and the box that onChanged just
        // made visible is hidden again.
        if (!switchCompat.isChecked()) {
            // 隐藏 languageBox
            languageBox.setVisibility(View.GONE);
            return;
        }

        // A null list and an empty list are handled the same way: the loading view is hidden and
        // the error view is shown in place of the rows.
        if (languageList != null && !languageList.isEmpty()) {
            ACLog.d(TAG, "languageList is not null");
            // 更新 adapter 中的数据
            adapter.updateData(languageList);
            // 隐藏加载视图
            loadingView.setVisibility(View.GONE);
            // 显示语言列表
            recyclerView.setVisibility(View.VISIBLE);
            // 隐藏错误视图
            errorView.setVisibility(View.GONE);
        } else {
            ACLog.d(TAG, "languageList is null");
            // 隐藏加载视图
            loadingView.setVisibility(View.GONE);
            // 隐藏语言列表
            recyclerView.setVisibility(View.GONE);
            // 显示错误视图
            errorView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The on and off branches differ only in the toast text, box visibility, the status code
        // (1000 for on, 1001 for off) and the saved flag; receivers of "translate-action" must use
        // the same action name and codes.
        if (isChecked) {
            // 提示翻译工具已开启
            Toast.makeText(this, "Translation tool open", Toast.LENGTH_SHORT).show();

            // 重新获取语言列表并设置
            viewModel.fetchLanguageList();

            // 显示 languageBox
            languageBox.setVisibility(View.VISIBLE);

            // 发送广播以开启翻译工具
            Intent intent = new Intent("translate-action");
            intent.putExtra("status",1000);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            // 保存开关状态
            SPManager.saveTranslationStatus(getApplicationContext(),true);
        } else {
            // 提示翻译工具已关闭
            Toast.makeText(this, "Translation tool close", Toast.LENGTH_SHORT).show();

            // 隐藏 languageBox
            languageBox.setVisibility(View.GONE);

            // 发送广播以关闭翻译工具
            Intent intent = new Intent("translate-action");
            intent.putExtra("status",1001);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            // 保存开关状态
            SPManager.saveTranslationStatus(getApplicationContext(),false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the layout supplies its own header with the
        // setting_back control.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.translation_tool_activity);
        // initView must run after setContentView, since every findViewById call inside it needs
        // the inflated layout.
        initView();
    }
}
