/*
 * A function object for a Realm query over MenuModel: invoking it adds a pkgId filter equal to the
 * package's serviceId, changing the query in place.
 */
package com.dortedex.net.ui.other

import com.dortedex.net.api.response.menubuypackage.MenuModel
import com.dortedex.net.api.response.paketnquota.PackageAndQuotaDetailModel
import io.realm.RealmQuery

class MenuPackageIdInitializer(private val model: PackageAndQuotaDetailModel) : (RealmQuery<MenuModel>) -> Unit {

    override fun invoke(query: RealmQuery<MenuModel>) {
        putPackageId(query)
    }

    // Narrows the menu query to this package's pkgId.
    private fun putPackageId(query: RealmQuery<MenuModel>) = query.equalTo("pkgId", model.serviceId)
}
