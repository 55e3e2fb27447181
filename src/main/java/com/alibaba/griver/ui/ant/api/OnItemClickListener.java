/*
 * Reports a click on a list item with its view and position.
 */
package com.alibaba.griver.ui.ant.api;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int position);
}
