/*
 * Fetches the number's packages and quotas from the older API and parses the `result` array of the
 * raw JSON body. It then replaces every stored PackageAndQuotaDetailModel row in Realm with them,
 * while the call's state goes to result.
 */
package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.api.response.paketnquota.PackageAndQuotaDetailModel
import com.dortedex.net.data.Resource
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.vicpin.krealmextensions.transaction

/** The number's packages and quotas: [update] loads them from the API and replaces the stored ones. */
class PackageRepository(@Suppress("UNUSED_PARAMETER") application: Application) {

    private val result = MutableLiveData<Resource>()

    fun getResult(): LiveData<Resource> = result

    fun update() = AxisClient.service.getPaketNQuota(profileFields()).postTo(result) { body ->
        val items = JsonParser.parseString(body.string()).asJsonObject.get("result")
        // A missing or non-array `result`, for example {"result": null}, becomes an empty list,
        // which still clears every stored package.
        val packages: List<PackageAndQuotaDetailModel> = if (items == null || !items.isJsonArray) emptyList()
            else Gson().fromJson(items, object : TypeToken<List<PackageAndQuotaDetailModel>>() {}.type)
        // The delete and insert share one transaction, so readers see either the old set or the
        // new set, never a mix.
        transaction { realm ->
            realm.delete(PackageAndQuotaDetailModel::class.java)
            realm.insert(packages)
        }
    }
}
