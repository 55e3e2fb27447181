/*
 * Pairs a string name with a string value, both non-null.
 */
package app.dynamic

data class ResultDynamic(
    val name: String,
    val value: String
)
