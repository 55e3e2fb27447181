/*
 * Contract for building the Android view of one model class; UiCreateService holds one
 * implementation per class.
 */
package com.alipay.plus.tiny.dynamic.widget.api.ui;

import android.content.Context;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.ui.UiCreateService;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

/** Creates the view of one model type. */
public interface IUiCreator<T extends BaseViewModel> {
    /**
     * Gets the service so containers can create children.
     */
    View create(UiCreateService service, Context context, T viewModel, String scopeId, IActionHandler actionHandler) throws Exception;
}
