/*
 * Pairs a message TextView with a RecyclerView from one layout whose root is a LinearLayoutCompat.
 * inflate builds the tree and passes its root to bind, which requires both children and throws
 * naming whichever ID is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerLayoutBinding2(@NonNull LinearLayoutCompat rootView, @NonNull TextView messageView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so that the returned view is the layout root; parent must be
     * non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static RecyclerLayoutBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559240, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding2 bind(@NonNull View rootView) {
        // messageView is checked first, so if both children are missing the exception names this
        // ID, 2131362542, not the RecyclerView's.
        int id = 2131362542;
        TextView messageView = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (messageView != null) {
            id = 2131364716;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The root cast requires a LinearLayoutCompat root; any other type throws
                // ClassCastException.
                return new RecyclerLayoutBinding2((LinearLayoutCompat)rootView, messageView, recyclerView);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
