/*
 * Plain holder of account details whose fields are all non-null, defaulting to empty strings and a
 * zero balanceValue.
 */
package app.auth

data class SecondLoginModel(
    val id: String = "",
    val name: String = "",
    val fullname: String = "",
    val msisdn: String = "",
    val email: String = "",
    val token: String = "",
    val balanceValue: Int = 0,
    val activeEndDate: String = "",
    val graceEndDate: String = "",
    val subscriberID: String = "",
    val imei: String = "",
    val message: String = "",
)
