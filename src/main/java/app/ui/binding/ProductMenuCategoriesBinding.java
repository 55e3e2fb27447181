/*
 * Attaches a categories section layout into a caller-supplied ViewGroup and collects its title,
 * error view, container, loading view, content layout, list and see-all text. inflateInto adds the
 * inflated views directly to the parent and binds against that parent, so the binding's root is
 * the caller's own view. bind can also be used on a parent that already holds these children. All
 * seven lookups must succeed before an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.features.products.ui.views.dashboard.ProductMenuCategoriesLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductMenuCategoriesBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflateInto, or the view passed to bind; it is never a view
     * created by this class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CustomErrorViewHorizontal errorView;

    @NonNull
    public final LinearLayoutCompat categoryContainer;

    @NonNull
    public final ProductMenuCategoriesLoadingCV loadingView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final AppCompatTextView seeAllText;

    private ProductMenuCategoriesBinding(@NonNull View rootView, @NonNull AppCompatTextView titleText, @NonNull CustomErrorViewHorizontal errorView, @NonNull LinearLayoutCompat categoryContainer, @NonNull ProductMenuCategoriesLoadingCV loadingView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView categoryList, @NonNull AppCompatTextView seeAllText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.errorView = errorView;
        this.categoryContainer = categoryContainer;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.categoryList = categoryList;
        this.seeAllText = seeAllText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductMenuCategoriesBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejecting null up front gives an error that names "parent", because parent is both the
        // inflate target and the root that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent as children, which is
        // what lets bind find them under parent right afterwards.
        inflater.inflate(2131558951, parent);
        return bind(parent);
    }

    @NonNull
    public static ProductMenuCategoriesBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id for the error below.
        int id;
        // Lookups happen in field order. On the first null the block is left with id still naming
        // that view, and the later views are never checked.
        missingId: {
            id = R.id.titleCategory;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.error_view_category;
            CustomErrorViewHorizontal errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.nested_scrollview;
            LinearLayoutCompat categoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryContainer == null) {
                break missingId;
            }

            id = R.id.shimmer_category_loading;
            ProductMenuCategoriesLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // This plain numeric id is checked the same way as the named ones, and when it is
            // missing its resource name appears in the message.
            id = 2131363982;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.category_list;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.see_all_button;
            AppCompatTextView seeAllText = ViewBindings.findChildViewById(rootView, id);
            if (seeAllText == null) {
                break missingId;
            }

            return new ProductMenuCategoriesBinding(rootView, titleText, errorView, categoryContainer,
                    loadingView, contentLayout, categoryList, seeAllText);
        }
        // If getResources cannot resolve id, getResourceName throws Resources.NotFoundException
        // instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
