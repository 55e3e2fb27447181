/*
 * Binds a RecyclerView and two text views that the layout inflates straight into a caller's
 * container. inflateInto adds the layout's views to the given parent and then binds against that
 * parent. As a result, the binding's root is the caller's container, not a view created by this
 * layout. bind resolves the three children in order and throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRecyclerBinding implements ViewBinding {
    /**
     * Typed as plain View because it may be any container: after inflateInto, it is the parent
     * that was passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView secondText;

    private ViewRecyclerBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.recyclerView = recyclerView;
        this.secondText = secondText;
    }

    /**
     * Returns the view passed to bind, which after inflateInto is the caller's parent container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecyclerBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is mandatory here because inflation attaches to it and bind then runs on it.
        // A null parent fails with this message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the result to it, so there is
        // no attachToParent choice and no separate addView.
        inflater.inflate(2131558921, parent);
        // bind runs on the parent, so the child lookups search the whole container that now holds
        // the inflated views.
        return bind(parent);
    }

    @NonNull
    public static ViewRecyclerBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Lookups run recyclerView, firstText, secondText. If both text views are missing, only
        // firstText's ID is reported.
        missingId: {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364303);
            if (recyclerView == null) {
                id = 2131364303;
                break missingId;
            }

            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364765);
            if (firstText == null) {
                id = 2131364765;
                break missingId;
            }

            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365142);
            if (secondText == null) {
                id = 2131365142;
                break missingId;
            }

            // No cast is needed on the root, because any View is accepted.
            return new ViewRecyclerBinding(rootView, recyclerView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
