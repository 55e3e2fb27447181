/*
 * Finds a single RecyclerView inside a parent that the layout's content is inflated into, and
 * keeps that parent as the root. bind needs no missing-id tracking because only one view is
 * checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding2 implements ViewBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    private final View rootView;

    private RecyclerBinding2(@NonNull View view, @NonNull RecyclerView recyclerView) {
        this.rootView = view;
        this.list = recyclerView;
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131364707);
        if (recyclerView != null) {
            return new RecyclerBinding2(view, recyclerView);
        }
        // The same id appears in the lookup and in this message, so changing one means changing
        // the other.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364707)));
    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The content attaches to the non-null parent, so bind searches the parent and getRoot
            // later returns it.
            layoutInflater.inflate(2131558806, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
