/*
 * Binds an image view and a text view inside a ConstraintLayout root. inflate inflates without
 * attaching, adds the root to parent when attachToParent is true, and calls bind on it. bind looks
 * up both children by id and returns a binding only when both exist; otherwise it throws with the
 * missing resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    private ImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's layout params.
        // A true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(2131559259, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageTextBinding.bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // The same image id is looked up in ButtonTextBinding and TwoImageBinding. Each lookup
        // searches only below the root it is given, so the layouts do not interfere.
        missingId: {
            id = 2131363291;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363291);
            if (imageView == null) {
                break missingId;
            }

            id = 2131365177;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365177);
            if (textView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // lookups succeeded.
            return new ImageTextBinding((ConstraintLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
