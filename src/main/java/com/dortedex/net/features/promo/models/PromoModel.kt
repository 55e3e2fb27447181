/*
 * Describes one promo entry parsed by Gson, with snake_case JSON keys mapped through
 * SerializedName, and writes it into a Parcel by hand. The five strings are written in declaration
 * order. Each nullable Boolean and the nested PromoFormatted is preceded by a presence int, so
 * null survives the round trip. createFromParcel must read exactly what writeToParcel wrote, in
 * the same order.
 */
package com.dortedex.net.features.promo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoModel(
  val image: String? = null,
  val thumbnail: String? = null,
  val key: String? = null,
  @SerializedName("service_id")
  val serviceId: String? = null,
  @SerializedName("package_types")
  val packageTypes: String? = null,
  @SerializedName("is_image_only")
  val isImageOnly: Boolean? = true,
  val location: String? = null,
  @SerializedName("is_mccm")
  val isMccm: Boolean? = false,
  val formatted: PromoFormatted? = null
  ): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(image)
    parcel.writeString(thumbnail)
    parcel.writeString(key)
    parcel.writeString(serviceId)
    parcel.writeString(packageTypes)
    // Nullable Boolean encoding: 0 means null, otherwise 1 followed by the value, so true writes
    // 1,1 and false writes 1,0.
    if (isImageOnly == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(if (isImageOnly) 1 else 0)
    }
    parcel.writeString(location)
    if (isMccm == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(if (isMccm) 1 else 0)
    }
    if (formatted == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      // The nested object writes its four strings inline, right after its flag.
      formatted.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PromoModel> {
    override fun createFromParcel(parcel: Parcel): PromoModel {
      // Arguments are evaluated left to right, so the reads follow the write order. takeIf turns a
      // 0 flag into null without reading a value int.
      return PromoModel(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        formatted = if (parcel.readInt() != 0) PromoFormatted.CREATOR.createFromParcel(parcel) else null
      )
    }

    override fun newArray(size: Int): Array<PromoModel?> {
      return arrayOfNulls(size)
    }
  }

}
