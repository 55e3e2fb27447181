/*
 * Inflates a layout straight into a caller's ViewGroup and keeps typed references to its
 * empty-state view and its RecyclerView. inflateInto adds the layout's views to the parent and
 * then hands that parent to bind. bind looks up both children by id and builds the holder. bind
 * can also be called on its own for a parent that already holds these children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.ListBonusEmptyCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ListBonusEmptyCV emptyView;

    @NonNull
    public final RecyclerView bonusList;

    private BonusListBinding(@NonNull View rootView, @NonNull ListBonusEmptyCV emptyView, @NonNull RecyclerView bonusList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.bonusList = bonusList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BonusListBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent as its children. That is
        // why bind searches parent, and why getRoot returns the caller's own view rather than a
        // new one.
        inflater.inflate(2131558892, parent);
        return bind(parent);
    }

    @NonNull
    public static BonusListBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ll_tv_empty;
            ListBonusEmptyCV emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rv_message_list;
            RecyclerView bonusList = ViewBindings.findChildViewById(rootView, id);
            if (bonusList == null) {
                break missingId;
            }

            return new BonusListBinding(rootView, emptyView, bonusList);
        }
        // getResourceName turns the failing int id into its full resource name. For example, if
        // ll_tv_empty is found but rv_message_list is not, the message ends with rv_message_list's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
