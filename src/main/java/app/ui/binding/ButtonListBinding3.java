/*
 * Inflates a list layout rooted at a ConstraintLayout and exposes its action button, RecyclerView
 * and footer container as typed fields. inflate builds the view tree, optionally attaches it, and
 * passes the root to bind. bind looks up the three children in a fixed order and fails on the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LinearLayoutCompat footerContainer;

    private ButtonListBinding3(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton actionButton, @NonNull RecyclerView itemList, @NonNull LinearLayoutCompat footerContainer) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.footerContainer = footerContainer;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from parent while leaving attachment to the addView below. When attachToParent is true,
        // parent must not be null, because addView is called on it directly.
        View root = inflater.inflate(2131559067, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonListBinding3 bind(@NonNull View rootView) {
        // Each missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.button_action;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.rv_package_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.terms_and_conditions;
            LinearLayoutCompat footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException, even after all three lookups have succeeded.
            return new ButtonListBinding3((ConstraintLayout) rootView, actionButton, itemList,
                    footerContainer);
        }
        // id still holds the last id tried, so a missing rv_package_list gives a message that ends
        // with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
