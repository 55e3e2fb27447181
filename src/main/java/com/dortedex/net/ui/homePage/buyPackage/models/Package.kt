/*
 * Defines a purchasable package record that Gson fills from JSON, using the keys named in
 * @SerializedName, and that Android can pass between components as a Parcelable. writeToParcel
 * flattens every constructor property into the parcel in declaration order.
 * CREATOR.createFromParcel reads them back in that same order and passes them positionally to the
 * constructor, so the two sequences must always change together. Nullable lists, integers and
 * booleans are preceded by a 1/0 presence flag, while strings rely on the parcel's own null
 * handling for strings.
 */
package com.dortedex.net.ui.homePage.buyPackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Package(
    @SerializedName("desc")
    val desc: String? = "",

    @SerializedName("desc_disc")
    val desc_disc: String = "",

    @SerializedName("exp")
    var exp: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("price")
    val price: Int = 0,

    @SerializedName("price_disc")
    val price_disc: Int = 0,

    @SerializedName("type")
    val type: String = "",

    @SerializedName("volume")
    val volume: String = "",

    @SerializedName("icon")
    val icon: String = "",

    val text: String = "",

    var isCart: Boolean = false,

    @SerializedName("code")
    val code: String = "",

    val fields: List<Field>? = listOf(),

    val integrationKey: String = "",

    val product_detail: List<ProductDetail>? = listOf(),

    @SerializedName("IS_MCCM")
    val IS_MCCM: Boolean = false,

    @SerializedName("MCCM_SERVICE_ID")
    val MCCM_SERVICE_ID: String = "",

    @SerializedName("available")
    val available: Int? = 0,

    @SerializedName("fake_stock")
    val fakeStock: Int? = 0,

    @SerializedName("icon_promo")
    val iconPromo: String? = "",

    @SerializedName("percent")
    val percent: String? = "",

    @SerializedName("product")
    val product: Boolean? = false,

    @SerializedName("stock")
    val stock: Int? = 0,

    @SerializedName("teaser")
    val teaser: Boolean? = false,

    @SerializedName("price_teaser")
    val priceTeaser: String? = "?",

    val ribbon: String? = null,

    var isShowRibbonTercocok: Boolean? = false,

    var isProductMatch: Boolean? = false,

    var isLowerPrice: Boolean? = false,

    var cardColor: String? = "",

    var cardSequence: Int? = 0,

    val location: String? = null
):Parcelable {
    // Acts both as the companion object and as the CREATOR field that Android's Parcelable
    // machinery looks up to rebuild Package instances.
    companion object CREATOR : Parcelable.Creator<Package> {
        override fun createFromParcel(parcel: Parcel): Package {
            // Each read here lines up with one constructor parameter, in the order writeToParcel
            // wrote them. For example, a fields list of two items arrives as 1, then 2, then two
            // Field records read by Field.CREATOR; a leading 0 yields null and consumes nothing
            // more. Only desc and the nullable strings may come back null, because the other
            // strings are unwrapped with !!.
            return Package(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else arrayListOf<Field>().apply { repeat(parcel.readInt()) { add(Field.CREATOR.createFromParcel(parcel)) } },
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else arrayListOf<ProductDetail>().apply { repeat(parcel.readInt()) { add(
                    ProductDetail.CREATOR.createFromParcel(parcel)) } },
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Lets the framework allocate typed arrays when a whole array of Package is unparcelled.
         */
        override fun newArray(size: Int): Array<Package?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 declares that no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(desc_disc)
        parcel.writeString(exp)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeInt(price_disc)
        parcel.writeString(type)
        parcel.writeString(volume)
        parcel.writeString(icon)
        parcel.writeString(text)
        // Non-null booleans are stored as 1 or 0 and restored with != 0, so any non-zero int reads
        // back as true.
        parcel.writeInt(if (isCart) 1 else 0)
        parcel.writeString(code)
        // A list is written as a presence flag, then its size, then each element through the
        // element's own writeToParcel. The reader relies on this layout to know how many elements
        // to rebuild.
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fields.size)
            fields.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(integrationKey)
        if (product_detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(product_detail.size)
            product_detail.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (IS_MCCM) 1 else 0)
        parcel.writeString(MCCM_SERVICE_ID)
        // Nullable integers use two ints when present, for example available = 5 writes 1, 5, and
        // a single 0 when null. This keeps a real 0 distinct from a missing value.
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(available)
        }
        if (fakeStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fakeStock)
        }
        parcel.writeString(iconPromo)
        parcel.writeString(percent)
        // Nullable booleans keep three states: null writes 0, false writes 1, 0, and true writes
        // 1, 1.
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (product == true) 1 else 0)
        }
        if (stock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stock)
        }
        if (teaser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (teaser == true) 1 else 0)
        }
        parcel.writeString(priceTeaser)
        parcel.writeString(ribbon)
        if (isShowRibbonTercocok == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShowRibbonTercocok == true) 1 else 0)
        }
        if (isProductMatch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isProductMatch == true) 1 else 0)
        }
        if (isLowerPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLowerPrice == true) 1 else 0)
        }
        parcel.writeString(cardColor)
        // cardSequence is written with the same flag-then-value pattern as the other nullable
        // integers.
        if (cardSequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardSequence ?: 0)
        }
        // location is the last value written and must stay the last value read in
        // createFromParcel.
        parcel.writeString(location)
    }

}
