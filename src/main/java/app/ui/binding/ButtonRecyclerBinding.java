/*
 * Holds typed references to the button, icon, list and title of an inflated
 * R.layout.view_recycler_space tree, so callers skip their own id lookups. inflate builds the
 * tree, can attach it to a parent, and then passes it to bind. bind finds each child in a fixed
 * order. It either returns a binding with every field set or throws with the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final AppCompatTextView titleText;

    private ButtonRecyclerBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ButtonCV actionButton,
                                  @NonNull AppCompatImageView iconImage,
                                  @NonNull RecyclerView itemsList,
                                  @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.itemsList = itemsList;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ButtonRecyclerBinding bind(@NonNull View rootLayout) {
        // id holds the view looked up last, named in the error if it is missing
        int id;
        // Each lookup runs only after the one before it succeeded. The first null skips the rest,
        // and control falls out of this labeled block to the throw. For example, a missing list
        // leaves id = R.id.itemsList, and the icon and title lookups after it never run.
        // findChildViewById searches only below the root, so the root's own id never counts.
        missingId: {
            id = R.id.actionButton;
            ButtonCV actionButton = ViewBindings.findChildViewById(rootLayout, id);
            if (actionButton != null) {
                id = R.id.recyclerIconImage;
                AppCompatImageView iconImage = ViewBindings.findChildViewById(rootLayout, id);
                if (iconImage != null) {
                    id = R.id.itemsList;
                    RecyclerView itemsList = ViewBindings.findChildViewById(rootLayout, id);
                    if (itemsList != null) {
                        id = R.id.recyclerTitleText;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootLayout, id);
                        if (titleText != null) {
                            // The root must be a ConstraintLayout; any other type throws
                            // ClassCastException here even when all four children exist.
                            return new ButtonRecyclerBinding((ConstraintLayout) rootLayout, actionButton, iconImage,
                                    itemsList, titleText);
                        }
                    }
                }
            }
        }
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it. The flag then decides whether addView attaches it, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_recycler_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
