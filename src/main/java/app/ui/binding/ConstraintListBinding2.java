/*
 * Binds a ConstraintLayout screen made of a button, a RecyclerView, an empty-state text view and a
 * nested header layout. The header is wrapped in its own RelativeImageBinding rather than stored
 * as a single view. bind resolves the children in order and builds the nested binding as soon as
 * its root is found. Any missing child ends the process with a NullPointerException that names its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds a whole nested binding rather than one view; the header's own children are reached
     * through it.
     */
    @NonNull
    public final RelativeImageBinding headerBinding;

    private ConstraintListBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
            @NonNull RecyclerView recyclerView, @NonNull RelativeImageBinding headerBinding,
            @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.button = button;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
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
    public static ConstraintListBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, then added to parent only if asked; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(2131558466, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintListBinding2 bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362337);
            if (button == null) {
                id = 2131362337;
                break missingId;
            }

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363889);
            if (recyclerView == null) {
                id = 2131363889;
                break missingId;
            }

            // Found as a plain View because it is the root of the nested layout, which
            // RelativeImageBinding.bind resolves next.
            View headerBinding = ViewBindings.findChildViewById(rootView, 2131365194);
            if (headerBinding == null) {
                id = 2131365194;
                break missingId;
            }

            // The nested binding is built before emptyText is checked, so anything the nested bind
            // throws surfaces before a missing emptyText would be reported.
            RelativeImageBinding headerBinding_ = RelativeImageBinding.bind(headerBinding);

            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365479);
            if (emptyText == null) {
                id = 2131365479;
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. The nested binding, not its
            // root view, is what gets stored.
            return new ConstraintListBinding2((ConstraintLayout) rootView, button, recyclerView, headerBinding_,
                    emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
