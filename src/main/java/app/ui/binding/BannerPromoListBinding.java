/*
 * Wraps a merge-style layout whose children are inflated straight into a caller-supplied parent,
 * then holds typed references to three of those children. inflate adds the layout's views to
 * parent and hands parent itself to bind, so getRoot returns that parent rather than a new view.
 * bind looks the views up one at a time and throws if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.features.promo.views.BannerPromoCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerPromoListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BannerPromoCV bannerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    private BannerPromoListBinding(@NonNull View rootView,
                                   @NonNull BannerPromoCV bannerView,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull TextView textView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerPromoListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when one fails, it still holds the id that
        // was missing; e.g. if banner_view is found but promo_list is not, the exception message
        // names promo_list.
        int id = R.id.banner_view;
        BannerPromoCV bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView != null) {
            id = R.id.promo_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.text_view;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new BannerPromoListBinding(rootView, bannerView, recyclerView, textView);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BannerPromoListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent at once; because bind then
        // searches parent, it also sees any children parent held before this call.
        inflater.inflate(R.layout.banner_promo_widget_list, parent);
        return bind(parent);
    }
}
