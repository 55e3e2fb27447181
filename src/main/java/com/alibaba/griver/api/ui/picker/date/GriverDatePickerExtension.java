package com.alibaba.griver.api.ui.picker.date;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.griver.api.common.GriverExtension;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Ths <code>DatePicker</code> extension.
 */
public interface GriverDatePickerExtension extends GriverExtension {

    /**
     * Show the Date Picker.
     *
     * @param activityWeakReference Which Activity does exits.
     * @param current         For the default day.
     * @param min             The earliest date will display.
     * @param max             The latest date will display.
     * @param resultCallback  The result back to here.
     */
    void showDate(@NonNull WeakReference<Activity> activityWeakReference, @NonNull Calendar current, Calendar min, Calendar max,
                  @NonNull GriverDatePickerResultCallback resultCallback);

    /**
     * Show the time picker
     *
     * @param activityWeakReference Which Activity does exits.
     * @param current         For the default time.
     * @param min             The earliest time will display.
     * @param max             The latest time will display.
     * @param resultCallback  The result back to here.
     */
    void showTime(@NonNull WeakReference<Activity> activityWeakReference, @NonNull Calendar current, Calendar min, Calendar max,
                  @NonNull GriverDatePickerResultCallback resultCallback);
}
