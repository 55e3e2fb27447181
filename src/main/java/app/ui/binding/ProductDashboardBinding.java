/*
 * Binds the product_dashboard layout inflated directly into a caller-supplied parent. That parent,
 * uncast, is the binding's root. inflateInto adds two entry-point chips, a balance info view and a
 * filter entry point to parent. It then searches under parent for the four IDs in order, throwing
 * on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortedex.core.widgets.EntryPointChipCV;
import com.dortedex.net.R;
import com.dortedex.net.features.products.ui.views.dashboard.ProductFilterEntryPointCV;
import com.dortedex.net.features.products.ui.views.products.ProductBalanceInfoCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDashboardBinding implements ViewBinding {
    @NonNull
    public final ProductBalanceInfoCv balanceInfo;

    @NonNull
    public final EntryPointChipCV chipFirst;

    @NonNull
    public final EntryPointChipCV chipSecond;

    @NonNull
    public final ProductFilterEntryPointCV filterEntryPoint;

    /**
     * Plain View because it is whatever parent the caller passed, with no type imposed.
     */
    @NonNull
    private final View rootView;

    private ProductDashboardBinding(@NonNull final View rootView,
            @NonNull final EntryPointChipCV chipFirst, @NonNull final EntryPointChipCV chipSecond,
            @NonNull final ProductBalanceInfoCv balanceInfo,
            @NonNull final ProductFilterEntryPointCV filterEntryPoint) {
        this.rootView = rootView;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.balanceInfo = balanceInfo;
        this.filterEntryPoint = filterEntryPoint;
    }

    @NonNull
    public static ProductDashboardBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // The two chips share one class and are told apart only by ID. A layout that swaps
            // chipFirst and chipSecond swaps the fields silently.
            id = R.id.chipFirst;
            final EntryPointChipCV chipFirst = (EntryPointChipCV) ViewBindings.findChildViewById(rootView, id);
            if ((chipFirst == null)) {
                break missingId;
            }

            id = R.id.chipSecond;
            final EntryPointChipCV chipSecond = (EntryPointChipCV) ViewBindings.findChildViewById(rootView, id);
            if ((chipSecond == null)) {
                break missingId;
            }

            id = R.id.balanceInfo;
            final ProductBalanceInfoCv balanceInfo = (ProductBalanceInfoCv) ViewBindings.findChildViewById(rootView, id);
            if ((balanceInfo == null)) {
                break missingId;
            }

            id = R.id.filterEntryPoint;
            final ProductFilterEntryPointCV filterEntryPoint = (ProductFilterEntryPointCV) ViewBindings.findChildViewById(rootView, id);
            if ((filterEntryPoint == null)) {
                break missingId;
            }

            // rootView is stored as given. Unlike the bindings with a typed root, a wrong root
            // class cannot fail here.
            return new ProductDashboardBinding(rootView, chipFirst, chipSecond, balanceInfo,
                    filterEntryPoint);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductDashboardBinding inflateInto(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // Checked explicitly because the layout's views can exist only inside a parent; there is
        // no detached inflate.
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent and returns parent, so
        // bind is called on parent and not on a fresh root.
        inflater.inflate(R.layout.product_dashboard, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
