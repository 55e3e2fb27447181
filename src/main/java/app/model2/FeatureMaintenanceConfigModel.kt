/*
 * Holds per-feature Boolean switches read from JSON by Gson, one property per key. The key comes
 * from @SerializedName where present, otherwise from the property name, so renaming an unannotated
 * property changes which key it reads. Every flag is nullable, so callers must handle null as well
 * as true and false.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor that Gson can use. A
 * missing key then keeps its default (false, but true for gemini), while an explicit JSON null
 * stores null. ixlaTro reads the transfer_quota key.
 */
data class FeatureMaintenanceConfigModel(
    @SerializedName("bonus_extra")
    val bonusExtra: Boolean? = false,
    val sureprize: Boolean? = false,
    @SerializedName("topup_sureprize")
    val topupSureprize: Boolean? = false,
    @SerializedName("transfer_quota")
    val ixlaTro: Boolean? = false,
    @SerializedName("transfer_balance")
    val transferBalance: Boolean? = false,
    val iou: Boolean? = false,
    val lordenix: Boolean? = false,
    val voucher: Boolean? = false,
    val aigo: Boolean? = false,
    @SerializedName("digital_voucher")
    val digitalVoucher: Boolean? = false,
    @SerializedName("live_chat")
    val liveChat: Boolean? = false,
    val tokenization: Boolean? = false,
    @SerializedName("topup_balance")
    val topupBalance: Boolean? = false,
    val selnovel: Boolean? = false,
    @SerializedName("auto_repurchase")
    val autoRepurchase: Boolean? = false,
    val byop: Boolean? = false,

    @SerializedName("mystery_box")
    val mysteryBox: Boolean? = false,
    @SerializedName("entertainment_games")
    val entertainmentGames: Boolean? = false,
    @SerializedName("entertainment_ott")
    val entertainmentOtt: Boolean? = false,
    @SerializedName("entertainment_subscription")
    val entertainmentSubscription: Boolean? = false,

    @SerializedName("switch_quota_home_page")
    val switchQuotaHomePage: Boolean? = false,
    @SerializedName("check_quota")
    val checkQuota: Boolean? = false,
    @SerializedName("get_balance")
    val getBalance: Boolean? = false,
    @SerializedName("product_detail_page")
    val productDetailPage: Boolean? = false,
    @SerializedName("offer_5g")
    val offer5G: Boolean? = false,
    @SerializedName("voucher_zippy")
    val voucherZippy: Boolean? = false,
    val gemini: Boolean? = true,
)
