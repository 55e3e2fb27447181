/*
 * Holds the views of a card layout whose root is a MaterialCardView, found once so callers read
 * fields instead of searching the tree. inflate builds the layout, adds it to a parent only on
 * request, and passes the new root to bind. bind casts the root, finds four required children and
 * throws if any is missing. The card root is reachable through both getContentRoot and the
 * cardView field, which refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding5 implements ViewBinding {

    @NonNull
    private final MaterialCardView rootCard;

    /**
     * Always the same object as rootCard, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final AppCompatTextView subtitleText;

    private CardItemBinding5(
            @NonNull MaterialCardView rootCard,
            @NonNull MaterialCardView cardView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconStart,
            @NonNull AppCompatImageView iconEnd,
            @NonNull AppCompatTextView subtitleText) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.subtitleText = subtitleText;
    }

    /**
     * Typed accessor for the card root; getRoot returns this same object as a plain View to
     * satisfy ViewBinding.
     */
    @NonNull
    public MaterialCardView getContentRoot() {
        return rootCard;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getContentRoot();
    }

    @NonNull
    public static CardItemBinding5 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; it is added below only on request, so parent must be
        // non-null when attachToParent is true or addView throws NullPointerException.
        View root = inflater.inflate(2131558571, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding5 bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a MaterialCardView fails with
        // ClassCastException before any child is looked up.
        MaterialCardView rootCard = (MaterialCardView) rootView;
        int id;
        id = 2131362775;
        // findChildViewById returns a generic view type, so a child with this ID but of the wrong
        // class fails at this assignment with ClassCastException, never reaching the null check.
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363299;
        AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364208;
        AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
        if (iconEnd == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Last lookup; if it passes, all four children exist and the binding can be built with no
        // null fields.
        id = 2131365147;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new CardItemBinding5(
                rootCard,
                rootCard,
                titleText,
                iconStart,
                iconEnd,
                subtitleText);
    }
}
