/*
 * Resolves views that may still sit behind a ViewStub: if the stub id is still found, the stub is
 * inflated; otherwise the view is looked up by its own id. Once a stub is inflated it leaves the
 * hierarchy, so later calls fall through to the view id.
 */
package com.alibaba.griver.ui.utils;

import android.view.View;
import android.view.ViewStub;

public class H5ViewStubUtil {

    /**
     * 获取 view/viewstub，如果是 viewstub，则 inflate
     * @param stubId viewstub 的 id
     * @param viewId view 的 id
     * @return 成功获取到的 view
     */
    public static <T> T getView(View parentView, int stubId, int viewId) {
        ViewStub viewStub = parentView.findViewById(stubId);
        if (viewStub != null) {
            // Unchecked cast: the caller's T must match the inflated layout's root type.
            return (T) viewStub.inflate();
        }
        return (T) parentView.findViewById(viewId);
    }

    public static void setViewVisibility(View parentView, int stubId, int viewId, int visibility) {

        if (parentView != null) {
            View stubView = parentView.findViewById(stubId);
            if (stubView == null) {
                View view = parentView.findViewById(viewId);
                if (view!=null) {
                    view.setVisibility(visibility);
                }
            } else {
                // Only VISIBLE triggers inflation; hiding a view whose stub was never inflated
                // does nothing and keeps it uninflated.
                if (visibility == View.VISIBLE) {
                    View view = ((ViewStub) parentView.findViewById(stubId)).inflate();
                    view.setVisibility(visibility);
                }
            }
        }
    }
}
