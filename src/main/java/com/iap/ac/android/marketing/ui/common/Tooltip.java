/*
 * A popup showing a fixed icon and a message, placed just above an anchor view. It is not
 * focusable and accepts outside touches, and its transparent background leaves only the inflated
 * layout visible.
 */
package com.iap.ac.android.marketing.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.ui.utils.UiUtils;

public class Tooltip extends PopupWindow {

    private TextView vMessage;
    private Context mContext;

    public Tooltip(Context context) {
        super(context);
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_tooltip, null);

        ImageView imageView = view.findViewById(R.id.imageView);
        ImageLoader.getInstance().loadImage("https://cdn.example/storage/iquic-mng/dev/APLUS_REWARDS/png/4beb6305-0b65-4266-a6c6-ca3e1d6425f9.png", imageView, null);

        vMessage = view.findViewById(R.id.messageTextView);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setOutsideTouchable(true);
    }

    public void setMessage(String message) {
        vMessage.setText(message);
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View contentView = getContentView();
        // Measuring with UNSPECIFIED gives the content's natural height before it is shown; y =
        // anchor top minus that height puts the popup's bottom on the anchor's top, and x starts
        // 12dp left of it, e.g. anchor (300, 800), height 60 and density 2 give (276, 740).
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - UiUtils.dp2px(mContext, 12), location[1] - contentView.getMeasuredHeight());
    }
}
