package promoutil

import com.dortedex.net.features.other.QueryParam
import com.dortedex.net.features.other.RedirectionHelper
import models.BannerModel

/** The deep link a promo banner opens: the redirection of its key, with its service id when it has one. */
object PromoRedirection {
    fun getAigoRedirection(banner: BannerModel): String {
        val params = banner.serviceId?.takeIf { it.isNotBlank() }?.let { listOf(QueryParam("service_id", it)) }
        return RedirectionHelper.getSchemasDeeplinkByKey(banner.key.orEmpty(), params)
    }
}
