/*
 * Bundles what an action sheet needs: the host activity held weakly, the rows, their text color,
 * an optional title and an optional destructive-row index.
 */
package com.alibaba.griver.api.ui.actionsheet;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 页面底部弹出的模型对话框
 */
public class GriverActionSheetParam implements Serializable {

    private static final long serialVersionUID = -2609733046873695675L;

    /**
     * The activity is held weakly, so it can be collected while this object lives, and get() may
     * then return null.
     */
    @NonNull
    public WeakReference<Activity> activityWeakReference;

    /**
     * 列表文字颜色
     */
    @NonNull
    public String itemColor;

    /**
     * 标题
     */
    public String title;

    /**
     * 指定哪个动作是危险动作,值为ActionItems的数组下标
     */
    public Integer destructiveBtnIndex;

    @NonNull
    public List<GriverActionSheetItem> items;

}
