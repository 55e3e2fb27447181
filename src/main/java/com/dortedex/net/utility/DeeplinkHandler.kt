/*
 * Routes incoming deep links from three sources to callbacks that the hosting activity assigns.
 * AppsFlyer results arrive through startAppsFlyer, are deferred by postAppsFlyerResult and matched
 * against DeeplinkEnum in dispatchDeepLink. Intents carrying data go through handleDeeplinkIntent
 * to DeeplinkEnumFirebase matching, or through handleSchemeIntent to SchemasEnum matching; intents
 * without data fall back to a Firebase Dynamic Links lookup. Every matcher is a plain substring
 * test, so the first enum value or branch whose link occurs anywhere in the string wins. All three
 * paths share handleDetailProduct and handleZenvaVik to unpack encoded payloads.
 */
package com.dortedex.net.utility

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.DeeplinkEnum
import com.dortedex.net.helper.DeeplinkEnumFirebase
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.Utils
import payment.model.PdDeeplinkData

/**
 * Holds the activity for the AppsFlyer init and start calls and to scope the Dynamic Links
 * listeners; it keeps no other state beyond the callbacks.
 */
class DeeplinkHandler(private val activity: Activity) {

    // Decryption key for product deep links, supplied by native code.
    private external fun productDeeplinkKey(): String

    companion object

    /**
     * The owner assigns each on* callback before links arrive; a callback left null turns its
     * links into a silent no-op because every call site uses ?.invoke. Several link kinds share
     * one callback, for example onMysteryBox serves PLAYGROUND, MYSTERY_BOX, BONUS_EXTRA and
     * TOP_UP_SUREPRIZE.
     */
    var onCheckQuota: (() -> Unit)? = null
    var onVoucher: ((String?) -> Unit)? = null
    var onIou: (() -> Unit)? = null
    /**
     * Receives 0, 1, 2 or 3 from the Firebase branches and 0 from the scheme branch; the AppsFlyer
     * map never calls it.
     */
    var onPackageSelected: ((Int) -> Unit)? = null
    var onTopUpBalance: (() -> Unit)? = null
    /**
     * true comes from the redeem links and the scheme AIGO link, false only from CHECK_AIGO.
     */
    var onAigo: ((Boolean) -> Unit)? = null
    var onMyProfile: (() -> Unit)? = null
    /**
     * The first argument is empty for every caller except the scheme ACTIVATED_UNLIMITED_GAMING
     * link, which passes "activated_unlimited_gaming" with a null category.
     */
    var onEntertainment: ((String, String?) -> Unit)? = null
    var onLordenix: (() -> Unit)? = null
    var onByop: ((String?) -> Unit)? = null
    var onSurePrize: (() -> Unit)? = null
    var onVidio: (() -> Unit)? = null
    var onTokenization: ((String) -> Unit)? = null
    var onAxistalkLeaderboard: (() -> Unit)? = null
    var onAxistalk: (() -> Unit)? = null
    var onMysteryBox: ((String) -> Unit)? = null
    var onHistory: (() -> Unit)? = null
    var onSetting: (() -> Unit)? = null
    var onLockUnlock: (() -> Unit)? = null
    var onCare: (() -> Unit)? = null
    var onQuotaDonation: (() -> Unit)? = null
    var onProduct: ((String?, String?) -> Unit)? = null
    var onVolte: (() -> Unit)? = null
    var onPdp: ((String) -> Unit)? = null
    /**
     * Receives service id, type, offer location and a flag; decrypted product links supply the
     * flag from the payload, while the scheme PRODUCT_DETAIL link always passes false.
     */
    var onProductDetail: ((String?, String?, String?, Boolean?) -> Unit)? = null
    var onZenvaVik: ((String) -> Unit)? = null
    var onSelnovel: (() -> Unit)? = null
    var onDigitalAigo: (() -> Unit)? = null
    var onHome: (() -> Unit)? = null
    var onAutoRepurchase: (() -> Unit)? = null
    var onTransferBalance: (() -> Unit)? = null
    var onIxlaTro: (() -> Unit)? = null
    /**
     * Both result callbacks receive the whole scheme string, not a parsed value;
     * handleSchemeDeeplink decides which one fires.
     */
    var onAxisnetGopayResult: ((String?) -> Unit)? = null
    var onAxisnetOtherResult: ((String?) -> Unit)? = null
    var onMelderen: ((String) -> Unit)? = null

    /**
     * Lookup table for AppsFlyer links only; a DeeplinkEnum value without an entry matches but
     * does nothing. The lambdas read the on* fields when they run, not when the map is built, so
     * callbacks assigned after construction still take effect.
     */
    private val deeplinkHandlers: Map<DeeplinkEnum, (DeepLink) -> Unit> = mapOf(
        DeeplinkEnum.CHECK_QUOTA to { onCheckQuota?.invoke() },
        DeeplinkEnum.VOUCHER to { deeplink ->
            onVoucher?.invoke(deeplink.afSub1)
        },
        DeeplinkEnum.IOU to { onIou?.invoke() },
        DeeplinkEnum.TOP_UP_BALANCE to { onTopUpBalance?.invoke() },
        DeeplinkEnum.REDEEM_AIGO to { onAigo?.invoke(true) },
        DeeplinkEnum.CHECK_AIGO to { onAigo?.invoke(false) },
        DeeplinkEnum.MY_PROFILE to { onMyProfile?.invoke() },
        DeeplinkEnum.ENTERTAINMENT to { deeplink ->
            val category = deeplink.afSub1.orEmpty()
            // The category comes from afSub1, with null turned into an empty string, and the first
            // argument is always empty here.
            onEntertainment?.invoke("", category)
        },
        DeeplinkEnum.LORDENIX to { onLordenix?.invoke() },
        DeeplinkEnum.BYOP to { onByop?.invoke("") },
        DeeplinkEnum.SUREPRIZE to { onSurePrize?.invoke() },
        DeeplinkEnum.VIDIO to { onVidio?.invoke() },
        DeeplinkEnum.TOKENIZATION to { deeplink ->
            val isValid = PriceFormatter.orFalse(deeplink.afSub1?.let { !it.isBlank() })
            // Either branch yields an empty string when afSub1 is null, since orEmpty also maps
            // null to empty.
            onTokenization?.invoke(if (isValid) deeplink.afSub1.orEmpty() else "")
        },
        DeeplinkEnum.AXISTALK_LEADERBOARD to { onAxistalkLeaderboard?.invoke() },
        DeeplinkEnum.AXISTALK to { onAxistalk?.invoke() },
        DeeplinkEnum.PLAYGROUND to { onMysteryBox?.invoke("") },
        DeeplinkEnum.MYSTERY_BOX to { deeplink ->
            val sureprizeCode = deeplink.deepLinkValue?.replace("-", "_").orEmpty()
            onMysteryBox?.invoke(sureprizeCode)
        },
        DeeplinkEnum.BONUS_EXTRA to { deeplink ->
            val sureprizeCode = deeplink.deepLinkValue?.replace("-", "_").orEmpty()
            // Same conversion as MYSTERY_BOX, so both link kinds land on the one callback and
            // differ only by the code string.
            onMysteryBox?.invoke(sureprizeCode)
        },
        DeeplinkEnum.HISTORY to { onHistory?.invoke() },
        DeeplinkEnum.SETTING to { onSetting?.invoke() },
        DeeplinkEnum.LOCK_UNLOCK to { onLockUnlock?.invoke() },
        DeeplinkEnum.CARE to { onCare?.invoke() },
        DeeplinkEnum.QUOTA_DONATION to { onQuotaDonation?.invoke() },
        DeeplinkEnum.PRODUCT to { deeplink ->
            onProduct?.invoke(deeplink.afSub1.orEmpty(), deeplink.afSub2.orEmpty())
        },
        DeeplinkEnum.VOLTE to { onVolte?.invoke() },
        DeeplinkEnum.DETAIL_PRODUCT to { deeplink ->
            handleDetailProduct(deeplink.afSub1.orEmpty())
        },
        DeeplinkEnum.PDP to { deeplink ->
            onPdp?.invoke(deeplink.afSub1.orEmpty())
        },
        DeeplinkEnum.BYOP_PERSONA to { deeplink ->
            onByop?.invoke(deeplink.deepLinkValue)
        },
        DeeplinkEnum.BYOP_LANDING to { deeplink ->
            onByop?.invoke(deeplink.deepLinkValue)
        },
        DeeplinkEnum.GAME_TOKEN to { deeplink ->
            handleZenvaVik(deeplink.afSub1.orEmpty())
        }
    )

    /**
     * Picks the first DeeplinkEnum value, in declaration order, whose link is a substring of
     * deepLinkValue. When one link contains another, declaration order decides the match, so
     * reordering the enum can change routing.
     */
    private fun dispatchDeepLink(deeplink: DeepLink) {
        val matchedDeeplink = DeeplinkEnum.values()
            .firstOrNull { deeplinkEnum ->
                deeplink.deepLinkValue.orEmpty().matchesLink(deeplinkEnum)
            } ?: return

        // The map lookup can miss, in which case ?.invoke drops the link without a log.
        deeplinkHandlers[matchedDeeplink]?.invoke(deeplink)
    }

    /**
     * Three stages feed each other: Base64 decode, AES decrypt with the native key, then JSON into
     * PdDeeplinkData. A null at either of the first two stages becomes an empty string for the
     * next, and onProductDetail fires only when fromJsonClass returns a non-null object.
     */
    private fun handleDetailProduct(encodedProduct: String) {
        val decoded = CryptoTool.decodeBase64(encodedProduct).orEmpty()
        val decrypted = CryptoTool.decryptAes(decoded, productDeeplinkKey()).orEmpty()
        Utils.fromJsonClass(decrypted, PdDeeplinkData::class.java)?.let {
            onProductDetail?.invoke(it.serviceId, it.type, it.offerLocation, it.isMccm)
        }
    }

    /**
     * Decodes the Hashids string using the salt from CryptoTool and 13 as the Hashids minimum
     * length. joinToString uses its default ", " separator, so a decoded [42] gives "42" and [1,
     * 2] gives "1, 2"; an empty decode result gives an empty string that is still passed on.
     */
    private fun handleZenvaVik(encryptedToken: String) {
        val token = org.hashids.Hashids(CryptoTool.axisnetHelpers.getSaltKey(), 13)
            .decode(encryptedToken)
            .joinToString()
        onZenvaVik?.invoke(token)
    }

    /**
     * All three matchers are containment checks, so a link matches wherever the enum's link
     * appears, including inside query parameters.
     */
    private fun String.matchesLink(deeplinkEnum: DeeplinkEnum): Boolean {
        return this.contains(deeplinkEnum.link)
    }

    private fun String.matchesFirebaseLink(linkEnum: DeeplinkEnumFirebase): Boolean {
        return this.contains(linkEnum.link)
    }

    private fun String.matchesSchema(linkEnum: SchemasEnum): Boolean {
        return this.contains(linkEnum.link)
    }

    /**
     * Only FOUND leads to routing; NOT_FOUND and ERROR are logged and any other status is ignored.
     */
    private fun handleDeeplinkResult(deeplinkResult: DeepLinkResult) {
        when (deeplinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deeplink = deeplinkResult.deepLink
                // Logs the raw value and both sub-parameters before dispatch, so routing can be
                // traced from logcat.
                Log.i(
                    "DEEPLINK_HANDLER",
                    "deeplink value: ${deeplink.deepLinkValue} param 1: ${deeplink.afSub1} param 2: ${deeplink.afSub2}"
                )
                dispatchDeepLink(deeplink)
            }

            DeepLinkResult.Status.NOT_FOUND ->
                Log.i(
                    "DEEPLINK_HANDLER",
                    "handleDeeplink: not found"
                )

            DeepLinkResult.Status.ERROR ->
                Log.e(
                    "DEEPLINK_HANDLER",
                    "handleDeeplink: ${deeplinkResult.error}"
                )

            else -> {
                //do nothing
            }
        }
    }

    /**
     * The when has no else, so a link that matches no DeeplinkEnumFirebase value is dropped.
     * Branches are tested top to bottom and the first containment hit wins, so links whose texts
     * overlap depend on this order.
     */
    private fun handleFirebaseDeeplink(deeplinkValue: String?, currentIntentData: Uri?) {
        // A null or blank link ends here before any callback.
        val link = deeplinkValue ?: return
        if (link.isBlank()) return

        when {
            link.matchesFirebaseLink(DeeplinkEnumFirebase.CHECK_QUOTA) -> onCheckQuota?.invoke()

            // Query parameters come from currentIntentData, not from parsing link, so callers must
            // pass the Uri that belongs to the link.
            link.matchesFirebaseLink(DeeplinkEnumFirebase.VOUCHER) ->
                onVoucher?.invoke(currentIntentData?.getQueryParameter("cd"))

            link.matchesFirebaseLink(DeeplinkEnumFirebase.IOU) -> onIou?.invoke()

            // The four package links map to fixed indices 1, 2, 3 and 0 for onPackageSelected.
            link.matchesFirebaseLink(DeeplinkEnumFirebase.BRONET) ->
                onPackageSelected?.invoke(1)

            link.matchesFirebaseLink(DeeplinkEnumFirebase.WARNET) ->
                onPackageSelected?.invoke(2)

            link.matchesFirebaseLink(DeeplinkEnumFirebase.LIFESTYLE) ->
                onPackageSelected?.invoke(3)

            link.matchesFirebaseLink(DeeplinkEnumFirebase.BUY_PACKAGE) ->
                onPackageSelected?.invoke(0)

            link.matchesFirebaseLink(DeeplinkEnumFirebase.TOP_UP_BALANCE) -> onTopUpBalance?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.REDEEM_AIGO) -> onAigo?.invoke(true)

            link.matchesFirebaseLink(DeeplinkEnumFirebase.CHECK_AIGO) -> onAigo?.invoke(false)

            link.matchesFirebaseLink(DeeplinkEnumFirebase.MY_PROFILE) -> onMyProfile?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.ENTERTAINMENT) ->
                onEntertainment?.invoke("", currentIntentData?.getQueryParameter("category"))

            link.matchesFirebaseLink(DeeplinkEnumFirebase.LORDENIX) -> onLordenix?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.BYOP) ->
                onByop?.invoke("")

            link.matchesFirebaseLink(DeeplinkEnumFirebase.SUREPRIZE) -> onSurePrize?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.VIDIO) -> onVidio?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.TOKENIZATION) -> {
                // The token value itself is only checked for blankness and is never passed on.
                val linkedToken = currentIntentData
                    ?.getQueryParameter("linked_account_token_id")
                    .orEmpty()
                    .takeIf { it.isNotBlank() }
                    ?: ""
                // With a non-blank linked_account_token_id, for example
                // "...?linked_account_token_id=abc", the whole link string goes to onTokenization;
                // otherwise it receives an empty string.
                onTokenization?.invoke(if (linkedToken.isBlank()) "" else link)
            }

            link.matchesFirebaseLink(DeeplinkEnumFirebase.AXISTALK_LEADERBOARD) ->
                onAxistalkLeaderboard?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.AXISTALK) ->
                onAxistalk?.invoke()

            // Fixed codes are used here, unlike the AppsFlyer path, which derives the code from
            // deepLinkValue.
            link.matchesFirebaseLink(DeeplinkEnumFirebase.MYSTERY_BOX) ->
                onMysteryBox?.invoke("mystery_box")

            link.matchesFirebaseLink(DeeplinkEnumFirebase.BONUS_EXTRA) ->
                onMysteryBox?.invoke("bonus_extra")

            link.matchesFirebaseLink(DeeplinkEnumFirebase.HISTORY) -> onHistory?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.SETTING) -> onSetting?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.LOCK_UNLOCK) -> onLockUnlock?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.CARE) -> onCare?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.QUOTA_DONATION) -> onQuotaDonation?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.PRODUCT) ->
                onProduct?.invoke(
                    currentIntentData?.getQueryParameter("type"),
                    currentIntentData?.getQueryParameter("category")
                )

            link.matchesFirebaseLink(DeeplinkEnumFirebase.VOLTE) -> onVolte?.invoke()

            link.matchesFirebaseLink(DeeplinkEnumFirebase.BYOP_PERSONA) ->
                onByop?.invoke("byop-persona")

            link.matchesFirebaseLink(DeeplinkEnumFirebase.BYOP_LANDING) ->
                onByop?.invoke("byop-landing")

            // The encrypted payload travels in the "q" query parameter; DETAIL_PRODUCT, PDP and
            // GAME_TOKEN all read it, and only PDP passes it on unchanged.
            link.matchesFirebaseLink(DeeplinkEnumFirebase.DETAIL_PRODUCT) -> handleDetailProduct(
                currentIntentData?.getQueryParameter("q").orEmpty()
            )

            link.matchesFirebaseLink(DeeplinkEnumFirebase.PDP) -> onPdp?.invoke(
                currentIntentData?.getQueryParameter("q").orEmpty()
            )

            link.matchesFirebaseLink(DeeplinkEnumFirebase.GAME_TOKEN) -> handleZenvaVik(
                currentIntentData?.getQueryParameter("q").orEmpty()
            )
        }
    }

    /**
     * deeplinkValue is the intent's full data string, so containment can match on the scheme, the
     * path or the query. There is no else, so unmatched strings are ignored.
     */
    private fun handleSchemeDeeplink(deeplinkValue: String, currentIntentData: Uri?) {
        when {
            deeplinkValue.matchesSchema(SchemasEnum.BYOP) -> onByop?.invoke("")
            deeplinkValue.matchesSchema(SchemasEnum.LORDENIX) -> onLordenix?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.SUREPRIZE) -> onSurePrize?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.PLAYGROUND) -> onMysteryBox?.invoke("")
            deeplinkValue.matchesSchema(SchemasEnum.SELNOVEL) -> onSelnovel?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.BUY_PACKAGE) -> onPackageSelected?.invoke(0)
            deeplinkValue.matchesSchema(SchemasEnum.CHECK_QUOTA) -> onCheckQuota?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.TOP_UP_BALANCE) -> onTopUpBalance?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.DETAIL_PACKAGE) -> {
                // Takes only the last path segment, so a value ending in "/package/ABC123" passes
                // "ABC123"; a value with no path gives an empty string.
                onPdp?.invoke(Uri.parse(deeplinkValue).lastPathSegment.orEmpty())
            }
            deeplinkValue.matchesSchema(SchemasEnum.IOU) -> onIou?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.HOME) -> onHome?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.AUTO_REPURCHASE) -> onAutoRepurchase?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.ACTIVATED_UNLIMITED_GAMING) ->
                onEntertainment?.invoke("activated_unlimited_gaming", null)

            deeplinkValue.matchesSchema(SchemasEnum.AIGO) -> onAigo?.invoke(true)
            deeplinkValue.matchesSchema(SchemasEnum.DIGITAL_AIGO) -> onDigitalAigo?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.BONUS_EXTRA) ->
                onMysteryBox?.invoke("bonus_extra")

            // AIGO is tested earlier and also passes true, so both link kinds reach the same
            // redeem call.
            deeplinkValue.matchesSchema(SchemasEnum.REDEEM_AIGO) -> onAigo?.invoke(true)
            deeplinkValue.matchesSchema(SchemasEnum.VOUCHER) ->
                onVoucher?.invoke(currentIntentData?.getQueryParameter("cd"))

            deeplinkValue.matchesSchema(SchemasEnum.TRANSFER_BALANCE) ->
                onTransferBalance?.invoke()

            deeplinkValue.matchesSchema(SchemasEnum.TRANSFER_QUOTA) -> onIxlaTro?.invoke()

            deeplinkValue.matchesSchema(SchemasEnum.LOCK_UNLOCK) -> onLockUnlock?.invoke()
            // The service id falls back to an empty string, but type and location stay nullable.
            deeplinkValue.matchesSchema(SchemasEnum.PRODUCT_DETAIL) ->
                onProductDetail?.invoke(
                    currentIntentData?.getQueryParameter("sid").orEmpty(),
                    currentIntentData?.getQueryParameter("type"),
                    currentIntentData?.getQueryParameter("location"),
                    false
                )

            deeplinkValue.matchesSchema(SchemasEnum.PRODUCT) ->
                onProduct?.invoke(
                    currentIntentData?.getQueryParameter("type"),
                    currentIntentData?.getQueryParameter("category")
                )

            deeplinkValue.matchesSchema(SchemasEnum.MYSTERY_BOX) ->
                onMysteryBox?.invoke("mystery_box")

            deeplinkValue.matchesSchema(SchemasEnum.TOP_UP_SUREPRIZE) ->
                onMysteryBox?.invoke("topup_sureprize")

            deeplinkValue.matchesSchema(SchemasEnum.TOKENIZATION) -> {
                val linkedToken = currentIntentData
                    ?.getQueryParameter("linked_account_token_id")
                    .orEmpty()
                    .takeIf { it.isNotBlank() }
                    ?: ""
                onTokenization?.invoke(if (linkedToken.isBlank()) "" else deeplinkValue)
            }

            deeplinkValue.matchesSchema(SchemasEnum.AXISTALK_LEADERBOARD) ->
                onAxistalkLeaderboard?.invoke()

            deeplinkValue.matchesSchema(SchemasEnum.AXISTALK) ->
                onAxistalk?.invoke()

            deeplinkValue.matchesSchema(SchemasEnum.SETTING) -> onSetting?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.CARE) -> onCare?.invoke()
            deeplinkValue.matchesSchema(SchemasEnum.ENTERTAINMENT) ->
                onEntertainment?.invoke("", currentIntentData?.getQueryParameter("category"))

            deeplinkValue.matchesSchema(SchemasEnum.MELDEREN) -> onMelderen?.invoke(currentIntentData?.getQueryParameter("id").orEmpty())

            // Inside a GO_AXISNET match, the two payment schemas and the three query markers all
            // go to onAxisnetGopayResult. For example, a GO_AXISNET string containing
            // "success=true" counts as that result, and a GO_AXISNET string with none of them goes
            // to onAxisnetOtherResult.
            deeplinkValue.matchesSchema(SchemasEnum.GO_AXISNET) -> {
                if (deeplinkValue.matchesSchema(SchemasEnum.AXISNET_GOPAY) || deeplinkValue.matchesSchema(SchemasEnum.AXISNET_VASGOPAY)) {
                    onAxisnetGopayResult?.invoke(deeplinkValue)
                } else when {
                    deeplinkValue.contains("result=success") -> onAxisnetGopayResult?.invoke(deeplinkValue)
                    deeplinkValue.contains("success=true") -> onAxisnetGopayResult?.invoke(deeplinkValue)
                    deeplinkValue.contains("order_id=AXISNETGOPAY") -> onAxisnetGopayResult?.invoke(deeplinkValue)
                    else -> onAxisnetOtherResult?.invoke(deeplinkValue)
                }
            }

            deeplinkValue.matchesSchema(SchemasEnum.QUOTA_DONATION) ->
                onQuotaDonation?.invoke()

            deeplinkValue.matchesSchema(SchemasEnum.VOLTE) ->
                onVolte?.invoke()

            deeplinkValue.matchesSchema(SchemasEnum.BYOP_PERSONA) ->
                onByop?.invoke("byop-persona")

            deeplinkValue.matchesSchema(SchemasEnum.BYOP_LANDING) ->
                onByop?.invoke("byop-landing")

            deeplinkValue.matchesSchema(SchemasEnum.DETAIL_PRODUCT) -> {
                handleDetailProduct(currentIntentData?.getQueryParameter("q").orEmpty())
            }

            deeplinkValue.matchesSchema(SchemasEnum.PDP) -> {
                onPdp?.invoke(currentIntentData?.getQueryParameter("q").orEmpty())
            }

            deeplinkValue.matchesSchema(SchemasEnum.GAME_TOKEN) -> {
                handleZenvaVik(currentIntentData?.getQueryParameter("q").orEmpty())
            }
        }
    }

    /**
     * Hands handleDeeplinkResult to UIHelper.countDownAction with 500L instead of running it at
     * once. Exceptions raised inside the lambda are caught here only if countDownAction runs it
     * before returning.
     */
    private fun postAppsFlyerResult(deeplinkResult: DeepLinkResult) {
        try {
            UIHelper.countDownAction(500L) {
                handleDeeplinkResult(deeplinkResult)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both listeners are registered with the activity, so the Tasks API drops them once that
     * activity stops.
     */
    private fun fetchDynamicLink(intent: Intent) {
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                try {
                    // The link id is read from nested extension bundles; any missing level yields
                    // null and nothing is handled.
                    val deepLinkValue =
                        pendingDynamicLinkData?.extensions
                            ?.getBundle("scionData")
                            ?.getBundle("dynamic_link_app_open")
                            ?.getString("dynamic_link_link_id")
                    deepLinkValue?.let {
                        // The same string serves as the link to match and, once parsed, as the
                        // source of query parameters.
                        handleFirebaseDeeplink(deepLinkValue, Uri.parse(deepLinkValue))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.addOnFailureListener(activity) { e -> logException(e) }
    }

    private fun logException(e: Exception) {
        e.printStackTrace()
    }

    /**
     * The deep-link subscription is set up before init and start, so the listener exists by the
     * time the SDK begins delivering results.
     */
    fun startAppsFlyer() {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.setDebugLog(false)
        appsFlyer.subscribeForDeepLink { deeplinkResult ->
            postAppsFlyerResult(deeplinkResult)
        }
        appsFlyer.init("null", null, activity)
        appsFlyer.start(activity)
    }

    /**
     * Intents without data fall back to the Dynamic Links lookup; otherwise the data string is the
     * link and the data Uri supplies query parameters, both routed through countDownAction(500L)
     * like AppsFlyer results.
     */
    fun handleDeeplinkIntent(intent: Intent) {
        if (intent.data == null) {
            fetchDynamicLink(intent)
            return
        }

        UIHelper.countDownAction(500L) {
            handleFirebaseDeeplink(intent.dataString.orEmpty(), intent.data)
        }
    }

    /**
     * Unlike handleDeeplinkIntent, this runs synchronously, and an intent without data is ignored
     * rather than looked up as a dynamic link.
     */
    fun handleSchemeIntent(intent: Intent) {
        if (intent.data == null) return
        handleSchemeDeeplink(intent.dataString.orEmpty(), intent.data)
    }

}
