/*
 * Binds the image and text views of the R.layout.list_cardinfo item layout to typed fields.
 * inflateWithParent inflates the layout and passes the new root to bind. bind looks up seven child
 * ids in order and casts the root to CardView. The root is then stored twice, as rootCard and as
 * the public card field, so both refer to the same view. The first missing id ends binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding2 implements ViewBinding {
    /**
     * The layout root, which bind requires to be a CardView; it is the same object as card.
     */
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final ImageView imageView;

    /**
     * The same CardView as rootCard, exposed publicly; setting a property through either reference
     * changes the one root view.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView validityText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView footerText;

    private CardInfoBinding2(@NonNull CardView rootCard, @NonNull ImageView imageView, @NonNull CardView card,
            @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView detailText, @NonNull TextView statusText,
            @NonNull TextView validityText, @NonNull TextView extraText, @NonNull TextView footerText) {
        this.rootCard = rootCard;
        this.imageView = imageView;
        this.card = card;
        this.titleText = titleText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.validityText = validityText;
        this.extraText = extraText;
        this.footerText = footerText;
    }

    @NonNull
    public CardView getRootCard() {
        return rootCard;
    }

    /**
     * Inflates unattached so parent can supply layout params, then adds the root to parent only
     * when attachToParent is true, which requires a non-null parent. bind runs after the add.
     */
    @NonNull
    public static CardInfoBinding2 inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_cardinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups run in fixed order, image first and R.id.list_cardinfoOther last; a null
     * result breaks to the throw with id set to the failing lookup.
     */
    @NonNull
    public static CardInfoBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_cardinfoImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The cast sits after the first lookup, so the failure mode depends on order. A
            // non-CardView root without R.id.list_cardinfoImage reports the missing id. The same
            // root with that image present fails here with ClassCastException.
            CardView card = (CardView) rootView;
            id = R.id.list_cardinfoTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.list_cardinfoPrice;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.list_cardinfoDetail;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.list_cardinfoStatus;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.list_cardinfoValidity;
            TextView validityText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (validityText == null) {
                break missingId;
            }
            id = R.id.list_cardinfoPlus;
            TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }
            id = R.id.list_cardinfoOther;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // card is passed for both the rootCard and card parameters, which is why those two
            // fields share one object.
            return new CardInfoBinding2(card, imageView, card, titleText, priceText, detailText,
                    statusText, validityText, extraText, footerText);
        }
        // Example: if R.id.list_cardinfoStatus is missing, the four lookups before it succeed and
        // the message carries the resource name for R.id.list_cardinfoStatus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootCard();
    }
}
