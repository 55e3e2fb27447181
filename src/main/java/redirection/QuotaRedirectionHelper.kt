package redirection

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dortedex.net.R
import com.dortedex.net.features.promo.models.PromoModel

/** Where a banner of the quota screen leads: the package page, on the banner's package when it names one. */
object QuotaRedirectionHelper {
    fun getDetailQuotaRedirection(banner: PromoModel): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_detailPackageFragment_to_action_package
        override val arguments: Bundle = bundleOf("serviceId" to banner.serviceId.orEmpty())
    }
}
