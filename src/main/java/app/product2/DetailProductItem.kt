/*
 * Holds one optional icon and name entry for a product's detail list.
 */
package app.product2

data class DetailProductItem(
    val icon: String? = null,
    val name: String? = null
)
