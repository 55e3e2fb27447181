/*
 * Immutable parameter record; name and inlineClass default to null when omitted.
 */
package app.inspect

class ParameterInfo(
    val sortedIndex: Int,
    val name: String? = null,
    val inlineClass: String? = null,
)
