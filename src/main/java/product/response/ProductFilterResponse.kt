/*
 * Holds the filtered product list, which is null when the key is absent.
 */
package product.response

import product.model.Product

data class ProductFilterResponse(
    val products: List<Product>? = null,
)
