/*
 * Wraps a shimmer layout whose root is a ShimmerFrameLayout with no child lookups: bind casts the
 * root and stores it as both rootView and shimmer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    private ShimmerBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @NonNull
    public static ShimmerBinding

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attaching, if requested, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {

        // With no child IDs to check, this null check and the cast are the only ways bind can
        // fail; a null root gives a NullPointerException with the message rootView.
        if (rootView == null)

            throw new NullPointerException("rootView");

        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;
        return new ShimmerBinding((ShimmerFrameLayout) rootView, shimmer);
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
