/*
 * Binds a banner loading view and a RecyclerView from R.layout.fragment_mypackage_shimmerloading.
 * Unlike the inflate methods of the other bindings in this set, inflate attaches the layout
 * straight into the given parent and then binds against that parent. As a result, the binding's
 * root is the caller's container rather than a view from the layout file. bind looks up two ids in
 * order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageBannerLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerLoadingBinding implements ViewBinding {
    /**
     * When the binding comes from inflate, this is the caller's parent, not a view declared in the
     * layout; getRoot returns that container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MyPackageBannerLoadingCV bannerLoading;

    @NonNull
    public final RecyclerView recyclerView;

    private BannerLoadingBinding(@NonNull View rootView, @NonNull MyPackageBannerLoadingCV bannerLoading,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bannerLoading = bannerLoading;
        this.recyclerView = recyclerView;
    }

    /**
     * The two-argument inflate attaches the inflated views to parent at once. Passing parent to
     * bind means the lookups search every descendant of parent, including children it had before
     * this call. The explicit check makes a null parent throw with the message "parent" before
     * inflation.
     */
    @NonNull
    public static BannerLoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.fragment_mypackage_shimmerloading, parent);
        return bind(parent);
    }

    @NonNull
    public static BannerLoadingBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw below with id still holding the id that failed;
        // R.id.bannerLoading is checked before R.id.rvBanner.
        missingId: {
            id = R.id.bannerLoading;
            MyPackageBannerLoadingCV bannerLoading = (MyPackageBannerLoadingCV) ViewBindings.findChildViewById(rootView, id);
            if (bannerLoading == null) {
                break missingId;
            }
            id = R.id.rvBanner;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new BannerLoadingBinding(rootView, bannerLoading, recyclerView);
        }
        // Converts the failed int id to its resource name so the exception text identifies which
        // of the two views was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
