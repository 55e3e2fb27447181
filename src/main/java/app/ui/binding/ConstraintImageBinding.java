/*
 * Binds a layout rooted in a ConstraintLayout to its single required image child. inflate builds
 * the tree from a layout resource, optionally adds it to the parent, and passes it to bind. bind
 * looks up the image by id and throws, naming that id, if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView image;

    private ConstraintImageBinding(@NonNull final ConstraintLayout rootLayout,
                                   @NonNull final AppCompatImageView image) {
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @NonNull
    public static ConstraintImageBinding bind(@NonNull final View rootView) {
        // With only one lookup no labelled block is needed, and the missing-view path can report
        // imageId directly.
        final int imageId = 2131362125;
        final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, imageId);
        if (imageView == null) {
            final String missingId = rootView.getResources().getResourceName(imageId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the bound root to be a ConstraintLayout; otherwise it fails with
        // ClassCastException.
        return new ConstraintImageBinding((ConstraintLayout) rootView, imageView);
    }

    @NonNull
    public static ConstraintImageBinding inflate(@NonNull final LayoutInflater inflater,
                                                 final ViewGroup parent, final boolean attachToParent) {
        // The parent, which may be null when attachToParent is false, only provides layout params
        // here; attachment is done by addView below.
        final View root = inflater.inflate(2131559272, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
