/*
 * Binds a CardView-rooted layout and its five text views to typed fields. inflate inflates
 * detached, adds the root to parent only when asked, and then delegates to bind. bind finds each
 * text view by id, casts the root, and returns a binding with every field set, or throws with the
 * name of the first id it could not find. The root card is reachable through getRoot,
 * getRootLayout and the cardView field, which are all one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;

    /**
     * Holds the root itself, assigned in bind, not a separate card found by id.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView captionView;

    @NonNull
    public final AppCompatTextView badgeView;

    @NonNull
    public final AppCompatTextView footerView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatTextView valueView;

    private CardTextBinding(@NonNull CardView rootCard, @NonNull CardView cardView,
            @NonNull AppCompatTextView captionView, @NonNull AppCompatTextView badgeView,
            @NonNull AppCompatTextView footerView, @NonNull AppCompatTextView labelView,
            @NonNull AppCompatTextView valueView) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.captionView = captionView;
        this.badgeView = badgeView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @NonNull
    public CardView getRootLayout() {
        return rootCard;
    }

    @NonNull
    public View getRoot() {
        return rootCard;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params at this point. A true attachToParent with a null
        // parent throws in addView.
        View root = inflater.inflate(2131559261, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardTextBinding.bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in ascending id order: label, value, caption, footer, badge. With label
        // present but value missing, the block breaks with id set to value's id, and no later view
        // is looked up.
        missingId: {
            id = 2131362148;
            AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362148);
            if (labelView == null) {
                break missingId;
            }

            id = 2131362246;
            AppCompatTextView valueView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362246);
            if (valueView == null) {
                break missingId;
            }

            id = 2131362837;
            AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362837);
            if (captionView == null) {
                break missingId;
            }

            id = 2131364434;
            AppCompatTextView footerView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364434);
            if (footerView == null) {
                break missingId;
            }

            // This cast runs only after four successful lookups. A root of another type raises
            // ClassCastException only if those views were found; an earlier missing view throws
            // the missing-id error first.
            CardView cardView = (CardView) rootView;
            id = 2131365217;
            AppCompatTextView badgeView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365217);
            if (badgeView == null) {
                break missingId;
            }

            return new CardTextBinding((CardView) rootView, cardView, captionView, badgeView, footerView, labelView, valueView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
