/*
 * Holds one outlet location record; every field, even latitude, longitude and the deactivation
 * date, is a string.
 */
package melderen.model

data class MeldeRenLocationModelItem(
    val address: String,
    val city: String,
    val deactivate_date: String,
    val dompul_MSISDN: String,
    val latitude: String,
    val longitude: String,
    val outlet_name: String,
    val outlet_type: String,
    val province: String,
    val sales_cluster: String,
    val subdistrict: String
)
