/*
 * Gives the Gson shape of one list entry, with plain and recurring versions of balance, status,
 * link and unlink endpoints, and linked flag, plus an icon and codes.
 */
package app.talnovik

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing JSON key stays null, and snake_case
 * keys are bound through SerializedName.
 */
data class TalnovikListResponse(
    var name: String? = null,
    var code: String? = null,
    var balance: Int? = null,
    @SerializedName("balance_recurring")
    var balanceRecurring: Int? = null,
    var icon: String? = null,
    var status: String? = null,
    @SerializedName("status_recurring")
    var statusRecurring: String? = null,
    @SerializedName("endpoint_link")
    var endpointLink: String? = null,
    @SerializedName("endpoint_link_recurring")
    var endpointLinkRecurring: String? = null,
    @SerializedName("endpoint_unlink")
    var endpointUnlink: String? = null,
    @SerializedName("endpoint_unlink_recurring")
    var endpointUnlinkRecurring: String? = null,
    @SerializedName("is_linked")
    var isLinked: Boolean? = null,
    @SerializedName("is_linked_recurring")
    var isLinkedRecurring: Boolean? = null,
    @SerializedName("soa_code")
    var soaCode: String? = null,
    @SerializedName("is_show_on_recurring_tab")
    var isShowOnRecurringTab: Boolean? = null
)
