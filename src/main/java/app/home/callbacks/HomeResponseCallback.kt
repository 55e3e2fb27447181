/*
 * Receives the home screen's five data results, each wrapped in a Resource, as suspend callbacks.
 */
package app.home.callbacks

import app.balance.BalanceModel
import app.balance.JustForYouModel
import app.balance.Offer5GProductModel
import app.home.banner.HomeGeminiModel
import com.dortedex.net.core.Resource
import com.dortedex.net.ui.homePage.home.models.PromoModel

interface HomeResponseCallback {

    /**
     * Every method is a suspend function, so implementations may suspend while handling a
     * response.
     */
    suspend fun onHomeGemini(response: Resource<HomeGeminiModel>)

    suspend fun onBalance(response: Resource<BalanceModel>)

    suspend fun onPromo(response: Resource<PromoModel>)

    suspend fun onOffer5G(response: Resource<Offer5GProductModel>)

    suspend fun onJustForYou(response: Resource<JustForYouModel>)

}
