/*
 * Click listener that ignores its view and only sets the static state from step; step 1 gives (6 +
 * 2 + 88) % 128 = 96.
 */
package com.solretix.threeds;

import android.view.View;

final class ClickCounter implements View.OnClickListener {
    private static int state;
    private static int step = 1;

    @Override
    public final void onClick(View view) {
        int current = step;
        state = (((current ^ 7) + ((current & 7) << 1)) + 88) % 128;
    }
}
