/*
 * The callback ProductHistoryAdapter invokes with the history item a user tapped.
 */
package com.dortedex.net.features.products.helper

import app.product.model.ProductHistoryModel

interface ProductHistoryClickListener {
    fun onHistoryClicked(item: ProductHistoryModel)
}
