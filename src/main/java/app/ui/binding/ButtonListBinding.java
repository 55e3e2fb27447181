/*
 * Binds a layout rooted in a ConstraintLayout to typed references for four child views. inflate
 * builds the tree from a layout resource, optionally attaches it, and passes it to bind. bind
 * looks each child up by id in a fixed order and either constructs the binding or throws, naming
 * the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ButtonCV button;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView list;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ButtonListBinding(@NonNull final ConstraintLayout rootLayout,
                              @NonNull final ButtonCV button,
                              @NonNull final ImageButton closeButton,
                              @NonNull final AppCompatTextView titleText,
                              @NonNull final RecyclerView list) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.list = list;
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // Each failed lookup breaks out of this labelled block past the return, so the throw below
        // sees id still set to the view that failed. If button is found but closeButton is not,
        // the message names closeButton's resource.
        missingId:
        {
            id = 2131362076;
            final ButtonCV button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362621;
            final ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131365156;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131365524;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Requires the root handed to bind to be a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new ButtonListBinding((ConstraintLayout) rootView, button, closeButton,
                    titleText, list);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull final LayoutInflater inflater,
                                            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Attachment happens
        // through addView below, which needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(2131559598, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
