/*
 * Builds a typed holder for a CardView layout with four image views and three text views. inflate
 * creates the tree from a fixed layout resource, optionally adds it to a parent, and then calls
 * bind. bind resolves seven children in field order and returns a binding only when every one is
 * found, so callers can rely on each public field being non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageBinding3 implements ViewBinding {
    /**
     * Kept private and exposed through both getRootCard and getRoot, which return the same
     * instance with different static types.
     */
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    private CardImageBinding3(@NonNull CardView rootCard, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView arrowImage, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText) {
        this.rootCard = rootCard;
        this.badgeImage = badgeImage;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @NonNull
    public CardView getRootCard() {
        return rootCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }

    @NonNull
    public static CardImageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // When attachToParent is true, the root is then added explicitly, which requires a
        // non-null parent.
        View root = inflater.inflate(2131559218, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageBinding3 bind(@NonNull View rootView) {
        // Each missing child breaks out with its id for the error below.
        int id;
        // The lookups run in constructor order, and the first one that returns null ends the
        // block. So at most one missing id is reported per call, even if several views are absent.
        missingId: {
            id = R.id.bloomingColor;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // This id is a plain int rather than an R.id constant, but it is checked and reported
            // the same way as the others.
            id = 2131362094;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvNetDetail;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvRemaining;
            AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.tvValueNetizenHasDraw;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvView;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The root must be a CardView, or the cast throws ClassCastException. The seven
            // children are passed in the same order as the constructor parameters.
            return new CardImageBinding3((CardView) rootView, badgeImage, logoImage, iconImage, titleText,
                    arrowImage, subtitleText, priceText);
        }
        // getResourceName expands the int id into its full resource name for the message. For
        // example, when the tvRemaining lookup fails, the message names tvRemaining.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
