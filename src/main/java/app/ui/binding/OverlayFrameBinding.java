/*
 * Holds a FrameLayout root and two plain View children, top_view and bottom_view, found under it.
 * inflate creates the tree from the overlay layout, optionally attaches it to parent, and then
 * bind resolves the children, throwing if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View topView;

    @NonNull
    public final View bottomView;

    private OverlayFrameBinding(@NonNull FrameLayout rootView,
                                @NonNull View topView,
                                @NonNull View bottomView) {
        this.rootView = rootView;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootFrame();
    }

    @NonNull
    public FrameLayout getRootFrame() {
        return rootView;
    }

    @NonNull
    public static OverlayFrameBinding bind(@NonNull View rootView) {
        // If top_view is absent the method goes straight to the throw with id still set to
        // top_view; bottom_view is searched only once top_view exists.
        int id = R.id.top_view;
        View topView = ViewBindings.findChildViewById(rootView, id);
        if (topView != null) {
            id = R.id.bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView != null) {
                return new OverlayFrameBinding((FrameLayout) rootView, topView, bottomView);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static OverlayFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_widget, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws, since addView
            // is called on it.
            parent.addView(root);
        }
        return bind(root);
    }
}
