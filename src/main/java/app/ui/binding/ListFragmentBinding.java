/*
 * Binds the list_fragment layout to its title text and RecyclerView. inflate places the layout's
 * views straight into a required parent and binds against that parent, which becomes the root.
 * bind looks for the title and then the list, and throws a NullPointerException naming the first
 * id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding implements ViewBinding {
    /**
     * After inflate this is the parent the caller supplied, since no separate layout root is
     * created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView listView;

    private ListFragmentBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the message "parent" instead of letting the inflater or bind hit the
        // null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the new children become the parent's
        // descendants and bind(parent) can find them.
        inflater.inflate(R.layout.list_fragment, parent);
        return bind(parent);
    }

    @NonNull
    public static ListFragmentBinding bind(@NonNull View view) {
        int id;
        // The title is stored as titleText but looked up under R.id.listTitleText.
        id = R.id.listTitleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                return new ListFragmentBinding(view, titleText, listView);
            }
        }
        // If the title is absent, id is R.id.listTitleText and the list is never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
