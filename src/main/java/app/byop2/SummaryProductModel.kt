/*
 * Carries a fully resolved product summary that can be turned into a RequestBucket for a request.
 */
package app.byop2

import com.dortedex.net.extensions.ValueConverter

data class SummaryProductModel(
    val id: String,
    val name: String,
    val price: Int,
    val priceDisc: Int,
    val type: String,
    val volume: Double,
    val volumeUnit: String,
    val formattedName: String,
    val formattedPrice: String,
    val statusProduct: Boolean
){

    fun mapToByopRequestBucketSpec(): RequestBucket = RequestBucket(
        name,
        price,
        priceDisc,
        id,
        type,
        ValueConverter.toDouble(volume).toString(),
        volumeUnit
    )

}
