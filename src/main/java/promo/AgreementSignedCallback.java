package promo;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alipay.plus.tiny.dynamic.widget.api.IDataChangeNotifier;
import com.iap.ac.android.marketing.callback.EnsureAgreementSignedCallback;
import com.iap.ac.android.marketing.ui.PromoView;

import java.lang.ref.WeakReference;

import app.promo.PromoActionHandler;

/**
 * Runs a widget action once the agreement is signed: the action type comes as authSource and its
 * data as the JSON text of redirectUrl. A refused agreement ends the button's loading state.
 */
public final class AgreementSignedCallback implements EnsureAgreementSignedCallback {
    private final Activity activity;
    private final String action;
    private final String actionData;
    private final IDataChangeNotifier notifier;
    private final WeakReference<PromoView> viewRef;

    public AgreementSignedCallback(Activity activity, String action, String actionData,
                                   IDataChangeNotifier notifier, WeakReference<PromoView> viewRef) {
        this.activity = activity;
        this.action = action;
        this.actionData = actionData;
        this.notifier = notifier;
        this.viewRef = viewRef;
    }

    @Override
    public void onSuccess() {
        PromoActionHandler.handleAction(activity, JSON.parseObject(actionData), notifier, action, viewRef);
    }

    @Override
    public void onFailure(Exception e) {
        PromoActionHandler.updateLoadingState(viewRef, notifier, false);
    }
}
