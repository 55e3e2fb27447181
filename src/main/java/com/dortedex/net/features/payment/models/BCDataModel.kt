/*
 * Sends a model between Android components through a Parcel: a list of PCInfoModel entries, a
 * required target string and three optional nested models. The secondary constructor reads fields
 * in exactly the order writeToParcel writes them, so any change to one side needs the same change
 * on the other. The companion CREATOR calls that constructor to rebuild instances.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseModel
import kotlinx.parcelize.parcelableCreator

data class BCDataModel(
    val description: ArrayList<PCInfoModel> = ArrayList(),
    val target: String,
    val pkg: PackageDataModel? = null,
    val zenvaVikModel: BCZenvaVikModel? = null,
    val autoRepurchaseModel: AutoRepurchaseModel? = null
  ) : Parcelable {
  /**
   * The list is stored as a count followed by that many entries: a stored count of 2 makes two
   * createFromParcel calls before target is read. Each optional model is preceded by an int where
   * 0 means null and any other value means its content follows.
   */
  constructor(parcel: Parcel) : this(
    kotlin.run {
      val m = parcel.readInt()
      val list: ArrayList<PCInfoModel> = ArrayList(m)
      for (i in 0 until m) {
        val model = PCInfoModel.CREATOR.createFromParcel(parcel)
        list.add(model)
      }
      list
    },
    parcel.readString()!!,
    parcel.readInt().let { if (it == 0) null else PackageDataModel.CREATOR.createFromParcel(parcel) },
    parcel.readInt().let { if (it == 0) null else BCZenvaVikModel.createFromParcel(parcel) },
    parcel.readInt().let { if (it == 0) null else parcelableCreator<AutoRepurchaseModel>().createFromParcel(parcel) },
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The size goes first so the reader knows how many entries to consume; an empty list writes
    // only 0.
    parcel.writeInt(description.size)
    for (desc in description) {
      desc.writeToParcel(parcel, flags)
    }
    // The reader asserts this string is non-null with !!, so a parcel with a null in this slot
    // throws NullPointerException.
    parcel.writeString(target)

    // Nullable nested models are written as a presence flag followed by their content
    val pkg = pkg
    // Copying the property to a local lets the null check smart-cast it for the write call.
    if (pkg == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      pkg.writeToParcel(parcel, flags)
    }
    val zenvaVikModel = zenvaVikModel
    if (zenvaVikModel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      zenvaVikModel.writeToParcel(parcel, flags)
    }
    val autoRepurchaseModel = autoRepurchaseModel
    if (autoRepurchaseModel == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      autoRepurchaseModel.writeToParcel(parcel, flags)
    }
  }

  /**
   * Returns 0, so no special content flags are reported for this object.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BCDataModel> {
    override fun createFromParcel(parcel: Parcel): BCDataModel {
      return BCDataModel(parcel)
    }

    override fun newArray(size: Int): Array<BCDataModel?> {
      return arrayOfNulls(size)
    }
  }
}
