/*
 * Binds the byop_product_form layout, a ConstraintLayout root holding a button, a divider, two
 * ByopEditableProductCV editors, a spacer view and a description card. inflate builds the tree and
 * bind resolves the six children by ID, in field order, stopping at the first one absent. The
 * editors share one type, so only their IDs tell productEditorOne from productEditorTwo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.IconTitleDescriptionCV;
import com.dortedex.net.features.byop.others.ui.views.ByopEditableProductCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ByopProductFormBinding implements ViewBinding {
    @NonNull
    public final ButtonCV button;

    /**
     * Held as a plain View, so whatever widget the layout uses for the divider satisfies the
     * binding.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final IconTitleDescriptionCV descriptionCard;

    @NonNull
    public final ByopEditableProductCV productEditorOne;

    @NonNull
    public final ByopEditableProductCV productEditorTwo;

    @NonNull
    public final View spacerView;

    /**
     * Reached through getRootLayout as a ConstraintLayout or through getRoot as a View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ByopProductFormBinding(@NonNull final ConstraintLayout rootView, @NonNull final ButtonCV button,
            @NonNull final View divider, @NonNull final ByopEditableProductCV productEditorOne,
            @NonNull final ByopEditableProductCV productEditorTwo, @NonNull final View spacerView,
            @NonNull final IconTitleDescriptionCV descriptionCard) {
        this.rootView = rootView;
        this.button = button;
        this.divider = divider;
        this.productEditorOne = productEditorOne;
        this.productEditorTwo = productEditorTwo;
        this.spacerView = spacerView;
        this.descriptionCard = descriptionCard;
    }

    @NonNull
    public static ByopProductFormBinding bind(@NonNull final View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves the missing ID ready for the
        // error message.
        int id;
        missingId: {
            id = R.id.button;
            final ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
            if ((button == null)) {
                break missingId;
            }

            id = R.id.divider;
            // divider and spacerView skip the cast because the lookup already returns a View. They
            // can fail only by being absent, never by type.
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if ((divider == null)) {
                break missingId;
            }

            // Both editors come from the same class. Swapping their IDs in the layout would swap
            // the fields without any error.
            id = R.id.productEditorOne;
            final ByopEditableProductCV productEditorOne = (ByopEditableProductCV) ViewBindings.findChildViewById(rootView, id);
            if ((productEditorOne == null)) {
                break missingId;
            }

            id = R.id.productEditorTwo;
            final ByopEditableProductCV productEditorTwo = (ByopEditableProductCV) ViewBindings.findChildViewById(rootView, id);
            if ((productEditorTwo == null)) {
                break missingId;
            }

            id = R.id.spacerView;
            final View spacerView = ViewBindings.findChildViewById(rootView, id);
            if ((spacerView == null)) {
                break missingId;
            }

            id = R.id.descriptionCard;
            final IconTitleDescriptionCV descriptionCard = (IconTitleDescriptionCV) ViewBindings.findChildViewById(rootView, id);
            if ((descriptionCard == null)) {
                break missingId;
            }

            // Requires a ConstraintLayout at the top of byop_product_form. The cast runs only
            // after all six lookups have succeeded.
            return new ByopProductFormBinding((ConstraintLayout) rootView, button, divider, productEditorOne,
                    productEditorTwo, spacerView, descriptionCard);
        }
        // Example: if descriptionCard is absent but the rest exist, id still holds the
        // descriptionCard ID and the message ends in id/descriptionCard.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ByopProductFormBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is handled after inflation through addView, so bind sees the inflated
        // root and never parent.
        final View root = inflater.inflate(R.layout.byop_product_form, parent, false);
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
