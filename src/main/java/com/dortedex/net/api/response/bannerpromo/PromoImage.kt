/*
 * Describes one promotional banner entry as a Realm object: an image address, link targets for
 * mobile and web, a link type and an ordering value, all stored as strings that default to empty.
 */
package com.dortedex.net.api.response.bannerpromo

import io.realm.RealmObject

open class PromoImage (
    id: String = "",
    service_id: String = "",
    type_link: String = "",
    url_link: String = "",
    href_mobile: String = "",
    href_web: String = "",
    urlImage: String = "",
    order: String = ""
) : RealmObject() {
    var id: String = id
        set(value) {
            field = value
        }
    var service_id: String = service_id
        set(value) {
            field = value
        }
    var type_link: String = type_link
        set(value) {
            field = value
        }
    var url_link: String = url_link
        set(value) {
            field = value
        }
    var href_mobile: String = href_mobile
        set(value) {
            field = value
        }
    var href_web: String = href_web
        set(value) {
            field = value
        }
    var urlImage: String = urlImage
        set(value) {
            field = value
        }
    /**
     * Held as a string, so ordering on it compares text, where "10" comes before "9".
     */
    var order: String = order
        set(value) {
            field = value
        }
}
