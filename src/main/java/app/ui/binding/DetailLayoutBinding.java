/*
 * Gives typed access to ten required child views of a ConstraintLayout-rooted layout, including a
 * guideline and an inner ConstraintLayout. inflate creates the tree from a layout resource and
 * passes its root to bind. bind fetches each child by ID and builds the binding only when none is
 * missing; otherwise it throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * Typed as plain View, so bind applies no cast to it and any view class under that ID is
     * accepted.
     */
    @NonNull
    public final View dividerView;

    /**
     * Guideline is a ConstraintLayout positioning helper, yet bind still requires it to exist
     * under the root like any visible child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView leadingIconView;

    @NonNull
    public final AppCompatImageView trailingIconView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final ConstraintLayout contentLayout;

    private DetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull View dividerView, @NonNull Guideline guideline, @NonNull AppCompatImageView leadingIconView, @NonNull AppCompatImageView trailingIconView, @NonNull AppCompatTextView labelView, @NonNull AppCompatImageView arrowView, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.guideline = guideline;
        this.leadingIconView = leadingIconView;
        this.trailingIconView = trailingIconView;
        this.labelView = labelView;
        this.arrowView = arrowView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * There is no single-argument overload here, so callers always pass parent and attachToParent;
     * parent must be non-null when attachToParent is true because addView is called on it
     * directly. The inflater is told not to attach so that it returns the layout root that bind
     * expects.
     */
    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559369, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DetailLayoutBinding bind(@NonNull View rootView) {
        // Lookups run from imageView through to contentLayout; the first null stops the chain, and
        // id still holds that lookup's ID when control drops to the throw below.
        int id = 2131362093;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = 2131362741;
            AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = 2131362812;
                AppCompatTextView subtitleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = 2131362834;
                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                    if (dividerView != null) {
                        id = 2131363113;
                        Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            id = 2131363864;
                            AppCompatImageView leadingIconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                            if (leadingIconView != null) {
                                id = 2131363961;
                                AppCompatImageView trailingIconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                if (trailingIconView != null) {
                                    id = 2131364178;
                                    AppCompatTextView labelView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                    if (labelView != null) {
                                        id = 2131364210;
                                        AppCompatImageView arrowView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                        if (arrowView != null) {
                                            id = 2131364529;
                                            // contentLayout is a second ConstraintLayout nested
                                            // inside the root; it is a separate view from rootView
                                            // and is found by its own ID.
                                            ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (contentLayout != null) {
                                                // The root cast means bind accepts only a
                                                // ConstraintLayout root; any other view type throws
                                                // ClassCastException here, after all child lookups
                                                // have already succeeded.
                                                return new DetailLayoutBinding((ConstraintLayout)rootView, imageView, titleView, subtitleView, dividerView, guideline, leadingIconView, trailingIconView, labelView, arrowView, contentLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the guideline is absent, id remains 2131363113 and the
        // NullPointerException message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root as getRootView, widened to View for the ViewBinding interface.
     */
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
