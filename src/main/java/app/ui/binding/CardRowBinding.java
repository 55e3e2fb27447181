/*
 * Looks up a card row's four required children under a ConstraintLayout root and keeps typed,
 * final references to them. inflate builds the view from a layout resource and passes it to bind,
 * and bind can also be called on a view inflated elsewhere. Lookups run in a fixed order, and the
 * first missing child stops the whole binding with an exception that names its id.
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

public final class CardRowBinding implements ViewBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Arguments come in bind's lookup order, not field declaration order, so adding a view means
     * editing both in step.
     */
    private CardRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.card = cardView;
        this.image = appCompatImageView;
        this.title = appCompatTextView;
        this.caption = appCompatTextView2;
    }

    @NonNull
    public static CardRowBinding bind(@NonNull View view) {
        // missingId is moved ahead of each lookup, so when the throw runs it names the first
        // absent child; with the card and image present but the first text view absent, it holds
        // that third id.
        int missingId = 2131362519;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131362519);
        if (cardView != null) {
            missingId = 2131363328;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363328);
            if (appCompatImageView != null) {
                missingId = 2131365458;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365458);
                if (appCompatTextView != null) {
                    missingId = 2131365461;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131365461);
                    if (appCompatTextView2 != null) {
                        return new CardRowBinding((ConstraintLayout) view, cardView, appCompatImageView, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static CardRowBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Giving the parent lets the inflater derive layout params from it, while false leaves
        // attaching to the flag below; attachToParent true requires a non-null parent.
        View inflate = layoutInflater.inflate(2131559207, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }
}
