/*
 * Binds a merge-style section layout: inflate adds the layout's children directly into parent and
 * passes parent to bind, so the holder's root is parent itself rather than a new view. bind finds
 * a title text, a RecyclerView and a footer text and throws naming the first of them it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSectionBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent the caller supplied, not a view from
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView footerText;

    private RecyclerSectionBinding(@NonNull View rootView,
                                   @NonNull AppCompatTextView titleText,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerSectionBinding bind(@NonNull View rootView) {
        int id = R.id.section_title;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // Because bind searches every child of parent and returns the first match in child
                // order, a text_view already under parent before this inflate is found ahead of
                // the newly added one.
                id = R.id.text_view;
                AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText != null) {
                    return new RecyclerSectionBinding(rootView, titleText, recyclerView, footerText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit null check fails fast with the message parent, because inflating a merge
        // layout needs a real parent to receive the children.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.recycler_section_widget, parent);
        return bind(parent);
    }
}
