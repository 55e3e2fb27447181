/*
 * Wraps a banner_promo view whose root is itself a BannerPromoCV, so the binding holds no child
 * views: both bannerPromo and the root refer to that one view. Callers either inflate the layout
 * through inflate or pass an existing view to bind, then read bannerPromo, getRootBanner or
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortedex.net.R;
import com.dortedex.net.features.promo.views.BannerPromoCV;

import androidx.viewbinding.ViewBinding;

public final class BannerPromoBinding implements ViewBinding {
    @NonNull
    public final BannerPromoCV bannerPromo;

    @NonNull
    private final BannerPromoCV rootView;

    private BannerPromoBinding(@NonNull final BannerPromoCV rootView,
            @NonNull final BannerPromoCV bannerPromo) {
        this.rootView = rootView;
        this.bannerPromo = bannerPromo;
    }

    @NonNull
    public static BannerPromoBinding bind(@NonNull final View rootView) {
        // No child lookup happens here. A null root is the only case reported by name; a root of
        // any other type fails the casts with ClassCastException.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }
        return new BannerPromoBinding((BannerPromoCV) rootView, (BannerPromoCV) rootView);
    }

    @NonNull
    public static BannerPromoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated unattached but against parent, so the root can still take layout
        // params from it. It is added to parent afterwards only when attachToParent is true.
        final View root = inflater.inflate(R.layout.banner_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public BannerPromoCV getRootBanner() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
