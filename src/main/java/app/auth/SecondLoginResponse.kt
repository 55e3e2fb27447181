/*
 * Holds a login response parsed from JSON by Gson. Every field is nullable, so keys missing from
 * the payload stay null. mapToModel turns the response into a SecondLoginModel.
 */
package app.auth

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

/**
 * Most JSON keys match the lowercase or snake_case field names, but subscriberID is read from the
 * key SubscriberID, so that key's capitalisation must match the payload exactly.
 */
data class SecondLoginResponse (
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("fullname")
    val fullname: String? = null,

    @SerializedName("msisdn")
    val msisdn: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("token")
    val token: String? = null,

    @SerializedName("balance_value")
    val balanceValue: Int? = null,

    @SerializedName("active_end_date")
    val activeEndDate: String? = null,

    @SerializedName("grace_end_date")
    val graceEndDate: String? = null,

    @SerializedName("SubscriberID")
    val subscriberID: String? = null,

    @SerializedName("imei")
    val imei: String? = null,

    @SerializedName("message")
    val message: String? = null,

    ) {
    /**
     * Each string field becomes an empty string instead of null, while balanceValue is passed
     * through ValueConverter.toIntValue rather than orEmpty.
     */
    fun mapToModel(): SecondLoginModel = SecondLoginModel(
        id = id.orEmpty(),
        name = name.orEmpty(),
        fullname = fullname.orEmpty(),
        msisdn = msisdn.orEmpty(),
        email = email.orEmpty(),
        token = token.orEmpty(),
        balanceValue = ValueConverter.toIntValue(balanceValue),
        activeEndDate = activeEndDate.orEmpty(),
        graceEndDate = graceEndDate.orEmpty(),
        subscriberID = subscriberID.orEmpty(),
        imei = imei.orEmpty(),
        message = message.orEmpty(),
    )

}
