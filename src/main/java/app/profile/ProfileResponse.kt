/*
 * Holds the profile payload as Gson reads it and maps it into the ProfileModel that the UI uses.
 * Strings pass through orEmpty so they are never null, and nullable Booleans go through
 * ValueConverter.convert.
 */
package app.profile

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    val name: String? = null,
    val msisdn: String? = null,
    val fullname: String? = null,
    val email: String? = null,
    val password: String? = null,
    val brand: String? = null,
    val model: String? = null,
    @field:SerializedName("device_os") val deviceOs: String? = null,
    val pin: String? = null,
    @field:SerializedName("idcard_type") val idCardType: String? = null,
    @field:SerializedName("idcard_number") val idCardNumber: String? = null,
    @field:SerializedName("created_at") val createdAt: String? = null,
    @field:SerializedName("updated_at") val updatedAt: String? = null,
    @field:SerializedName("is_new_user") val isNewUser: Boolean? = null,
    @field:SerializedName("is_non_purchase") val isNonPurchase: Boolean? = null,
    @field:SerializedName("is_never_purchase_byop") val isNeverPurchaseBYOP: Boolean? = null,
    @field:SerializedName("is_aigo_user") val isAigoUser: Boolean? = null,
    @field:SerializedName("first_event_date") val firstEventDate: String? = null,
    @field:SerializedName("avatar_url") val avatarUrl: String? = null,
    @field:SerializedName("avatar_name") val avatarName: String? = null,
    @field:SerializedName("url_webchat") val liveChatUrl: String? = null,
    @field:SerializedName("is_live_on") val isLiveOnUser: Boolean? = null
) {
    fun mapToUIModel(): ProfileModel {
        // Arguments are positional and must follow ProfileModel's constructor order. password,
        // pin, brand, model, deviceOs, idCardType, idCardNumber, createdAt and updatedAt are not
        // passed on. For example, a null email becomes "".
        return ProfileModel(
            name.orEmpty(),
            msisdn.orEmpty(),
            fullname.orEmpty(),
            email.orEmpty(),
            ValueConverter.convert(isNewUser),
            ValueConverter.convert(isNonPurchase),
            ValueConverter.convert(isNeverPurchaseBYOP),
            ValueConverter.convert(isAigoUser),
            firstEventDate.orEmpty(),
            avatarUrl.orEmpty(),
            avatarName.orEmpty(),
            liveChatUrl.orEmpty(),
            ValueConverter.convert(isLiveOnUser)
        )
    }
}
