/*
 * Binds a ConstraintLayout-rooted layout with two image views and two text views to typed fields.
 * inflate inflates detached, optionally adds the root to parent, and passes it to bind. bind finds
 * the four children in ascending id order and returns them together, or throws naming the first
 * one missing.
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

public final class TwoImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView leftImageView;

    /**
     * Uses the same id that ImageTextBinding and ButtonTextBinding bind as their imageView. The id
     * is resolved only under this binding's own root.
     */
    @NonNull
    public final AppCompatImageView rightImageView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Shares its id with ButtonTextBinding's textView, and is found here only under this layout's
     * root.
     */
    @NonNull
    public final AppCompatTextView subtitleView;

    private TwoImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView leftImageView,
            @NonNull AppCompatImageView rightImageView,
            @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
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
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout params here. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(2131559199, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TwoImageBinding.bind(root);
    }

    @NonNull
    public static TwoImageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run left image, right image, title, subtitle. For example, with both images
        // present and the title missing, id ends at the title's id and the subtitle is never
        // checked.
        missingId: {
            id = 2131362048;
            AppCompatImageView leftImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362048);
            if (leftImageView == null) {
                break missingId;
            }

            id = 2131363291;
            AppCompatImageView rightImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363291);
            if (rightImageView == null) {
                break missingId;
            }

            id = 2131364961;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364961);
            if (titleView == null) {
                break missingId;
            }

            id = 2131365156;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365156);
            if (subtitleView == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another type throws ClassCastException only
            // once all four children were found.
            return new TwoImageBinding((ConstraintLayout) rootView, leftImageView, rightImageView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
