/*
 * Holds one menu entry of a package-buy response, which Gson fills from JSON by the names in
 * @SerializedName, Realm stores, and Parcelable lets it be written to an Android Parcel. Every
 * value is a String except price, an Int. writeToParcel and CREATOR.createFromParcel must handle
 * the 28 fields in the same order, because a Parcel is read back by position and not by name.
 */
package com.dortedex.net.api.response.menubuypackage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * The class and its properties are open because Realm subclasses model classes, and Kotlin classes
 * are final by default. Every parameter has a default, so Kotlin also generates the no-argument
 * constructor that Realm needs. The property upsell is filled from the JSON key "isUpsell". The
 * two secondary constructors pass all 28 arguments by position in this declaration order. They
 * leave every field they do not set as "", and the first one also leaves price at 0.
 */
open class MenuModel(
    @SerializedName("id") open var id: String = "",
    @SerializedName("menuName") open var menuName: String = "",
    @SerializedName("href") open var href: String = "",
    @SerializedName("hrefweb") open var hrefweb: String = "",
    @SerializedName("parentid") open var parentid: String = "",
    @SerializedName("gid") open var gid: String = "",
    @SerializedName("group") open var group: String = "",
    @SerializedName("icon") open var icon: String = "",
    @SerializedName("hex") open var hex: String = "",
    @SerializedName("desc") open var desc: String = "",
    @SerializedName("position") open var position: String = "",
    @SerializedName("pkgId") open var pkgId: String = "",
    @SerializedName("pkgGroup") open var pkgGroup: String = "",
    @SerializedName("paymentMethod") open var paymentMethod: String = "",
    @SerializedName("volume") open var volume: String = "",
    @SerializedName("duration") open var duration: String = "",
    @SerializedName("pkgType") open var pkgType: String = "",
    @SerializedName("confirmDesc") open var confirmDesc: String = "",
    @SerializedName("confirmMsg") open var confirmMsg: String = "",
    @SerializedName("isPackageBasic") open var isPackageBasic: String = "",
    @SerializedName("price") open var price: Int = 0,
    @SerializedName("isUpsell") open var upsell: String = "",
    @SerializedName("idUpsell") open var idUpsell: String = "",
    @SerializedName("pkgIdUpsell") open var pkgIdUpsell: String = "",
    @SerializedName("confirmDescUpsell") open var confirmDescUpsell: String = "",
    @SerializedName("priceUpsell") open var priceUpsell: String = "",
    @SerializedName("titleUpsell") open var titleUpsell: String = "",
    @SerializedName("bannerId") open var bannerId: String = ""
): RealmObject(), Parcelable {

    /**
     * serviceId is stored as pkgId,
     * confirmation_desc as both confirmDesc and confirmMsg
     */
    constructor(id: String, serviceId: String, menuName: String, confirmation_desc: String) : this(
        id, menuName, "", "", "", "", "", "",
        "", "", "", serviceId, "", "", "", "",
        "", confirmation_desc, confirmation_desc, "", 0, "",
        "", "","", "", "", ""
    )

    /**
     * serviceId is stored as pkgId,
     * desc as both confirmDesc and confirmMsg
     */
    constructor(id: String, serviceId: String, menuName: String, group: String, desc: String, price: Int) : this(
        id, menuName, "", "", "", "", group, "",
        "", "", "", serviceId, "", "", "", "",
        "", desc, desc, "", price, "",
        "", "","", "", "", ""
    )

    // Returns 0 because the contents hold no file descriptors.
    override fun describeContents(): Int = 0

    // Writes the fields in the exact order of the primary constructor, because createFromParcel
    // reads them back by position. For example, adding a writeString here without a matching read
    // at the same place shifts every later value by one, so bannerId would land in the wrong
    // field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(menuName)
            writeString(href)
            writeString(hrefweb)
            writeString(parentid)
            writeString(gid)
            writeString(group)
            writeString(icon)
            writeString(hex)
            writeString(desc)
            writeString(position)
            writeString(pkgId)
            writeString(pkgGroup)
            writeString(paymentMethod)
            writeString(volume)
            writeString(duration)
            writeString(pkgType)
            writeString(confirmDesc)
            writeString(confirmMsg)
            writeString(isPackageBasic)
            // price is the only Int, so it is written with writeInt as the 21st value, between
            // isPackageBasic and upsell. The reader must call readInt at that same position.
            writeInt(price)
            writeString(upsell)
            writeString(idUpsell)
            writeString(pkgIdUpsell)
            writeString(confirmDescUpsell)
            writeString(priceUpsell)
            writeString(titleUpsell)
            writeString(bannerId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuModel> = object : Parcelable.Creator<MenuModel> {
            // Reads the values in write order and passes them straight into the primary
            // constructor. readString returns String?, so orEmpty turns a null into "" to fit the
            // non-null properties. The result is a new unmanaged object that is not attached to
            // any Realm.
            override fun createFromParcel(source: Parcel): MenuModel = with(source) {
                MenuModel(
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readInt(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty(),
                    readString().orEmpty()
                )
            }

            // Returns an array of nulls of the given size, which the framework fills in.
            override fun newArray(size: Int): Array<MenuModel?> = arrayOfNulls(size)
        }
    }
}
