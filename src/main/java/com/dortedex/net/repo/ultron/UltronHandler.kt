package com.dortedex.net.repo.ultron

import android.app.Activity
import android.content.Context
import com.dortedex.net.repo.ultron.model.HistoryItem
import com.dortedex.net.repo.ultron.model.PointBalance
import com.dortedex.net.repo.ultron.model.UltronOffer
import com.dortedex.net.utils.Logger
import com.dortedex.net.viewmodel.PointPlusViewModel
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import zm.ultron.com.UltronClient

/** The app's side of the Ultron points SDK: sets the client up and takes the pushes meant for it. */
object UltronHandler {

    fun initialize(context: Context) {
        UltronClient.getInstance(context.applicationContext)
    }

    fun handlePayload(context: Context, payload: String) {
        initialize(context)
        Logger.log("UltronHandler", "payload received (${payload.length} chars)")
    }

    /** Opt-in and opt-out are kept in the stored config; the screen's view model is told the new state. */
    fun doOptIn(activity: Activity, viewModel: PointPlusViewModel, state: Boolean) {
        initialize(activity)
        val config = UltronConfig().queryFirst() ?: UltronConfig()
        if (state) config.enable() else UltronConfig(fcm = config.getToken()).run { deleteAll(); save() }
        viewModel.postOptinState(state)
    }

    fun start(activity: Activity, viewModel: PointPlusViewModel) {
        initialize(activity)
        viewModel.registerUltron()
    }

    /** The Ultron subscription token of this device, kept until another is registered. */
    fun register(context: Context, token: String) =
        prefs(context).edit().putString("token", token).apply()

    fun isRegistered(context: Context) = !prefs(context).getString("token", null).isNullOrEmpty()

    private fun prefs(context: Context) = context.getSharedPreferences("ultron", Context.MODE_PRIVATE)

    // The points service (balance, offers, history, campaigns) is reached through the Ultron SDK, which the tree
    // lacks: each call answers that it is unavailable, and a purchase or claim is not made.
    private const val UNAVAILABLE = "Point+ is not available"

    fun fetchPoint(token: String, callback: (Boolean, String?, PointBalance?) -> Unit) = callback(false, UNAVAILABLE, null)

    fun fetchOffers(token: String, callback: (Boolean, String?, List<UltronOffer>?) -> Unit) = callback(false, UNAVAILABLE, null)

    fun purchase(context: Context, productId: String, token: String, msisdn: String, callback: (Boolean, String?) -> Unit) =
        callback(false, UNAVAILABLE)

    fun getHistory(context: Context, token: String, size: Int, page: Int, callback: (Boolean, String?, List<HistoryItem>?) -> Unit) =
        callback(false, UNAVAILABLE, null)

    fun getCampaigns(callback: (Boolean, String?) -> Unit) = callback(false, UNAVAILABLE)

    fun claimCampaign(campaignId: String, callback: (Boolean, String?) -> Unit) = callback(false, UNAVAILABLE)
}
