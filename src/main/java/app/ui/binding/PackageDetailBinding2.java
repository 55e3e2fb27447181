/*
 * Binds a package-detail screen whose root is a NestedScrollView holding five custom card and
 * section views. inflate creates the tree from the package_detail layout without attaching it,
 * adds it to parent only on request, and then calls bind. bind requires all five children; the
 * first one not found ends the search and its resource name goes into a NullPointerException, so a
 * caller gets either a fully populated holder or no holder at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dortedex.net.R;
import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.myPackageDetail.ui.views.FiveGInformationCardCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageBannerCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageCV;
import com.dortedex.net.features.myPackageDetail.ui.views.ReloadQuotaCardCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageDetailBinding2 implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The five public fields are final and set only by the private constructor, which bind calls
     * after every lookup succeeded, so none is null once a binding exists.
     */
    @NonNull
    public final FiveGInformationCardCV fiveGInformationCard;

    @NonNull
    public final InformationSectionCV informationSection;

    @NonNull
    public final MyPackageBannerCV myPackageBanner;

    @NonNull
    public final MyPackageCV myPackage;

    @NonNull
    public final ReloadQuotaCardCV reloadQuotaCard;

    private PackageDetailBinding2(@NonNull NestedScrollView rootView,
                                  @NonNull FiveGInformationCardCV fiveGInformationCard,
                                  @NonNull InformationSectionCV informationSection,
                                  @NonNull MyPackageBannerCV myPackageBanner,
                                  @NonNull MyPackageCV myPackage,
                                  @NonNull ReloadQuotaCardCV reloadQuotaCard) {
        this.rootView = rootView;
        this.fiveGInformationCard = fiveGInformationCard;
        this.informationSection = informationSection;
        this.myPackageBanner = myPackageBanner;
        this.myPackage = myPackage;
        this.reloadQuotaCard = reloadQuotaCard;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as getRootScrollView, typed as View to satisfy the ViewBinding
        // interface.
        return getRootScrollView();
    }

    @NonNull
    public NestedScrollView getRootScrollView() {
        return rootView;
    }

    @NonNull
    public static PackageDetailBinding2 bind(@NonNull View rootView) {
        // Search order is five_g_information_card, information_section, my_package_banner,
        // my_package, reload_quota_card; e.g. if only my_package is missing, the first three
        // lookups succeed and the message names my_package.
        int id = R.id.five_g_information_card;
        FiveGInformationCardCV fiveGInformationCard = ViewBindings.findChildViewById(rootView, id);
        if (fiveGInformationCard != null) {
            id = R.id.information_section;
            InformationSectionCV informationSection = ViewBindings.findChildViewById(rootView, id);
            if (informationSection != null) {
                id = R.id.my_package_banner;
                MyPackageBannerCV myPackageBanner = ViewBindings.findChildViewById(rootView, id);
                if (myPackageBanner != null) {
                    id = R.id.my_package;
                    MyPackageCV myPackage = ViewBindings.findChildViewById(rootView, id);
                    if (myPackage != null) {
                        id = R.id.reload_quota_card;
                        ReloadQuotaCardCV reloadQuotaCard = ViewBindings.findChildViewById(rootView, id);
                        if (reloadQuotaCard != null) {
                            // The cast assumes the layout root is a NestedScrollView; bind on any
                            // other root fails here with ClassCastException after all five
                            // children were found.
                            return new PackageDetailBinding2((NestedScrollView) rootView,
                                    fiveGInformationCard, informationSection, myPackageBanner, myPackage, reloadQuotaCard);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PackageDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so that parent supplies layout parameters only; the explicit
        // addView below decides attachment.
        View root = inflater.inflate(R.layout.package_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
