/*
 * Immutable profile data: identity and contact strings, purchase and user-type flags, avatar
 * details and a live chat URL, all non-null.
 */
package app.profile

data class ProfileModel(
    val name: String,
    val msisdn: String,
    val fullName: String,
    val email: String,
    val isNewUser: Boolean,
    val isNonPurchase: Boolean,
    val isNeverPurchaseBYOP: Boolean,
    val isAigoUser: Boolean,
    val firstEventDate: String,
    val avatarUrl: String,
    val avatarName: String,
    val liveChatUrl: String,
    val isLiveOnUser: Boolean
)
