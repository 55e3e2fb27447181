/*
 * Gson response models for the quota list, and their mappers to UI models. Every field is nullable
 * with a null default. Each toUIModel replaces an absent value with a fixed fallback: an empty
 * string, 0, false or an empty list. Only parent, playPause and parentMember stay nullable.
 * MyQuotaResponse maps its packages through QuotaPackageResponse.toUIModel and its summary through
 * the nullable-receiver extension. toQuotaHomePackage builds a smaller home-screen model from the
 * same package. The play/pause model goes both ways, since PlayPause.toResponse turns the UI model
 * back into it.
 */
package com.dortedex.net.features.myPackageDetail.models

import com.google.gson.annotations.SerializedName

/** The quota list as the back end sends it; every field may be absent. */
data class MyQuotaResponse(
    val total: Int? = null,
    val packages: List<QuotaPackageResponse>? = null,
    val summary: QuotaSummaryResponse? = null
) {
    /**
     * A missing total becomes 0 and a missing package list becomes an empty list;
     * summary.toUIModel still works when summary is null.
     */
    fun toUIModel() = MyQuota(total ?: 0, packages.orEmpty().map { it.toUIModel() }, summary.toUIModel())
}

/**
 * Both flags end up true in QuotaSummary only when the back end sends true; absent or false both
 * give false.
 */
data class QuotaSummaryResponse(
    @SerializedName("is_byop") val isByop: Boolean? = null,
    @SerializedName("is_gift") val isGift: Boolean? = null,
    val formatted: QuotaSummaryFormattedResponse? = null
)

data class QuotaSummaryFormattedResponse(
    @SerializedName("total_remaining") val totalRemaining: String? = null
)

/**
 * An extension on the nullable type, so a null summary still yields a QuotaSummary with empty
 * remaining text and both flags false. Comparing with == true makes null and false both map to
 * false.
 */
fun QuotaSummaryResponse?.toUIModel() =
    QuotaSummary(this?.formatted?.totalRemaining.orEmpty(), this?.isByop == true, this?.isGift == true)

data class QuotaPackageResponse(
    val id: String? = null,
    val name: String? = null,
    @SerializedName("masking_name") val maskingName: String? = null,
    val icon: String? = null,
    @SerializedName("quota_type") val quotaType: String? = null,
    @SerializedName("package_type") val packageType: String? = null,
    val percent: Int? = null,
    val expired: String? = null,
    val information: String? = null,
    @SerializedName("is_unlimited") val isUnlimited: Boolean? = null,
    @SerializedName("is_bar_showing") val isBarShowing: Boolean? = null,
    @SerializedName("progress_color") val progressColor: String? = null,
    @SerializedName("background_progress_color") val backgroundProgressColor: String? = null,
    @SerializedName("remaining_text") val remainingText: String? = null,
    @SerializedName("remaining_formatted") val remainingFormatted: String? = null,
    @SerializedName("expired_date") val expiredDate: String? = null,
    @SerializedName("auto_repurchase") val autoRepurchase: AutoRepurchaseResponse? = null,
    val warning: WarningResponse? = null,
    val benefits: List<BenefitResponse>? = null,
    @SerializedName("quota_id") val quotaId: String? = null,
    val parent: QuotaParentResponse? = null,
    @SerializedName("play_pause") val playPause: QuotaPlayPauseResponse? = null,
    @SerializedName("parent_member") val parentMember: ParentMemberResponse? = null
) {
    // autoRepurchase and warning are always built, even when their response is null, filled with
    // false and empty strings. parent and playPause stay null when absent. parentMember is null
    // when either the object or its id is missing.
    fun toUIModel() = QuotaPackage(
        id = id.orEmpty(),
        name = name.orEmpty(),
        maskingName = maskingName.orEmpty(),
        icon = icon.orEmpty(),
        quotaType = quotaType.orEmpty(),
        packageType = packageType.orEmpty(),
        percent = percent ?: 0,
        expired = expired.orEmpty(),
        information = information.orEmpty(),
        isUnlimited = isUnlimited == true,
        isBarShowing = isBarShowing == true,
        progressColor = progressColor.orEmpty(),
        backgroundProgressColor = backgroundProgressColor.orEmpty(),
        remainingText = remainingText.orEmpty(),
        remainingFormatted = remainingFormatted.orEmpty(),
        expiredDate = expiredDate.orEmpty(),
        autoRepurchase = AutoRepurchase(autoRepurchase?.isActive == true, autoRepurchase?.information.orEmpty()),
        warning = Warning(warning?.text.orEmpty(), warning?.textColor.orEmpty(), warning?.backgroundColor.orEmpty()),
        benefits = benefits.orEmpty().map { it.toUIModel() },
        quotaId = quotaId.orEmpty(),
        parent = parent?.toUIModel(),
        playPause = playPause?.toUIModel(),
        parentMember = parentMember?.id?.let { ParentMember(it) }
    )

    // A reduced mapping for the home screen. Unlike toUIModel, playStatus is passed on as it is,
    // so it stays null when play_pause or its status is absent.
    fun toQuotaHomePackage() = QuotaHomePackage(
        name = name.orEmpty(),
        icon = icon.orEmpty(),
        packageType = packageType.orEmpty(),
        percent = percent ?: 0,
        isUnlimited = isUnlimited == true,
        progressColor = progressColor.orEmpty(),
        remainingText = remainingText.orEmpty(),
        expired = expired.orEmpty(),
        playStatus = playPause?.playStatus
    )
}

/**
 * Keeps list order and size, mapping each package to exactly one home package.
 */
fun List<QuotaPackageResponse>.toQuotaHomePackages() = map { it.toQuotaHomePackage() }

data class AutoRepurchaseResponse(
    @SerializedName("is_active") val isActive: Boolean? = null,
    val information: String? = null
)

data class WarningResponse(
    val text: String? = null,
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null
)

data class BenefitResponse(
    val name: String? = null,
    val type: String? = null,
    val percent: Int? = null,
    @SerializedName("progress_color") val progressColor: String? = null,
    @SerializedName("background_progress_color") val backgroundProgressColor: String? = null,
    val notes: String? = null,
    val city: String? = null,
    @SerializedName("is_unlimited") val isUnlimited: Boolean? = null,
    @SerializedName("is_bar_showing") val isBarShowing: Boolean? = null,
    @SerializedName("remaining_text") val remainingText: String? = null,
    @SerializedName("remaining_formatted") val remainingFormatted: String? = null
) {
    /**
     * The arguments are positional, so their order must follow Benefit's constructor. Neighbouring
     * parameters share types, which means a swap would still compile.
     */
    fun toUIModel() = Benefit(
        name.orEmpty(), type.orEmpty(), percent ?: 0, progressColor.orEmpty(), backgroundProgressColor.orEmpty(),
        notes.orEmpty(), city.orEmpty(), isUnlimited == true, isBarShowing == true, remainingText.orEmpty(),
        remainingFormatted.orEmpty()
    )
}

data class QuotaParentResponse(
    val title: String? = null,
    val subtitle: String? = null,
    val name: String? = null,
    val notes: String? = null,
    val percent: Int? = null,
    @SerializedName("remaining_text") val remainingText: String? = null,
    @SerializedName("progress_color") val progressColor: String? = null,
    @SerializedName("background_progress_color") val backgroundProgressColor: String? = null
) {
    /**
     * Also positional, so the order must follow QuotaParentModel's constructor; a missing percent
     * falls back to 0.
     */
    fun toUIModel() = QuotaParentModel(
        title.orEmpty(), subtitle.orEmpty(), name.orEmpty(), notes.orEmpty(), percent ?: 0,
        remainingText.orEmpty(), progressColor.orEmpty(), backgroundProgressColor.orEmpty()
    )
}

/** The play/pause state of a package; also the body of the play/pause request. */
data class QuotaPlayPauseResponse(
    val id: String? = null,
    @SerializedName("play_status") val playStatus: Boolean? = null,
    @SerializedName("last_update") val lastUpdate: String? = null,
    @SerializedName("is_enable") val isEnable: Boolean? = null
) {
    /**
     * A missing id or lastUpdate becomes an empty string, and a missing flag becomes false.
     */
    fun toUIModel() = PlayPause(id.orEmpty(), playStatus == true, lastUpdate.orEmpty(), isEnable == true)
}

/**
 * Copies the UI values back in constructor order. When Gson serializes the result, the keys come
 * from the SerializedName names above, such as play_status, last_update and is_enable.
 */
fun PlayPause.toResponse() = QuotaPlayPauseResponse(id, playStatus, lastUpdate, isEnable)

/**
 * Only the id is read; QuotaPackageResponse.toUIModel drops the member when the id is null.
 */
data class ParentMemberResponse(val id: String? = null)

/** The answer to a play/pause update. */
data class PlayPauseResponse(
    @SerializedName("play_status") val playStatus: Boolean = false,
    val message: String? = null,
    val name: String? = null,
    @SerializedName("count_play") val countPlay: Int? = null
)

/**
 * Gson serializes serviceId under the key service_id.
 */
data class StopPackageRequest(@SerializedName("service_id") val serviceId: String)
