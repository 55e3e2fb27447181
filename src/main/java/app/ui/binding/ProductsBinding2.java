/*
 * Binds the products layout into a given parent: inflate attaches the layout's views to parent and
 * binds parent itself as the root. bind requires six children, checked in this order: the title, a
 * NestedScrollView, the empty, error and loading custom views, and the productsList RecyclerView.
 * The root stays a plain View, so no cast is made on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.products.ui.views.products.ProductsEmptyCV;
import com.dortedex.net.features.products.ui.views.products.ProductsRecommendedLoadingCV;

public final class ProductsBinding2 implements ViewBinding {
    /**
     * Holds the caller's parent when the binding is created by inflate; bind stores whatever View
     * it receives.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ProductsEmptyCV emptyView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final ProductsRecommendedLoadingCV loadingView;

    @NonNull
    public final RecyclerView list;

    private ProductsBinding2(@NonNull View rootView, @NonNull AppCompatTextView title,
            @NonNull NestedScrollView scrollView, @NonNull ProductsEmptyCV emptyView,
            @NonNull CustomErrorView errorView,
            @NonNull ProductsRecommendedLoadingCV loadingView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.title = title;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductsBinding2

    inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected up front with the message parent, since the layout needs
        // somewhere to attach and the parent is also the root to bind.
        if (parent == null)

            throw new NullPointerException("parent");

        // With a non-null root, this inflate call attaches the views to parent; the returned view
        // is not kept because bind starts from parent.
        inflater.inflate(R.layout.products, parent);
        return bind(parent);
    }

    @NonNull
    public static ProductsBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id. The first null result leaves the nest, by break
        // for the title and by falling off the block end for the rest, and the throw below reports
        // that ID, for example loadingView when the title, scroll, empty and error views all
        // exist.
        missingId:
        {
            id = R.id.productsTitle;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.productsTitle);
            if (title != null) {
                id = R.id.scrollView;
                // The casts on lookup results only narrow the type; null passes through and is
                // handled by the check that follows.
                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                if (scrollView != null) {
                    id = R.id.emptyView;
                    ProductsEmptyCV emptyView = (ProductsEmptyCV) ViewBindings.findChildViewById(rootView, R.id.emptyView);
                    if (emptyView != null) {
                        id = R.id.errorView;
                        CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, R.id.errorView);
                        if (errorView != null) {
                            id = R.id.loadingView;
                            ProductsRecommendedLoadingCV loadingView = (ProductsRecommendedLoadingCV) ViewBindings.findChildViewById(rootView, R.id.loadingView);
                            if (loadingView != null) {
                                id = R.id.productsList;
                                RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.productsList);
                                if (list != null) {
                                    return new ProductsBinding2(rootView, title, scrollView, emptyView, errorView, loadingView, list);
                                }
                            }
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
