/*
 * Renders one compact day slot: a day label, an optional prize name and a thumbnail. The
 * constructor inflates the layout and looks up the three child views once. render then fills them
 * from a Task, choosing bold text and the image by whether the day is checked in or is today.
 * hidePrizeName can remove the name row from the layout.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;

public class TaskViewFold extends FrameLayout {
    private final TextView dayTv;
    private final TextView nameTv;
    private final ImageView vThumbnail;

    public TaskViewFold(Context context) {
        this(context, null);
    }

    public TaskViewFold(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_task_fold, this, true);
        this.dayTv = findViewById(R.id.dayTv);
        this.nameTv = findViewById(R.id.nameTv);
        this.vThumbnail = findViewById(R.id.thumbnail);

        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    /**
     * Returns the input with its first character upper-cased, so "day" becomes "Day".
     */
    private String capitalizeFirstLetter(String input) {
        if (TextUtils.isEmpty(input)) {
            return input; // Return the original string for empty or null input
        }
        return Character.toUpperCase(input.charAt(0)) + input.substring(1);
    }

    public void hidePrizeName() {
        // GONE removes the name from the layout, so it takes no space.
        nameTv.setVisibility(GONE);
    }

    /**
     * index is zero-based and is shown as index + 1; the name text is left unchanged when the task
     * has no prize.
     */
    public void render(Task task, int index, boolean isToday, ContentConfig contentConfig) {
        ViewUtil.setupTypefaceForView(nameTv, "bold");
        // The day color is applied only for a non-empty subTitleColor, which must be a string
        // Color.parseColor accepts.
        if (contentConfig != null && !TextUtils.isEmpty(contentConfig.subTitleColor)) {
            dayTv.setTextColor(Color.parseColor(contentConfig.subTitleColor));
        }
        String checkDay = getResources().getString(R.string.checkDay);
        String capitalizedCheckDay = checkDay;
        // Only the exact resource value "day" is capitalized, giving "Day 1" for index 0; other
        // values are shown as they are.
        if ("day".equals(checkDay)) {
            capitalizedCheckDay = capitalizeFirstLetter(checkDay);
        }
        dayTv.setText(capitalizedCheckDay + " " + (index + 1));
        if (task.prize != null) {
            nameTv.setText(task.prize.prizeName);
        }
        // Checked-in days use the signed thumbnail and bold day text; other days use the normal
        // thumbnail and are bold only when isToday. A missing or empty icon falls back to a fixed
        // image for each state.
        if (task.isCheckIn()) {
            ViewUtil.setupTypefaceForView(dayTv, "bold");
            if (task.prize != null && !TextUtils.isEmpty(task.prize.signThumbnail)) {
                ImageLoader.getInstance().loadImage(getContext(), task.prize.signThumbnail, vThumbnail, null);
            } else {
                // Fallback image for a checked-in day without a signed icon.
                ImageLoader.getInstance().loadImage(getContext(),
                        "https://cdn.example" +
                                "/storage/iquic-mng/dev/APLUS_REWARDS/png/76514912-a9e8-4381-9df5-01a214b72f41.png", vThumbnail, null);
            }
        } else {
            if (isToday) {
                ViewUtil.setupTypefaceForView(dayTv, "bold");
            }
            if (task.prize != null && !TextUtils.isEmpty(task.prize.thumbnail)) {
                ImageLoader.getInstance().loadImage(getContext(), task.prize.thumbnail, vThumbnail, null);
            } else {
                // Fallback image for a pending day without a thumbnail.
                ImageLoader.getInstance().loadImage(getContext(),
                        "https://cdn.example" +
                                "/storage/iquic-mng/dev/APLUS_REWARDS/png/90bc29b9-c679-4df1-8f1b-a47e62d10c93.png", vThumbnail, null);
            }

        }
    }

}
