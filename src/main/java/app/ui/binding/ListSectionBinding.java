/*
 * Binds the list_section_layout children into a parent the caller supplies: inflate adds the
 * layout's contents straight into parent, and bind then looks up the section layout, list and
 * header inside it. The root kept here is whatever view bind received, so after inflate it is the
 * parent itself, not a separately inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListSectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final LinearLayoutCompat sectionLayout;

    /**
     * Parameters follow the lookup order in bind rather than the field order; each is assigned by
     * name, so the order only matters at the call site.
     */
    private ListSectionBinding(
            @NonNull View rootView,
            @NonNull LinearLayoutCompat sectionLayout,
            @NonNull RecyclerView listView,
            @NonNull AppCompatTextView headerText
    ) {
        this.rootView = rootView;
        this.sectionLayout = sectionLayout;
        this.listView = listView;
        this.headerText = headerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.sectionLayout;
            LinearLayoutCompat sectionLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) break missingId;
            id = R.id.sectionListView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            id = R.id.headerText;
            AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) break missingId;

            return new ListSectionBinding(rootView, sectionLayout, listView, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListSectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {

        // The annotation does not stop a null at run time; this check fails with a message naming
        // the argument before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the layout to parent and returns
        // parent, so bind below searches parent for the three ids.
        inflater.inflate(R.layout.list_section_layout, parent);
        return ListSectionBinding.bind(parent);
    }
}
