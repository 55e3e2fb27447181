/*
 * Binds the card_item layout, whose root is itself a CardView: bind finds an icon, a second image
 * under the actionButton ID and a label, then builds the binding. The root object fills both
 * rootView and cardView, so the two fields are one view. Any missing child ends in a
 * NullPointerException naming its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class CardItemBinding3 implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView label;

    private CardItemBinding3(
            @NonNull CardView rootView,
            @NonNull ImageView icon,
            @NonNull CardView cardView,
            @NonNull ImageView iconTwo,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.cardView = cardView;
        this.iconTwo = iconTwo;
        this.label = label;
    }

    @NonNull
    public static CardItemBinding3

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so parent only lends layout params; attaching waits for the check
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                // This cast runs after the icon lookup succeeds, so a layout missing the icon
                // reports that before a non-CardView root can throw ClassCastException.
                CardView cardView = (CardView) rootView;
                id = R.id.actionButton;
                ImageView iconTwo = ViewBindings.findChildViewById(rootView, R.id.actionButton);
                if (iconTwo != null) {
                    id = R.id.label;
                    TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
                    if (label != null) {
                        // The cast root goes in twice, first as rootView and then as cardView.
                        return new CardItemBinding3(
                                cardView,
                                icon,
                                cardView,
                                iconTwo,
                                label);
                    }
                }
            } else {
                break missingId;
            }
        }
        // id still holds the ID of the lookup that returned null, for example R.id.label when only
        // the label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
