/*
 * Gives typed access to the single RecyclerView of the recycler_list layout, whose root is a
 * LinearLayoutCompat. inflate inflates the layout, optionally adds it to the parent and hands the
 * root to bind, which throws when recycler_view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class RecyclerListBinding7 implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding7(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayoutCompat so callers need no cast.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding7 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root gets parent's layout parameters without being added
        // twice; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding7 bind(@NonNull View root) {
        int id;
        missing_id: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missing_id;
            }

            // Requires the layout root to be a LinearLayoutCompat, or this cast throws.
            return new RecyclerListBinding7((LinearLayoutCompat) root, recyclerView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
