/*
 * Carries a Gson-parsed list of product id strings from JSON.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class ReceiptConfig(@SerializedName("af_list_product_id")val afListProductid :List<String>)
