/*
 * Shows a full-screen authorization prompt whose button works in two steps. The first tap notifies
 * the callback, opens a mini program page with fixed channel parameters, relabels the button and
 * reports a click event. The next tap hides the view and notifies the callback's close. The close
 * icon hides it at any time. Callers must call show with a callback before any tap, since both
 * click paths use the callback without a null check, and show resets the step so each display
 * starts fresh.
 */
package com.iap.ac.android.marketing.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;

import java.util.HashMap;

public class AuthorizeModalView extends FrameLayout {
    private static final String EVENT_NAME_CASHBACK_AUTHORIZE_CLICK = "CASHBACK_AUTHORIZE_CLICK";
    private AuthorizeViewCallback callback;
    /**
     * False until the first button tap in the current display; show sets it back to false.
     */
    private boolean btnClicked = false;

    public interface AuthorizeViewCallback {
        void onAuthButtonClick();
        void onClose();
    }

    public AuthorizeModalView(Context context) {
        this(context, null);
    }

    public AuthorizeModalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_authorize, this, true);
        //set ac instance name
        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);

        ImageView picIv = (ImageView) findViewById(R.id.pic);
        ImageLoader.getInstance().loadImage("https://cdn.assets.example/img/authorize-pic.png", picIv, null);

        ImageView closeIv = (ImageView) findViewById(R.id.close);
        ImageLoader.getInstance().loadImage("https://cdn.assets.example/img/close.png", closeIv, null);

        Button authorizeBtn = (Button) findViewById(R.id.btn);

        // consume touch events so they don't reach the views behind the modal.
        setClickable(true);
        setFocusable(true);

        // The cast requires the view to be built with an Activity context; any other Context type
        // throws ClassCastException during construction.
        final Activity activity = (Activity) getContext();
        authorizeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id != R.id.btn) {
                    return;
                }

                // Example: after show, the first tap sees false and runs the authorize step,
                // setting the flag; a second tap sees true and closes.
                if (btnClicked) {
                    handleClose();
                } else {
                    callback.onAuthButtonClick();
                    HashMap hashMap = new HashMap<String, String>() {{
                        put("chInfo", "gol_promo");
                        put("cmpAnchor", "home-area-check-in-task");
                    }};
                    MarketingExtServiceProvider.getInstance().openMiniPage(activity, "YOUR_MINI_PROGRAM_APP_ID", "", hashMap);
                    authorizeBtn.setText(getResources().getString(R.string.authorizeBtnClicked));
                    LogliteUtils.reportEvent(EVENT_NAME_CASHBACK_AUTHORIZE_CLICK);
                    btnClicked = true;
                }
            }
        });

        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id != R.id.close) {
                    return;
                }

                handleClose();
            }
        });
    }

    /**
     * Hides rather than detaches the view, so the same instance can be displayed again by calling
     * show.
     */
    private void handleClose(){
        setVisibility(GONE);
        callback.onClose();
    }

    public void show(AuthorizeViewCallback cb) {
        callback = cb;
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_mask);
        startAnimation(animation);

        // Reset together with the label so a reopened prompt starts at the authorize step.
        btnClicked = false;
        Button btn = (Button) findViewById(R.id.btn);
        btn.setText(getResources().getString(R.string.authorizeBtn));
    }
}
