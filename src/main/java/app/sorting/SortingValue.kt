package app.sorting

import app.product.model.ProductModel

// Products sort by the price the customer pays: the discounted one when a discount applies.
fun getSortingValue(product: ProductModel): Int = if (product.isDiscount) product.priceDiscount else product.price
