/*
 * Binds the shimmer_loading layout, whose root must be a ShimmerFrameLayout, to two placeholder
 * children. inflate creates the view detached, adds it to the parent only on request, and calls
 * bind. bind casts the root first, then finds each placeholder, and throws a NullPointerException
 * naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding3 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootLayout;

    /**
     * Refers to the same object as rootLayout; both constructor arguments come from one cast in
     * bind.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final View firstPlaceholder;

    @NonNull
    public final View secondPlaceholder;

    private ShimmerLoadingBinding3(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull View firstPlaceholder,
            @NonNull View secondPlaceholder) {
        this.rootLayout = rootView;
        this.shimmerLayout = shimmerLayout;
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
    }

    @NonNull
    public ShimmerFrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With attachToParent true the parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ShimmerLoadingBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.shimmer_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ShimmerLoadingBinding3 bind(@NonNull View view) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // even if both placeholders exist.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
        int id;
        id = R.id.firstPlaceholder;
        View firstPlaceholder = ViewBindings.findChildViewById(view, id);
        if (firstPlaceholder != null) {
            id = R.id.secondPlaceholder;
            View secondPlaceholder = ViewBindings.findChildViewById(view, id);
            if (secondPlaceholder != null) {
                // The root is passed twice, filling both rootLayout and shimmerLayout.
                return new ShimmerLoadingBinding3(shimmerFrameLayout, shimmerFrameLayout, firstPlaceholder, secondPlaceholder);
            }
        }
        // If firstPlaceholder is absent, id names it and secondPlaceholder is never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
