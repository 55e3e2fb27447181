/*
 * Supplies a RecyclerView with Language rows and reports taps to a listener given by the caller.
 * The list is held by reference and refilled in place by updateData, which then redraws every row
 * through notifyDataSetChanged. A row click stores the tapped adapter position in selectedPosition
 * and passes the matching Language to the listener.
 */
package com.iap.android.translation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.common.log.ACLog;
import com.iap.android.translation.R;
import com.iap.android.translation.result.Language;

import java.util.ArrayList;
import java.util.List;

public class TranslationToolSettingAdapter
        extends RecyclerView.Adapter<TranslationToolSettingAdapter.TranslationToolSettingsViewHolder> {

    private static final String TAG = "TranslationToolSettingAdapter";

    /**
     * Keeps the caller's list itself rather than a copy, so updateData's clear and addAll also
     * change the caller's list; that list must therefore be mutable.
     */
    private List<Language> languageList;
    /**
     * A value of -1 means no row has been tapped yet.
     */
    private int selectedPosition = -1; // 用于跟踪选中的位置，默认为 -1

    // 定义一个接口，用于处理选择事件的回调
    public interface OnItemSelectedListener {
        void onItemSelected(Language language);
    }

    // 接口的实例，用于处理子项的选择事件
    private final OnItemSelectedListener listener;

    // 构造函数初始化适配器数据和监听器
    public TranslationToolSettingAdapter(List<Language> languageList, OnItemSelectedListener listener) {
        this.languageList = languageList;
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        // Reads the list directly, so the constructor must receive a non-null list; getItemCount
        // can run before any updateData call.
        return languageList.size();
    }

    // 更新适配器中的语言列表数据，并通知视图更新
    public void updateData(List<Language> languageList) {
        // Creates a fresh list when none is held, so the clear and addAll below always have a
        // target.
        if(this.languageList == null) {
            this.languageList = new ArrayList<>();
        }
        // Clearing first means a null or empty argument leaves the adapter with no rows rather
        // than keeping the old ones.
        this.languageList.clear();
        if (languageList != null && !languageList.isEmpty()) {
            this.languageList.addAll(languageList);
        }
        ACLog.d(TAG, "updateData: languageList = " + this.languageList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TranslationToolSettingsViewHolder holder, int position) {
        // The click handler reads getAdapterPosition at click time rather than capturing the bound
        // position, so it uses the row's current index even if items moved after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新 selectedPosition 为当前点击项的位置
                selectedPosition = holder.getAdapterPosition();

                // 调用监听器处理选择事件，传递当前选中的语言对象
                listener.onItemSelected(languageList.get(selectedPosition));
            }
        });
        holder.bind(languageList.get(holder.getAdapterPosition()));
    }

    @NonNull
    @Override
    public TranslationToolSettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载子项布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list, parent, false);
        return new TranslationToolSettingsViewHolder(view);
    }



    public static class TranslationToolSettingsViewHolder extends RecyclerView.ViewHolder {

        // 子项布局中的两个 TextView
        private final TextView oriLangTextView;
        private final TextView desLangTextView;

        // ViewHolder 的构造方法
        public TranslationToolSettingsViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化 TextView
            oriLangTextView = itemView.findViewById(R.id.ori_language);
            desLangTextView = itemView.findViewById(R.id.des_language);
        }

        // 绑定数据方法，将 Language 对象中的数据显示到 TextView 上
        public void bind(Language series) {
            oriLangTextView.setText(series.getTargetLangName());
            desLangTextView.setText(series.getTargetLangName());
        }
    }
}
