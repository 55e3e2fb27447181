/*
 * Binds seven views of the list_group layout into final fields: three RecyclerViews, a constraint
 * Group, an empty-state text and two dividers. Unlike inflate in most of the other bindings here,
 * inflate adds the layout's views straight into parent and then binds parent itself, so the
 * binding's root is the caller's container rather than a view of its own. bind checks the ids one
 * by one in declaration order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ListGroupBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final Group group;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final RecyclerView thirdRecyclerView;

    private ListGroupBinding(@NonNull View rootView, @NonNull RecyclerView firstRecyclerView,
            @NonNull Group group, @NonNull RecyclerView secondRecyclerView,
            @NonNull AppCompatTextView emptyText, @NonNull View dividerTop,
            @NonNull View dividerBottom, @NonNull RecyclerView thirdRecyclerView) {
        this.rootView = rootView;
        this.firstRecyclerView = firstRecyclerView;
        this.group = group;
        this.secondRecyclerView = secondRecyclerView;
        this.emptyText = emptyText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.thirdRecyclerView = thirdRecyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating, since the annotation alone does not stop callers
        // passing one and the later bind(parent) needs a real container to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so there is no separate
        // root to keep; the lookups below therefore start from parent.
        inflater.inflate(R.layout.list_group, parent);
        return bind(parent);
    }

    @NonNull
    public static ListGroupBinding bind(@NonNull View root) {
        int id;
        // id is reassigned before each lookup, so when a view is missing the break leaves that
        // view's id in id and the message names it; if several are missing, only the first in this
        // order, starting with firstRecyclerView, is reported.
        missing_id: {
            id = R.id.firstRecyclerView;
            RecyclerView firstRecyclerView = ViewBindings.findChildViewById(root, id);
            if (firstRecyclerView == null) {
                break missing_id;
            }

            id = R.id.group;
            // A ConstraintLayout Group is still a View with an id, so it is found like any other
            // child.
            Group group = ViewBindings.findChildViewById(root, id);
            if (group == null) {
                break missing_id;
            }

            id = R.id.secondRecyclerView;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(root, id);
            if (secondRecyclerView == null) {
                break missing_id;
            }

            id = R.id.emptyText;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(root, id);
            if (emptyText == null) {
                break missing_id;
            }

            id = R.id.dividerTop;
            View dividerTop = ViewBindings.findChildViewById(root, id);
            if (dividerTop == null) {
                break missing_id;
            }

            id = R.id.dividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(root, id);
            if (dividerBottom == null) {
                break missing_id;
            }

            id = R.id.thirdRecyclerView;
            RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(root, id);
            if (thirdRecyclerView == null) {
                break missing_id;
            }

            // root is passed without a cast because it may be any View, including the parent
            // container from inflate.
            return new ListGroupBinding(root, firstRecyclerView, group, secondRecyclerView, emptyText, dividerTop, dividerBottom, thirdRecyclerView);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
