/*
 * Binds eleven views of R.layout.card_note_3 that are inflated straight into a caller-supplied
 * parent. inflate adds the layout's views to that parent and then binds against the parent itself,
 * so the parent becomes the binding root. bind checks the views in a fixed order and either
 * returns a binding with every field set or throws naming the first missing id. The root is kept
 * as a plain View because any parent type can serve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomCardNote;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardNoteBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CustomCardNote cardNote;

    @NonNull
    public final AppCompatImageView arrowImage;

    /**
     * Found under R.id.leftIcon, and actionImage under R.id.rightIcon.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout cardConstraintLayout;

    /**
     * Found under R.id.cardNoteTitle, and subtitle under R.id.subtitleText.
     */
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Found under R.id.valueText, so this field name does not match its layout id.
     */
    @NonNull
    public final TextView actionDescription;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final TextView actionText;

    private CardNoteBinding2(@NonNull View rootView, @NonNull CustomCardNote cardNote,
                             @NonNull AppCompatTextView title, @NonNull TextView subtitle,
                             @NonNull ImageView iconImage, @NonNull TextView actionDescription,
                             @NonNull ImageView actionImage, @NonNull CardView cardView,
                             @NonNull AppCompatImageView arrowImage,
                             @NonNull ConstraintLayout cardConstraintLayout, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.cardNote = cardNote;
        this.title = title;
        this.subtitle = subtitle;
        this.iconImage = iconImage;
        this.actionDescription = actionDescription;
        this.actionImage = actionImage;
        this.cardView = cardView;
        this.arrowImage = arrowImage;
        this.cardConstraintLayout = cardConstraintLayout;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * findChildViewById searches only inside a ViewGroup. If rootView is any other view, the first
     * lookup already fails and the error names cardNote.
     */
    @NonNull
    public static CardNoteBinding2 bind(@NonNull View rootView) {
        // id holds the view looked up last, named in the error if it is missing
        int id;
        // Ten nested lookups stop at the first null, so the order decides which id gets reported.
        // For example, with both subtitleText and actionText absent, id stops at R.id.subtitleText
        // and the later views are never searched.
        missingId: {
            id = R.id.cardNote;
            CustomCardNote cardNote = ViewBindings.findChildViewById(rootView, id);
            if (cardNote != null) {
                id = R.id.cardNoteTitle;
                AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.subtitleText;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.leftIcon;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = R.id.valueText;
                            TextView actionDescription = ViewBindings.findChildViewById(rootView, id);
                            if (actionDescription != null) {
                                id = R.id.rightIcon;
                                ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
                                if (actionImage != null) {
                                    id = R.id.cardView;
                                    CardView cardView = ViewBindings.findChildViewById(rootView, id);
                                    if (cardView != null) {
                                        id = R.id.arrowImage;
                                        AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                                        if (arrowImage != null) {
                                            id = R.id.cardConstraintLayout;
                                            ConstraintLayout cardConstraintLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (cardConstraintLayout != null) {
                                                id = R.id.actionText;
                                                TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                                if (actionText != null) {
                                                    // No cast is applied to the root, which is what lets
                                                    // inflate bind against a parent of any ViewGroup
                                                    // type.
                                                    return new CardNoteBinding2(rootView, cardNote, title, subtitle,
                                                            iconImage, actionDescription, actionImage, cardView,
                                                            arrowImage, cardConstraintLayout, actionText);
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
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardNoteBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent" before anything is inflated, because the
        // views have nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the layout's views to parent.
        // The lookups that follow then scan all of parent's children in index order. A view with
        // the same id already placed earlier in parent would be found instead of the new one.
        inflater.inflate(R.layout.card_note_3, parent);
        return bind(parent);
    }
}
