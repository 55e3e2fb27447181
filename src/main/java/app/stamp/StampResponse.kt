/*
 * Stamp entry with a type, a name and a bonus, all mutable and nullable.
 */
package app.stamp

data class StampResponse(
    var type: String? = null,
    var name: String? = null,
    var bonus: StampBonus? = null
)
