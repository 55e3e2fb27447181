/*
 * One serializable action-sheet row, holding its required text and an optional badge whose kind
 * defaults to none.
 */
package com.alibaba.griver.api.ui.actionsheet;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 页面底部弹出的模型对话框
 */
public class GriverActionSheetItem implements Serializable{

    private static final long serialVersionUID = -374466651200642919L;

    /**
     * Preset to NONE, so a new item has a non-null badge kind even when the caller never sets one.
     */
    @NonNull
    public GriverBadgeEnum badgeType = GriverBadgeEnum.NONE;

    /**
     * 动作名称
     */
    @NonNull
    public String itemText;

    /**
     * 角标文本
     */
    public String badgeText;

}
