/*
 * Holds the arguments of a promo action while a confirmation is shown. Cancel resets the button to
 * enabled; confirm marks it loading and runs the action through PromoActionHandler.
 */
package app.promo;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.iap.ac.android.marketing.ui.PromoView;
import com.iap.ac.android.marketing.ui.confirm.ConfirmCallback;

import java.lang.ref.WeakReference;

public final class PromoConfirmCallback implements ConfirmCallback {
    public final String action;
    public final WeakReference<PromoView> viewRef;
    public final JSONObject extData;
    public final Activity activity;
    public final IDataChangeNotifier notifier;

    public PromoConfirmCallback(Activity activity, JSONObject extData, IDataChangeNotifier notifier,
                                final String action, final WeakReference<PromoView> viewRef) {
        this.viewRef = viewRef;
        this.notifier = notifier;
        this.activity = activity;
        this.action = action;
        this.extData = extData;
    }

    @Override
    public void onCancel() {
        PromoActionHandler.updateLoadingState(viewRef, notifier, false);
    }


    @Override
    public void onConfirm() {
        // Loading is set before the action starts; for "redirect" handleAction sets it back to
        // enabled straight away, so loading is only brief there.
        PromoActionHandler.updateLoadingState(viewRef, notifier, true);
        PromoActionHandler.handleAction(activity, extData, notifier, action, viewRef);
    }
}
