/*
 * Immutable value holder with three string fields, compared by value equality.
 */
package app.model2

data class RemoteConfigModel(
    val key_one: String,
    val key_two: String,
    val key_three: String,
)
