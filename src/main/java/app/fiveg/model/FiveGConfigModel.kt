/*
 * Describes the 5G configuration payload that Gson maps from JSON, where each @SerializedName key,
 * such as section_status_5g, fills one section object.
 */
package app.fiveg.model

import com.google.gson.annotations.SerializedName
import sections.SectionArea5g
import sections.SectionBannerCheckQuota
import sections.SectionBannerPromo
import sections.SectionBannerUpgrade
import sections.SectionBenefit
import sections.SectionDevice5g
import sections.SectionStatus

/**
 * Every section is nullable and defaults to null, so a payload that lacks a key leaves that
 * section null, and readers must check for absence before use.
 */
data class FiveGConfigModel(
    @SerializedName("section_area_5g")
    val sectionArea5g: SectionArea5g? = null,
    @SerializedName("section_banner_promo")
    val sectionBannerPromo: SectionBannerPromo? = null,
    @SerializedName("section_banner_upgrade")
    val sectionBannerUpgrade: SectionBannerUpgrade? = null,
    @SerializedName("section_device_5g")
    val sectionDevice5g: SectionDevice5g? = null,
    @SerializedName("section_status_5g")
    val sectionStatus5g: SectionStatus? = null,
    @SerializedName("section_benefit")
    val sectionBenefit: SectionBenefit? = null,
    @SerializedName("section_banner_check_quota")
    val sectionBannerCheckQuota: SectionBannerCheckQuota? = null,
)
