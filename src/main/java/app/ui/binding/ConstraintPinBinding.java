/*
 * Binds a small ConstraintLayout layout with a title text view and a PinView input field. inflate
 * creates the tree and passes its root to bind. bind looks up the title first and then the pin
 * field, and throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintPinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PinView pinView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The title comes before pinView here, matching the lookup order in bind rather than the field
     * order.
     */
    private ConstraintPinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull PinView pinView) {
        this.rootView = rootView;
        this.pinView = pinView;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ConstraintPinBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(2131559550, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintPinBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Two lookups in order: if both views are missing, only the title's ID is reported.
        missingId: {
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364299);
            if (titleText == null) {
                id = 2131364299;
                break missingId;
            }

            PinView pinView = (PinView) ViewBindings.findChildViewById(rootView, 2131365578);
            if (pinView == null) {
                id = 2131365578;
                break missingId;
            }

            // The cast requires a ConstraintLayout root, and a failed cast surfaces as
            // ClassCastException, not as the missing-view error.
            return new ConstraintPinBinding((ConstraintLayout) rootView, titleText, pinView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
