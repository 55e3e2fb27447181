/*
 * Binds the views of the R.layout.fragment_prisara_giftcard_detail screen, including a GiftCardCV,
 * an input field, a list and a close image, to typed fields. inflateWithParent inflates the layout
 * and hands its root to bind. bind first casts the root to ConstraintLayout and then looks up ten
 * child ids in order, each cast to its widget type. A missing id ends binding with a
 * NullPointerException naming it. The root is stored in both rootView and layout, so those two
 * fields are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.features.prisaRa.ui.views.GiftCardCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftCardBinding2 implements ViewBinding {
    /**
     * The layout root as a ConstraintLayout; getRootLayout and getRoot return it, and it is
     * identical to layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, exposed as a public field; bind passes one cast reference for
     * both.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final GiftCardCV giftCard;

    @NonNull
    public final AppCompatImageView cardImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    /**
     * An EditText found by R.id.inputAmount; bind applies no AppCompat cast here, so any EditText
     * subclass satisfies it.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatImageView closeImage;

    private GiftCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull GiftCardCV giftCard, @NonNull AppCompatImageView cardImage, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText,
            @NonNull EditText inputField, @NonNull AppCompatTextView amountText, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView footerText, @NonNull AppCompatImageView closeImage) {
        this.rootView = rootView;
        this.layout = layout;
        this.giftCard = giftCard;
        this.cardImage = cardImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.inputField = inputField;
        this.amountText = amountText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.closeImage = closeImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates unattached so layout params can come from parent, adds the root only when
     * attachToParent is true (which needs a non-null parent), then binds the root.
     */
    @NonNull
    public static GiftCardBinding2 inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_prisara_giftcard_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups run in fixed order from R.id.giftCard to R.id.imgClose; the first null breaks
     * out to the throw with id naming it.
     */
    @NonNull
    public static GiftCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast runs before any lookup. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException even when a child is also missing, whereas
            // the other bindings here cast the root after their lookups.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.giftCard;
            GiftCardCV giftCard = (GiftCardCV) ViewBindings.findChildViewById(rootView, id);
            if (giftCard == null) {
                break missingId;
            }
            id = R.id.imageCard;
            AppCompatImageView cardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.txt_balance_amount;
            // Field names do not mirror the ids: subtitleText holds R.id.txt_balance_amount and
            // priceText holds R.id.txtBalance, so go by the ids when changing the layout.
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.txtBalance;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.inputAmount;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.txt_amount;
            AppCompatTextView amountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.txt_info;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.imgClose;
            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // layout is passed twice, once for the private root field and once for the public
            // layout field.
            return new GiftCardBinding2(layout, layout, giftCard, cardImage, titleText, subtitleText, priceText,
                    inputField, amountText, recyclerView, footerText, closeImage);
        }
        // Example: if R.id.txt_info is absent, the first eight lookups succeed, id holds
        // R.id.txt_info, and its resource name becomes the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
