/*
 * Binds eight child views found under a given root to typed fields, keeping the root itself as a
 * plain View. Unlike the bindings that inflate a standalone tree, inflate here adds the layout's
 * content straight into the supplied parent and then binds that parent, so the parent becomes the
 * binding's root. bind checks the children in a fixed order and throws on the first one that is
 * missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding2 implements ViewBinding {
    /**
     * Stored without a cast, so bind accepts a root of any View type; after inflate this is the
     * parent that was passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final View divider;

    private DetailCardBinding2(@NonNull final View rootView, @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatImageView image, @NonNull final LinearLayoutCompat contentLayout, @NonNull final AppCompatTextView valueText, @NonNull final AppCompatTextView labelText, @NonNull final ConstraintLayout cardLayout, @NonNull final View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.image = image;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.labelText = labelText;
        this.cardLayout = cardLayout;
        this.divider = divider;
    }

    @NonNull
    public static DetailCardBinding2 bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // A failed lookup breaks here past the return, with id left at the failing view. If
        // titleText and subtitleText are found but image is not, the exception names image's
        // resource and the remaining five lookups never run.
        missingId:
        {
            id = 2131361811;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131361812;
            final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362069;
            final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362070;
            final LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362072;
            final AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131363225;
            final AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131364408;
            final ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = 2131364790;
            // divider is fetched as a plain View, so a view of any class with this id satisfies
            // the lookup.
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new DetailCardBinding2(rootView, titleText, subtitleText, image, contentLayout, valueText, labelText, cardLayout, divider);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailCardBinding2 inflate(@NonNull final LayoutInflater inflater,
                                             @NonNull final ViewGroup parent) {
        // An explicit runtime check, because @NonNull is not enforced, and with a null parent the
        // two-argument inflate below would attach the new views to nothing.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the new views become children
        // of parent and the returned view is not kept; bind then searches parent.
        inflater.inflate(2131558939,parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
