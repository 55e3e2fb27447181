/*
 * Holds one name and value pair, used as an entry in a validation request's fields list.
 */
package app.request2

data class UserValidationFields(
    val name: String,
    val value: String
)
