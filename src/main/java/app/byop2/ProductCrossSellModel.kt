/*
 * Holds the details of one cross-sell product and turns it into a RequestBucket for a request
 * body. Only the name, prices, id, type and volume fields are carried over, and the rest stay on
 * this model.
 */
package app.byop2

data class ProductCrossSellModel (val code: String,
                                  val desc: String,
                                  val descDisc: String,
                                  val expired: String,
                                  val expiredUnit: String,
                                  val icon: String,
                                  val id: String,
                                  val isMccm: Boolean,
                                  val mccmServiceId: String,
                                  val name: String,
                                  val price: Int,
                                  val priceDisc: Int,
                                  val type: String,
                                  val volume: String,
                                  val volumeUnit: String,
                                  val formattedVolume: String,
                                  val statusProduct: Boolean)
{
    fun mapToByopRequestBucketSpec(): app.byop2.RequestBucket {
        // Arguments are positional, so id lands in productId; several are Strings, so reordering
        // them would still compile but put values in the wrong fields.
        return app.byop2.RequestBucket(name, price, priceDisc, id, type, volume, volumeUnit)
    }
}
