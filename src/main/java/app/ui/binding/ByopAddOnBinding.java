/*
 * Binds the byop_add_on layout, a NestedScrollView root with two LinearLayoutCompat containers, an
 * editable product view, an error view, a loading view and a RecyclerView. The inflate factory
 * creates the tree and hands its root to bind, which resolves all six children or throws. Each
 * field is non-null once construction succeeds, so callers can switch between the error, loading
 * and list views without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.addon.ui.view.ByopAddOnSatuanLoadingCv;
import com.dortedex.net.features.byop.others.ui.views.ByopEditableProductCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ByopAddOnBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat containerFirst;

    @NonNull
    public final LinearLayoutCompat containerSecond;

    @NonNull
    public final ByopEditableProductCV editableProduct;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ByopAddOnSatuanLoadingCv loadingView;

    /**
     * The same object is returned by getRootLayout as a NestedScrollView and by getRoot as a View.
     */
    @NonNull
    private final NestedScrollView rootView;

    private ByopAddOnBinding(@NonNull final NestedScrollView rootView,
            @NonNull final LinearLayoutCompat containerFirst,
            @NonNull final ByopEditableProductCV editableProduct,
            @NonNull final CustomErrorView errorView,
            @NonNull final ByopAddOnSatuanLoadingCv loadingView,
            @NonNull final LinearLayoutCompat containerSecond, @NonNull final RecyclerView itemList) {
        this.rootView = rootView;
        this.containerFirst = containerFirst;
        this.editableProduct = editableProduct;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.containerSecond = containerSecond;
        this.itemList = itemList;
    }

    @NonNull
    public static ByopAddOnBinding bind(@NonNull final View rootView) {
        int id;
        // Any lookup that returns null breaks out here with id still set to the ID that was
        // missing. Code past the block therefore only builds the error.
        missingId: {
            // Lookups run in field order. If both containerFirst and itemList are absent, the
            // exception names containerFirst, because the first miss stops the search.
            id = R.id.containerFirst;
            final LinearLayoutCompat containerFirst = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if ((containerFirst == null)) {
                break missingId;
            }

            id = R.id.editableProduct;
            final ByopEditableProductCV editableProduct = (ByopEditableProductCV) ViewBindings.findChildViewById(rootView, id);
            if ((editableProduct == null)) {
                break missingId;
            }

            id = R.id.errorView;
            final CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
            if ((errorView == null)) {
                break missingId;
            }

            // Unlike the other children, loadingView is cast to a view class local to the add-on
            // feature. A layout that puts another type under this ID fails with
            // ClassCastException, not the missing-view error.
            id = R.id.loadingView;
            final ByopAddOnSatuanLoadingCv loadingView = (ByopAddOnSatuanLoadingCv) ViewBindings.findChildViewById(rootView, id);
            if ((loadingView == null)) {
                break missingId;
            }

            id = R.id.containerSecond;
            final LinearLayoutCompat containerSecond = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if ((containerSecond == null)) {
                break missingId;
            }

            id = R.id.itemList;
            final RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if ((itemList == null)) {
                break missingId;
            }

            // The root cast needs byop_add_on to have a NestedScrollView at the top. Children are
            // passed in the order the constructor declares, which differs from the order of the
            // fields.
            return new ByopAddOnBinding((NestedScrollView) rootView, containerFirst, editableProduct,
                    errorView, loadingView, containerSecond, itemList);
        }
        // Turns the failed numeric ID into its resource name, so the message reads as the ID
        // written in the layout, not as a number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ByopAddOnBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The root is inflated with parent only for layout params, then added through addView when
        // attachToParent asks for it. bind always receives the inflated root, never parent.
        final View root = inflater.inflate(R.layout.byop_add_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public NestedScrollView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
