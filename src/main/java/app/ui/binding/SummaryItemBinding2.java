/*
 * Holds an icon plus a title and a subtitle text view from a small layout rooted at a
 * ConstraintLayout. inflate builds the tree and hands the root to bind, which fetches the three
 * children by ID. bind either wraps them with the root or throws a NullPointerException naming the
 * first missing one.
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

public final class SummaryItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    private SummaryItemBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so that the inflater returns this layout's root for bind; when
     * attachToParent is true the root is added to parent, which must then be non-null.
     */
    @NonNull
    public static SummaryItemBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559308, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static SummaryItemBinding2 bind(@NonNull View rootView) {
        // The three IDs are looked up in icon, title, subtitle order; with the icon present but
        // the title absent, id holds 2131364263 at the throw.
        int id = 2131364261;
        AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = 2131364263;
            AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = 2131364264;
                AppCompatTextView subtitleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new SummaryItemBinding2((ConstraintLayout)rootView, iconView, titleView, subtitleView);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
