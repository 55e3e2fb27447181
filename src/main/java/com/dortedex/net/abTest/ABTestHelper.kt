/*
 * Holds process-wide Optimizely state for A/B experiments. initOptimizely builds the SDK client
 * from a key and bundled datafile chosen by Signature.isStaging(). initForUser then creates a
 * per-user context, and track and getVariation both go through that context. Until both steps have
 * run, track does nothing and getVariation returns an empty string. Variation keys are cached per
 * experiment until reset clears the context and the cache.
 */
package com.dortedex.net.abTest

import com.dortedex.net.R
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.CryptoTool
import com.optimizely.ab.OptimizelyUserContext
import utils.AppUtils as ActivityUtils
import java.util.concurrent.TimeUnit
import appcontext.AppContextProvider as ExecutorHolder
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager

object ABTestHelper {
    private var optimizelyManager: OptimizelyClient? = null
    private var optimizelyClient: OptimizelyUserContext? = null
    private var cache: HashMap<String, String> = HashMap()

    private fun createClient(userId: String): OptimizelyUserContext? {
        val att: MutableMap<String, Any> = HashMap()
        att["device"] = ActivityUtils.getDeviceName()
        att["user_app_type"] = "android"
        att["app_version"] = ActivityUtils.getAppVersion()
        // A blank id yields no context, which keeps track and getVariation as no-ops.
        return if (userId.isBlank()) null else {
            optimizelyManager?.createUserContext(userId, att)
        }
    }

    private external fun getOptimizelyProductionKey(): String

    private external fun getOptimizelyStagingKey(): String

    /**
     * Both the key and the datafile in getOptimizelyResourceId follow the same staging check, so
     * they always come from the same environment.
     */
    private fun getOptimizelyKey(): String = if (Signature.isStaging()) getOptimizelyStagingKey()
        else getOptimizelyProductionKey()

    fun track(eventName: String, attributes: Map<String, Any>) {
        optimizelyClient?.trackEvent(eventName, attributes)
    }

    fun getVariation(expKey: String): String {
        var variation: String? = cache[expKey] ?: ""
        // Blank cached values are looked up again
        if (variation!!.isBlank()) {
            // A non-blank result stays cached until reset, so later datafile changes for that
            // experiment are not picked up.
            variation = optimizelyClient?.decide(expKey)?.variationKey ?: ""
            cache[expKey] = variation
        }
        return variation
    }

    fun initOptimizely() {
        // The datafile is refreshed every 15 minutes and events are sent every 30 seconds;
        // initialize also receives the bundled raw datafile.
        optimizelyManager = OptimizelyManager.builder()
            .withSDKKey(getOptimizelyKey())
            .withDatafileDownloadInterval(15, TimeUnit.MINUTES)
            .withEventDispatchInterval(30, TimeUnit.SECONDS)
            .build(ExecutorHolder.getContext())
            .initialize(ExecutorHolder.getContext(), getOptimizelyResourceId())
    }

    private fun getOptimizelyResourceId(): Int {
        return if (Signature.isStaging()) R.raw.optimizely_dev
        else R.raw.optimizely_prod
    }

    fun initForUser(msisdn: String) {
        // The MSISDN is formatted, then encrypted, and the encrypted value becomes the Optimizely
        // user id; a null result falls back to an empty id, so no context is created.
        val userId = CryptoTool.encrypt(ActivityUtils.formatMsisdn(msisdn))
        // An existing context is kept, so a different user only takes effect after reset.
        optimizelyClient =
            if (optimizelyClient == null) createClient(if (userId == null) "" else userId!!)
            else optimizelyClient
    }

    /**
     * optimizelyManager is left in place, so initForUser can run again without calling
     * initOptimizely.
     */
    fun reset() {
        optimizelyClient = null
        cache = HashMap()
    }
}
