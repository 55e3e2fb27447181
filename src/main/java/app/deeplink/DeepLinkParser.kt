/*
 * Reads deep-link fields from a Uri's query parameters or from a Bundle of extras into a
 * DeepLinkResult. parseUri and parseExtras fill the same fields. For each field they take the
 * first key of a DeepLinkKeys list that is present in the source. They also copy every key
 * configured in the SDK instance's deep-link settings into queryParams. parseActivityMeta looks at
 * the uri first, then the extras, and otherwise returns an empty result.
 */
package app.deeplink

import app.sdk.ActivityMeta
import com.moengage.core.internal.model.SdkInstance
import app.deeplinkdata.DeepLinkResult
import app.deeplinkdata.DeepLinkResultValidator
import android.net.Uri
import android.os.Bundle
import comparator.AttributeComparator

internal class DeepLinkParser(
    private val sdkInstance: SdkInstance
) {

    /**
     * Only keys listed in the settings are copied, and a key absent from the URI is skipped rather
     * than stored, so the map can be empty.
     */
    private fun extractQueryParams(
        uri: Uri
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        sdkInstance.settings.deepLink.keys().forEach { key ->
            uri.getQueryParameter(key)
                ?.let { value ->
                    params[key] = value
                }
        }

        return params
    }

    /**
     * Works like extractQueryParams, but Bundle.getString returns null for a value of any other
     * type, so such an extra is left out of the map.
     */
    private fun extractExtrasParams(
        extras: Bundle
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        sdkInstance.settings.deepLink.keys().forEach { key ->
            extras.getString(key)
                ?.let { value ->
                    params[key] = value
                }
        }
        return params
    }

    /**
     * Membership in the URI's parameter names is checked first, so preferredKeys order sets
     * priority: with keys [a, b] and both present, only a's value is returned, and if none is
     * present the result is null.
     */
    private fun findQueryValue(
        uri: Uri,
        preferredKeys: List<String>,
        queryParamKeys: Set<String>,
    ): String? =
        preferredKeys.firstOrNull { key ->
            queryParamKeys.contains(key)
        }?.let { key ->
            uri.getQueryParameter(key)
        }

    /**
     * Same first-present-key rule as findQueryValue, applied to a Bundle; note the key set comes
     * before the preferred keys here.
     */
    private fun findExtraValue(
        extras: Bundle,
        extraKeySet: Set<String>,
        preferredKeys: List<String>,
    ): String? =
        preferredKeys.firstOrNull { key ->
            extraKeySet.contains(key)
        }?.let { key ->
            extras.getString(key)
        }

    @Suppress("ComplexCondition")
    fun parseActivityMeta(
        activityMeta: ActivityMeta
    ): DeepLinkResult {
        val comparator = AttributeComparator()

        activityMeta.uri?.let { uri ->
            val result = parseUri(uri)
            if (!DeepLinkResultValidator.isValid(result)) {
                return@parseActivityMeta result
            }
        }

        activityMeta.extras?.let { bundle ->
            val result = parseExtras(bundle)
            if (!DeepLinkResultValidator.isValid(result)) {
                return@parseActivityMeta result
            }
        }

        return DeepLinkResult.empty()
    }

    fun parseExtras(
        extras: Bundle
    ): DeepLinkResult {
        // A Bundle with no key set gives an empty result instead of a result whose fields are all
        // null.
        val extraKeySet = extras.keySet() ?: return DeepLinkResult.empty()

        // uri stays null because a Bundle carries no source URI; each field reads its own key list
        // from DeepLinkKeys.
        return DeepLinkResult(
            deepLink = findExtraValue(extras, extraKeySet, DeepLinkKeys.primaryKeys()),
            campaignId = findExtraValue(extras, extraKeySet, DeepLinkKeys.secondaryKeys()),
            gcmId = findExtraValue(extras, extraKeySet, DeepLinkKeys.tertiaryKeys()),
            pushSubscription = findExtraValue(extras, extraKeySet, DeepLinkKeys.quaternaryKeys()),
            uri = null,
            campaignName = findExtraValue(extras, extraKeySet, DeepLinkKeys.fifthKeys()),
            taskId = findExtraValue(extras, extraKeySet, DeepLinkKeys.sixthKeys()),
            queryParams = extractExtrasParams(extras)
        )
    }

    fun parseUri(
        uri: Uri
    ): DeepLinkResult {
        // The URI must be hierarchical, since Android's Uri throws UnsupportedOperationException
        // on query access for an opaque URI such as mailto:x.
        val queryParamKeys = uri.queryParameterNames ?: return DeepLinkResult.empty()

        // Unlike parseExtras, the full URI string is kept in uri.
        return DeepLinkResult(
            deepLink = findQueryValue(uri, DeepLinkKeys.primaryKeys(), queryParamKeys),
            campaignId = findQueryValue(uri, DeepLinkKeys.secondaryKeys(), queryParamKeys),
            gcmId = findQueryValue(uri, DeepLinkKeys.tertiaryKeys(), queryParamKeys),
            pushSubscription = findQueryValue(uri, DeepLinkKeys.quaternaryKeys(), queryParamKeys),
            uri = uri.toString(),
            campaignName = findQueryValue(uri, DeepLinkKeys.fifthKeys(), queryParamKeys),
            taskId = findQueryValue(uri, DeepLinkKeys.sixthKeys(), queryParamKeys),
            queryParams = extractQueryParams(uri)
        )
    }
}
