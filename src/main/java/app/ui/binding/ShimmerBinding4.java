/*
 * Binds the ShimmerFrameLayout of the shimmer_view layout. inflate adds the layout's views
 * directly into the given parent and then runs bind on that parent, so the resulting binding's
 * root is the caller's container. bind on its own accepts any root that has shimmer_layout below
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding4 implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerBinding4(@NonNull View rootView, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerBinding4 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front, before inflating, because the layout is attached
        // into it and bind then searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The view returned by this attaching inflate is not kept, since binding runs on parent.
        inflater.inflate(R.layout.shimmer_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ShimmerBinding4 bind(@NonNull View root) {
        int id;
        missing_id: {
            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, id);
            if (shimmerLayout == null) {
                break missing_id;
            }

            // root is stored as given, without a cast, which is why rootView is typed as View.
            return new ShimmerBinding4(root, shimmerLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
