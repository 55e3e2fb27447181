/*
 * UiCreateService.create looks up the creator registered for the model's runtime class and hands
 * it the service itself, along with the context, scope id and action handler. For flex and
 * absolute models, ViewUiCreator's internalCreate builds the container and calls create again for
 * each child, so the tree is built depth-first with the same scope id and handler at every level.
 * Grid models go to GridUiCreator instead. The creator map is filled once in the private
 * constructor and only read afterwards.
 */
package com.alipay.plus.tiny.dynamic.widget.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportButton;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportFlexLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportMoneyView;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportRelativeLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.BaseUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.GridUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that creates the view tree of a model: the creator is chosen by the model's exact
 * class, and a container's child models are created and added in order.
 */
public class UiCreateService {
    private static final UiCreateService sInstance = new UiCreateService();
    /**
     * Keyed by exact class: a subclass of a registered model finds no entry and create throws.
     */
    private final Map<Class<? extends BaseViewModel>, IUiCreator> mCreatorMap = new HashMap<>();

    /**
     * Makes the bare view for a model; the constructor passes view constructor references such as
     * TextView::new.
     */
    private interface ViewFactory {
        View make(Context context);
    }

    /**
     * One creator class serves all map entries except the grid one; only the factory differs.
     */
    private static class ViewUiCreator<T extends BaseViewModel> extends BaseUiCreator<T> {
        private final ViewFactory factory;

        ViewUiCreator(ViewFactory factory) {
            this.factory = factory;
        }

        @Override
        protected View internalCreate(UiCreateService service, Context context, T viewModel, String scopeId, IActionHandler actionHandler) throws Exception {
            View view = factory.make(context);
            // Only flex and absolute models carry children; every other model yields null and gets
            // a leaf view.
            List<BaseViewModel> children = viewModel instanceof FlexViewModel ? ((FlexViewModel) viewModel).views
                    : viewModel instanceof AbsoluteViewModel ? ((AbsoluteViewModel) viewModel).views : null;
            if (children != null) {
                // The cast holds because both container models map to ViewGroup factories; a child
                // that fails to build throws out of the whole call, abandoning the partly built
                // parent.
                for (BaseViewModel child : children) {
                    ((ViewGroup) view).addView(service.create(context, child, scopeId, actionHandler));
                }
            }
            return view;
        }
    }

    private UiCreateService() {
        mCreatorMap.put(TextViewModel.class, new ViewUiCreator<TextViewModel>(TextView::new));
        mCreatorMap.put(ImageViewModel.class, new ViewUiCreator<ImageViewModel>(ImageView::new));
        mCreatorMap.put(FlexViewModel.class, new ViewUiCreator<FlexViewModel>(HwRatioSupportFlexLayout::new));
        mCreatorMap.put(AbsoluteViewModel.class, new ViewUiCreator<AbsoluteViewModel>(HwRatioSupportRelativeLayout::new));
        mCreatorMap.put(ButtonViewModel.class, new ViewUiCreator<ButtonViewModel>(HwRatioSupportButton::new));
        mCreatorMap.put(GridViewModel.class, new GridUiCreator());
        mCreatorMap.put(MoneyViewModel.class, new ViewUiCreator<MoneyViewModel>(HwRatioSupportMoneyView::new));
        mCreatorMap.put(LineViewModel.class, new ViewUiCreator<LineViewModel>(View::new));
    }

    public static UiCreateService getInstance() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public View create(Context context, BaseViewModel viewModel, String scopeId, IActionHandler actionHandler) throws Exception {
        // A null model throws NullPointerException here before any lookup.
        IUiCreator creator = mCreatorMap.get(viewModel.getClass());
        // For example, a model type with no put in the constructor ends here, reported by its
        // viewType string.
        if (creator == null) {
            throw new Exception("no view creator for " + viewModel.viewType);
        }
        return creator.create(this, context, viewModel, scopeId, actionHandler);
    }
}
