/*
 * Binds two text views inside a ConstraintLayout root. inflate inflates without attaching, adds
 * the root to parent when asked, and calls bind. bind looks up both text views by their adjacent
 * ids and returns a binding only when both exist; otherwise it throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView firstTextView;

    @NonNull
    public final AppCompatTextView secondTextView;

    private TwoTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView firstTextView,
            @NonNull AppCompatTextView secondTextView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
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
    public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A null parent is allowed only with attachToParent false; with true, addView throws.
        View root = inflater.inflate(2131559577, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TwoTextBinding2.bind(root);
    }

    @NonNull
    public static TwoTextBinding2 bind(@NonNull View rootView) {
        int id;
        // The first text view is checked first. If both are missing, only the first one's id
        // appears in the message.
        missingId: {
            id = 2131365381;
            AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365381);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131365382;
            AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365382);
            if (secondTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeeded; a root of
            // another type throws ClassCastException here.
            return new TwoTextBinding2((ConstraintLayout) rootView, firstTextView, secondTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
