/*
 * A voucher name and its discount, both nullable strings that default to null.
 */
package app.order

data class OrderVoucherModel(
        val name: String? = null,
        val discount: String? = null
)
