/*
 * Holds four optional display strings for a promo and parcels them by hand; Gson reads priceDisc
 * from the JSON key price_disc. The writes and reads must keep the same order (title, subtitle,
 * price, priceDisc), because a parcel is read by position.
 */
package com.dortedex.net.features.promo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoFormatted(
  val title: String? = null,
  val subtitle: String? = null,
  val price: String? = null,
  @SerializedName("price_disc")
  val priceDisc: String? = null): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(subtitle)
    parcel.writeString(price)
    parcel.writeString(priceDisc)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * PromoModel also uses this creator directly to read a nested instance from inside its own
   * parcel.
   */
  companion object CREATOR : Parcelable.Creator<PromoFormatted> {
    override fun createFromParcel(parcel: Parcel): PromoFormatted {
      return PromoFormatted(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<PromoFormatted?> {
      return arrayOfNulls(size)
    }
  }

}
