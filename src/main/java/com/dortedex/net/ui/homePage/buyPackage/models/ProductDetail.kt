/*
 * Holds one purchasable product with its prices and bonus packages, and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. CREATOR is what the framework uses to rebuild instances.
 */
package com.dortedex.net.ui.homePage.buyPackage.models

import android.os.Parcel
import android.os.Parcelable

data class ProductDetail(
    val amount: String = "",
    val bonus: List<BonusPackage> = emptyList(),
    val bonusId: String = "",
    val bonusKuota: String = "",
    val bonusName: String = "",
    val code: String = "",
    val currency: String = "",
    val displayName: String = "",
    val frequency: String = "",
    val id: Int = 0,
    val previousAmount: String = "",
    val productId: Int = 0,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them. The !! on each string holds because
     * every string property is non-null, so it is always written as a string and never as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // bonus list: size followed by each entry without a null marker
        List(parcel.readInt()) { BonusPackage.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(amount)
            // Writing the count first lets the constructor rebuild the list. For example, two
            // bonuses are written as 2, followed by two BonusPackage records with no null markers.
            writeInt(bonus.size)
            for (bonusPackage in bonus) {
                bonusPackage.writeToParcel(this, flags)
            }
            writeString(bonusId)
            writeString(bonusKuota)
            writeString(bonusName)
            writeString(code)
            writeString(currency)
            writeString(displayName)
            writeString(frequency)
            writeInt(id)
            writeString(previousAmount)
            writeInt(productId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            return ProductDetail(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }

}
