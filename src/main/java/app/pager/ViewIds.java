/*
 * Returns view ids by delegating to the platform's View.generateViewId.
 */
package app.pager;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    public static int generateViewId() {
        return View.generateViewId();
    }
}
