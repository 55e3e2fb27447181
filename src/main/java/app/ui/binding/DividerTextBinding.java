/*
 * Binds the divider_text layout: a constraint layout root with a divider view and a text view.
 * inflate creates the root without attaching it, adds it to the parent when requested, and
 * delegates to bind. bind looks up the divider first and the text second, and throws with the name
 * of whichever id could not be found.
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

import com.dortedex.net.R;

public final class DividerTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView textView;

    private DividerTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View dividerView,
            @NonNull AppCompatTextView textView
    ) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.textView = textView;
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
    public static DividerTextBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against the parent with attachToRoot false gives the root the parent's layout
        // params without adding it; the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.divider_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DividerTextBinding bind(@NonNull View rootView) {
        // If the divider is missing, id still holds its value and the text lookup is skipped, so
        // the exception names the divider.
        int id = R.id.dividerView;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = R.id.tvDividerText;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // type throws ClassCastException here.
                return new DividerTextBinding((ConstraintLayout) rootView, dividerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
