/*
 * Pairs one nominal string with a mutable selection flag, false by default.
 */
package transfer.model

data class NominalModel(
    val nominal:String,
    var isSelected:Boolean=false
)
