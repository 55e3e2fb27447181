/*
 * Represents one location-based promo point that Gson reads from JSON and Realm stores, carrying
 * its place, time window, range values and the packages on offer there. @SerializedName pins the
 * JSON key for most fields, including snake_case keys and the short lat/lng names, while fields
 * without it are not pinned here. Because every parameter has a default, a no-argument constructor
 * exists, which Realm requires and which lets absent JSON keys keep these defaults.
 */
package com.dortedex.net.api.response.gigahunt

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class MapGigaHuntModel (
    title: String = "",
    wordingStatus: String = "",
    longitude: String = "",
    latitude: String = "",
    address: String = "",
    startDate: String = "",
    endDate: String = "",
    distance: Double = 0.00,
    promoIcon: String = "",
    radius: Double = 0.00,
    id: String = "",
    timeband: String = "",
    flagLocation: String = "",
    totalRemaining: String = "",
    wordingTitle: String = "",
    packages: RealmList<PackageGigaHuntPromoModel>? = null
) : RealmObject() {
    @SerializedName("title")
    var title: String = title
        set(value) {
            field = value
        }

    @SerializedName("wording_status")
    var wordingStatus: String = wordingStatus
        set(value) {
            field = value
        }

    /**
     * Coordinates arrive as strings under "lng" and "lat", so callers must parse them before any
     * map or distance math.
     */
    @SerializedName("lng")
    var longitude: String = longitude
        set(value) {
            field = value
        }

    @SerializedName("lat")
    var latitude: String = latitude
        set(value) {
            field = value
        }

    @SerializedName("address")
    var address: String = address
        set(value) {
            field = value
        }

    @SerializedName("start_date")
    var startDate: String = startDate
        set(value) {
            field = value
        }

    @SerializedName("end_date")
    var endDate: String = endDate
        set(value) {
            field = value
        }

    /**
     * A missing key leaves 0.0, which cannot be told apart from a real zero distance.
     */
    @SerializedName("distance")
    var distance: Double = distance
        set(value) {
            field = value
        }

    var promoIcon: String = promoIcon
        set(value) {
            field = value
        }

    @SerializedName("radius")
    var radius: Double = radius
        set(value) {
            field = value
        }

    @SerializedName("id")
    var id: String = id
        set(value) {
            field = value
        }

    var timeband: String = timeband
        set(value) {
            field = value
        }

    @SerializedName("flag_location")
    var flagLocation: String = flagLocation
        set(value) {
            field = value
        }

    var totalRemaining: String = totalRemaining
        set(value) {
            field = value
        }

    var wordingTitle: String = wordingTitle
        set(value) {
            field = value
        }

    /**
     * The JSON key is the singular "package" while the property holds a list.
     */
    @SerializedName("package")
    var packages: RealmList<PackageGigaHuntPromoModel>? = packages
        set(value) {
            field = value
        }
}
