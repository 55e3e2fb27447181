// Stand-in for com.alibaba.griver.api.ui.picker.date.GriverDatePickerResultCallback (Griver container, a host
// program's API): where a date or time picker hands back its result.
package com.alibaba.griver.api.ui.picker.date;

public interface GriverDatePickerResultCallback {
}
