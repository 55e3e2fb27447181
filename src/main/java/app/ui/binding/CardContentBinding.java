/*
 * Binds a card layout's ConstraintLayout root and its child views to typed fields. inflate always
 * inflates detached, adds the root to parent itself only when asked, and hands the new root to
 * bind. bind finds each child by id, casts the root, and either returns a complete binding or
 * throws naming the first id it could not find. The root is exposed three ways: getRoot,
 * getRootLayout and the contentLayout field all return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Not found by id: bind assigns the root itself here, so this field and rootView are the same
     * instance.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView textView;

    private CardContentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull AppCompatTextView subtitleView, @NonNull AppCompatImageView iconView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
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
    public static CardContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent, while the actual adding is left to the step below. parent may be null only
        // when attachToParent is false; with true and a null parent, addView throws.
        View root = inflater.inflate(2131559026, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardContentBinding.bind(root);
    }

    @NonNull
    public static CardContentBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the failing lookup, and the code after the block turns it into a
        // resource name for the message.
        missingId: {
            id = 2131362796;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362796);
            if (textView == null) {
                break missingId;
            }

            // The root is cast only after textView was found. A root that is not a
            // ConstraintLayout and also lacks textView therefore reports the missing id rather
            // than a ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = 2131363178;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363178);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131363371;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363371);
            if (iconView == null) {
                break missingId;
            }

            id = 2131363872;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, 2131363872);
            if (cardView == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside contentLayout, which already holds the
            // same reference.
            return new CardContentBinding((ConstraintLayout) rootView, cardView, subtitleView, iconView, contentLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
