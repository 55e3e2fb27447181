/*
 * Gathers the shimmer_pager_layout children after inflating them straight into a caller's parent:
 * a RecyclerView with a page indicator, plain placeholder views and a ShimmerFrameLayout. inflate
 * attaches the layout into parent, and bind searches that same parent for six ids, so the stored
 * root is the parent itself, typed as View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerPagerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PageIndicatorView pageIndicator;

    /**
     * emptyView, firstView and secondView hold plain Views because bind does not cast those
     * lookups.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final View firstView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View secondView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Parameters follow bind's lookup order, which differs from the field order; since several are
     * plain Views, swapping two of them at the call site would still compile but store the wrong
     * views.
     */
    private ShimmerPagerBinding(
            @NonNull View rootView,
            @NonNull RecyclerView listView,
            @NonNull PageIndicatorView pageIndicator,
            @NonNull View firstView,
            @NonNull View secondView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull View emptyView
    ) {
        this.rootView = rootView;
        this.pageIndicator = pageIndicator;
        this.emptyView = emptyView;
        this.firstView = firstView;
        this.listView = listView;
        this.secondView = secondView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerPagerBinding bind(@NonNull View rootView) {

        int id;
        // A failed lookup breaks out with id still set to that view's id; a layout lacking
        // secondView passes three checks and then reports R.id.secondView.
        missingId:
        {

            id = R.id.pagerListView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            id = R.id.pageIndicator;
            PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) break missingId;
            id = R.id.firstView;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) break missingId;
            id = R.id.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) break missingId;
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) break missingId;
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missingId;

            return new ShimmerPagerBinding(rootView, listView, pageIndicator, firstView, secondView,
                    shimmerLayout, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerPagerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // Rejects a null parent with a message naming the argument, before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout to parent, so bind below searches parent rather than a newly created
        // root.
        inflater.inflate(R.layout.shimmer_pager_layout, parent);
        return ShimmerPagerBinding.bind(parent);
    }
}
