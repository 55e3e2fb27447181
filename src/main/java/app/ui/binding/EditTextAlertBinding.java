/*
 * Binds a ConstraintLayout-rooted layout holding an edit field, a text view and an AlertCV.
 * inflate creates the root detached, optionally attaches it to parent, and passes it to bind. bind
 * resolves the three children by id and returns them together, or throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.AlertCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertCV alertView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Parameters come in lookup order (edit field, text, alert), which differs from the order the
     * fields are declared in. Calls to this private constructor must follow the parameter order.
     */
    private EditTextAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText, @NonNull AppCompatTextView textView,
            @NonNull AlertCV alertView) {
        this.rootView = rootView;
        this.editText = editText;
        this.textView = textView;
        this.alertView = alertView;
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
    public static EditTextAlertBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. It must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(2131558796, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return EditTextAlertBinding.bind(root);
    }

    @NonNull
    public static EditTextAlertBinding bind(@NonNull View rootView) {
        int id;
        // The three ids are checked low to high, so a missing edit field is reported even when the
        // other two are also absent.
        missingId: {
            id = 2131361986;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131361986);
            if (editText == null) {
                break missingId;
            }

            id = 2131361987;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131361987);
            if (textView == null) {
                break missingId;
            }

            id = 2131361988;
            AlertCV alertView = (AlertCV) ViewBindings.findChildViewById(rootView, 2131361988);
            if (alertView == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all three children were found.
            return new EditTextAlertBinding((ConstraintLayout) rootView, editText, textView, alertView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
