/*
 * Binds a ConstraintLayout-rooted screen with a title, a RecyclerView, an input field, a loading
 * view, an action button and a BasicToolbarCV. The one-argument inflate delegates to the
 * three-argument one, which inflates detached, attaches the root to parent on request, and hands
 * it to bind. bind resolves the six children in ascending id order and either returns a binding
 * with every field set or throws naming the first missing id. Callers reach the root through
 * getRoot or getRootLayout, which return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.zenvaVik.ui.view.ZenvaVikDetailLoadingCV;
import com.dortedex.net.features.zenvaVik.ui.view.ZenvaVikInputFieldCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZenvaVikBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final ZenvaVikDetailLoadingCV loadingView;

    @NonNull
    public final ZenvaVikInputFieldCV inputField;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BasicToolbarCV toolbar;

    /**
     * Constructor parameter order (button, loading, input, title, list, toolbar) differs from the
     * lookup order in bind. The call at the end of bind must pass the arguments in this parameter
     * order.
     */
    private ZenvaVikBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV actionButton,
            @NonNull ZenvaVikDetailLoadingCV loadingView,
            @NonNull ZenvaVikInputFieldCV inputField,
            @NonNull AppCompatTextView titleView,
            @NonNull RecyclerView recyclerView,
            @NonNull BasicToolbarCV toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.loadingView = loadingView;
        this.inputField = inputField;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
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
    public static ZenvaVikBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root gets no layout params from a container,
        // and placing it on screen is left to the caller.
        return ZenvaVikBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZenvaVikBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent requires a non-null parent; otherwise addView throws.
        View root = inflater.inflate(2131558476, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZenvaVikBinding.bind(root);
    }

    @NonNull
    public static ZenvaVikBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run title, list, input field, loading view, action button, toolbar. For example,
        // if the list and the button are both missing, the message names the list's id, because
        // the block exits at that check.
        missingId: {
            id = 2131362542;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362542);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362763;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362763);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363069;
            ZenvaVikInputFieldCV inputField = (ZenvaVikInputFieldCV) ViewBindings.findChildViewById(rootView, 2131363069);
            if (inputField == null) {
                break missingId;
            }

            id = 2131363925;
            ZenvaVikDetailLoadingCV loadingView = (ZenvaVikDetailLoadingCV) ViewBindings.findChildViewById(rootView, 2131363925);
            if (loadingView == null) {
                break missingId;
            }

            id = 2131364208;
            ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, 2131364208);
            if (actionButton == null) {
                break missingId;
            }

            // This id resolves to a BasicToolbarCV here; a view of another type at this id makes
            // the cast throw ClassCastException.
            id = 2131365199;
            BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, 2131365199);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes after all six lookups, so a root that is not a ConstraintLayout
            // throws only once every child was found.
            return new ZenvaVikBinding((ConstraintLayout) rootView, actionButton, loadingView, inputField, titleView, recyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
