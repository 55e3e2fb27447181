package byopmodels

/** One single add-on offered on the satuan tab, grouped by its category. */
data class ByopSatuanItem(
    val name: String,
    val icon: String,
    val type: String,
    val keyProduct: String,
    val category: String
)
