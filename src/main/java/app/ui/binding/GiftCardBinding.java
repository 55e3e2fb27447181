/*
 * Holds three views of a layout whose root is a ConstraintLayout: a GiftCardCV view and two text
 * views. inflate creates the layout, adds it to the parent only on request, and binds the new
 * root. bind finds the children by ID and throws NullPointerException naming the first missing
 * one, then casts the root. Only the three-argument inflate exists, so callers always state the
 * parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.features.prisaRa.ui.views.GiftCardCV;

public final class GiftCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final GiftCardCV giftCard;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final AppCompatTextView amountText;

    private GiftCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull GiftCardCV giftCard,
            @NonNull TextView codeText,
            @NonNull AppCompatTextView amountText) {
        this.rootLayout = rootLayout;
        this.giftCard = giftCard;
        this.codeText = codeText;
        this.amountText = amountText;
    }

    /**
     * Typed accessor for the root layout; getRoot returns this same object as a plain View.
     */
    @NonNull
    public ConstraintLayout getContentRoot() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getContentRoot();
    }

    @NonNull
    public static GiftCardBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from it
        // without adding the view. The view is added below only on request, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(2131558964, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCardBinding bind(@NonNull View rootView) {
        int id;
        id = 2131363080;
        // A result of the wrong class under this ID fails at the assignment with
        // ClassCastException; only absence reaches the null check.
        GiftCardCV giftCard = ViewBindings.findChildViewById(rootView, id);
        if (giftCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131363081;
        TextView codeText = ViewBindings.findChildViewById(rootView, id);
        if (codeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = 2131364803;
        AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The cast runs after all three lookups, so a missing child is reported before a root that
        // is not a ConstraintLayout.
        return new GiftCardBinding(
                (ConstraintLayout) rootView,
                giftCard,
                codeText,
                amountText);
    }
}
