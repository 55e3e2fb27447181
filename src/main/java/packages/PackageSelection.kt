/*
 * Holds a chosen package: its name, prices, service identifiers, volume and offer fields. Every
 * field has a default (empty string, zero or false), so it can be built with no arguments. Every
 * field but is_recommended can be changed after creation. toString lists every field under the
 * label PackagesSelected, not the class name.
 */
package packages

data class PackageSelection(

    var name: String = "",
    var price: Int = 0,
    var priceDisc: Int = 0,
    var serviceId: String = "",
    var serviceType: String = "",
    var volume: String = "",

    var offer_id: String = "",
    var real_kuota_mccm: String = "",

    var is_mccm: Boolean = false,

    val is_recommended: Boolean = false
){
    override fun toString(): String {
        return "PackagesSelected(" +
                "name=$name, " +
                "price=$price, " +
                "priceDisc=$priceDisc, " +
                "serviceId=$serviceId, " +
                "serviceType=$serviceType, " +
                "volume=$volume, " +
                "offer_id=$offer_id, " +
                "real_kuota_mccm=$real_kuota_mccm, " +
                "is_mccm=$is_mccm, " +
                "is_recommended=$is_recommended" +
                ")"
    }
}
