/*
 * Binds dynamic JSON data onto a view tree that has already been rendered. It walks the tree
 * depth-first and hands each view to binders chosen by type. Each view carries its model under the
 * render_view_model tag. The model's class picks a view binder, and the parent's class picks an
 * optional layout binder. A static block fills both lookup maps and creates the single instance.
 * For each view the data is merged into the model first, then the layout binder runs, then the
 * view binder.
 */
package com.alipay.plus.tiny.dynamic.widget.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IDataBinder;
import com.alipay.plus.tiny.dynamic.widget.api.ui.ILayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportFlexLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportRelativeLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.component.IUiLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.AbsoluteViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.ButtonViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.FlexViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.GridViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.ImageViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.LineViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.MoneyViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.TextViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.layout.AbsoluteLayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.layout.FlexLayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;

import java.util.HashMap;
import java.util.Map;

public class DataBindService {
    /**
     * Keyed by the exact runtime class of the model, since lookup uses getClass(); a subclass of a
     * registered model finds no binder and is skipped.
     */
    private static final Map<Class<? extends BaseViewModel>, IDataBinder> sViewDataBinderMap = new HashMap<>();
    /**
     * Keyed by the exact class of the parent ViewGroup, so only children of these two containers
     * get layout-level binding.
     */
    private static final Map<Class<? extends ViewGroup>, ILayoutDataBinder> sLayoutDataBinderMap = new HashMap<>();
    private static DataBindService sInstance;

    static {
        sViewDataBinderMap.put(TextViewModel.class, new TextViewDataBinder());
        sViewDataBinderMap.put(ImageViewModel.class, new ImageViewDataBinder());
        sViewDataBinderMap.put(FlexViewModel.class, new FlexViewDataBinder());
        sViewDataBinderMap.put(AbsoluteViewModel.class, new AbsoluteViewDataBinder());
        sViewDataBinderMap.put(ButtonViewModel.class, new ButtonViewDataBinder());
        sViewDataBinderMap.put(GridViewModel.class, new GridViewDataBinder());
        sViewDataBinderMap.put(MoneyViewModel.class, new MoneyViewDataBinder());
        sViewDataBinderMap.put(LineViewModel.class, new LineViewDataBinder());

        sLayoutDataBinderMap.put(HwRatioSupportFlexLayout.class, new FlexLayoutDataBinder());
        sLayoutDataBinderMap.put(HwRatioSupportRelativeLayout.class, new AbsoluteLayoutDataBinder());

        // Assigned inside the static block after both maps are filled, so getInstance returns this
        // object once the class is loaded.
        sInstance = new DataBindService();

    }

    private DataBindService() {
    }

    public static DataBindService getInstance() {
        return sInstance;
    }


    private void internalBindData(Context context, ViewGroup parentView, View view, JSONObject dynamicData) {
        if (view == null) {
            return;
        }

        // The model must have been attached as a tag during rendering; views without one are left
        // untouched.
        BaseViewModel baseViewModel = (BaseViewModel) view.getTag(R.id.render_view_model);
        if (baseViewModel == null) {
            return;
        }

        Log.d("WidgetRender", "view: " + view + ", dynamicData: " + dynamicData + ", baseViewModel: " + baseViewModel);

        // The root call usually has no parent, so the root gets only view binding and no layout
        // binding.
        ILayoutDataBinder layoutDataBinder = parentView != null ? sLayoutDataBinderMap.get(parentView.getClass()) : null;
        IDataBinder viewDataBinder = sViewDataBinderMap.get(baseViewModel.getClass());

        // All three must be present; if any is null, the model is not merged and neither binder
        // runs.
        if (viewDataBinder != null && context != null && dynamicData != null) {
            // Merging happens before both binders so that each of them reads the combined model
            // rather than the static one.
            ModelUtil.combineDynamicData(baseViewModel, dynamicData);
            if (layoutDataBinder != null) {
                // Layout binding runs before view binding, so parent-specific layout settings are
                // applied first.
                layoutDataBinder.bind(context, parentView, view, baseViewModel, dynamicData);
            }
            viewDataBinder.bind(context, view, baseViewModel, dynamicData);
        }
    }

    /**
     * Post-order traversal: children are bound, with this view as their parent, before the view
     * itself. For example, a flex layout holding two texts binds text1, then text2, then the flex
     * layout with its own parent.
     */
    public void bindData(Context context, ViewGroup parentView, View view, JSONObject dynamicData){
        // Only IUiLayout views are descended into, and they are cast to ViewGroup; plain
        // ViewGroups such as the ones inside components are not walked.
        if (view instanceof IUiLayout) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childView = group.getChildAt(i);
                bindData(context, group, childView, dynamicData);
            }
        }
        internalBindData(context, parentView, view, dynamicData);
    }

}
