/*
 * Binds a FrameLayout-rooted layout whose only child of interest is a TextView. inflate inflates
 * detached, attaches to parent on request, and calls bind, which finds the text view or throws
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    private SingleTextBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent needs a non-null parent; otherwise addView throws.
        View root = inflater.inflate(2131559326, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SingleTextBinding.bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block. The id is repeated in the error path and
        // must stay equal to the one looked up.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364447);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(2131364447);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast after the lookup, so a non-FrameLayout root that lacks the text view
        // reports the missing id rather than a ClassCastException.
        return new SingleTextBinding((FrameLayout) rootView, textView);
    }
}
