/*
 * Binds a layout rooted in a NestedScrollView to five required children: two text views, a
 * RecyclerView, an image and a progress indicator. Either inflate overload builds the tree from a
 * layout resource and passes it to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first missing view. The one-argument overload
 * creates a detached tree with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding implements ViewBinding {
    /**
     * The same object that getRoot returns; getRootLayout exposes it with its NestedScrollView
     * type.
     */
    @NonNull
    private final NestedScrollView rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final TextView emptyText;

    private ScrollListBinding(@NonNull final NestedScrollView rootLayout,
                              @NonNull final TextView titleText,
                              @NonNull final RecyclerView list,
                              @NonNull final ImageView image,
                              @NonNull final LinearProgressIndicator progressBar,
                              @NonNull final TextView emptyText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.list = list;
        this.image = image;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
    }

    @NonNull
    public static ScrollListBinding bind(@NonNull final View rootView) {
        // id holds the view being looked up and is reported if that view is missing
        int id;
        // A null lookup breaks out here past the return. For example, if list is missing, id still
        // holds list's resource when the throw runs, and image, progressBar and emptyText are not
        // searched for.
        missingId:
        {
            id = 2131362778;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362810;
            final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = 2131363291;
            final ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131364510;
            final LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131365156;
            final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a NestedScrollView; any other root type fails at this cast with
            // ClassCastException.
            return new ScrollListBinding((NestedScrollView) rootView, titleText, list, image,
                    progressBar, emptyText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not turned into layout params, and
        // with attachToParent false no addView happens, so callers attach the view themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull final LayoutInflater inflater,
                                            final ViewGroup parent, final boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        final View root = inflater.inflate(2131558546, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public NestedScrollView getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
