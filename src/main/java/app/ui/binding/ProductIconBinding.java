/*
 * Binds the product_icon layout, a ConstraintLayout root holding one AppCompatImageView. inflate
 * builds the tree and bind finds the image or throws. The binding exposes the image and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductIconBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    private final ConstraintLayout rootView;

    private ProductIconBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @NonNull
    public static ProductIconBinding bind(@NonNull final View rootView) {
        // With one lookup there is no labeled block; the missing case throws directly and id never
        // changes.
        final int id = R.id.iconImage;
        final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if ((iconImage == null)) {
            // The message carries the resource name of iconImage, the only ID this binding can
            // report.
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // product_icon must have a ConstraintLayout at the top. Any other root fails with
        // ClassCastException after the image was found.
        return new ProductIconBinding((ConstraintLayout) rootView, iconImage);
    }

    @NonNull
    public static ProductIconBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached and adds the root to parent only when attachToParent is true. bind
        // always gets the new root.
        final View root = inflater.inflate(R.layout.product_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
