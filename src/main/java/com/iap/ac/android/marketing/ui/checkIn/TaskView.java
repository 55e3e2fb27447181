/*
 * Draws one day of a check-in sequence: a title with the day number and a singular or plural
 * label, a prize or state thumbnail, and a check mark for a finished task that has a prize. The
 * constructor inflates the layout and looks up the child views once. render reads the task's prize
 * and state and updates those children.
 */
package com.iap.ac.android.marketing.ui.checkIn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;
import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.foundation.utils.ImageLoader;
import com.iap.ac.android.marketing.ui.checkIn.model.Prize;
import com.iap.ac.android.marketing.ui.checkIn.model.Task;

public class TaskView extends FrameLayout {

    private TextView vTitle;

    private ImageView vThumbnail;

    private ImageView vChecked;

    public TaskView(Context context) {
        // Passes null attributes so both constructors share one inflation and lookup path.
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why the following findViewById calls on this view find them.
        LayoutInflater.from(context).inflate(R.layout.view_task, this, true);

        vTitle = findViewById(R.id.title);
        vThumbnail = findViewById(R.id.thumbnail);
        vChecked = findViewById(R.id.checked);

        setTag(R.id.instance_name, "APLUS_REWARDS");
        ViewUtil.setupTypefaceForView(this);
    }

    public void render(Task task, int which) {
        // render title
        String dayAlias = getResources().getString(R.string.checkDay);
        String daysAlias = getResources().getString(R.string.checkDays);
        // which is zero-based, so which 0 gives "1 " plus the singular label and which 2 gives "3
        // " plus the plural label.
        vTitle.setText((which + 1) + " " + (which == 0 ? dayAlias : daysAlias));

        // render thumbnail
        Prize prize = task.prize;
        // A prize thumbnail wins whenever a prize exists. Without a prize the image depends on the
        // state, and the finished image uses the same URL as the check mark loaded below.
        String thumbnailUrl = prize != null ? prize.thumbnail
            : "FINISHED".equals(task.state) ? "https://cdn.marmot-cloud.com/storage/2022/5/17/26ea7f0c-f495-4924-8bd6-a4cc89a0eb1f.png"
                : "https://cdn.marmot-cloud.com/storage/2022/5/17/c80a2500-b54e-43b1-9af6-5e9364f7bea6.png";
        ImageLoader.getInstance().loadImage(getContext(), thumbnailUrl, vThumbnail, null);

        // Comparing from the literal side means a null state is treated as not finished, with no
        // exception.
        if ("FINISHED".equals(task.state)) {
            // update title color
            vTitle.setTextColor(Color.rgb(0x11, 0x11, 0x11));
            // set checked if task have reward
            if (task.prize != null) {
                ImageLoader.getInstance().loadImage(getContext(), "https://cdn.marmot-cloud.com/storage/2022/5/17/26ea7f0c-f495-4924-8bd6-a4cc89a0eb1f.png", vChecked, null);
                vChecked.setVisibility(VISIBLE);
            }
        }

    }
}
