/*
 * Fetches the surprise offers through AxisClient's second service and keeps them in Realm. The
 * call's progress is posted to a LiveData through postTo, whose block parses the response and
 * stores the offers.
 */
package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.data.Resource
import com.dortedex.net.models.Surprize
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.vicpin.krealmextensions.transaction

/** The surprise offers: [refresh] loads them from the API and replaces the stored ones; [getState] follows the call. */
class SurprizeRepository private constructor() {

    private val state = MutableLiveData<Resource>()

    fun getState(): LiveData<Resource> = state

    /**
     * The body is read as a JSON object. A missing or non-array "result" gives an empty list, so
     * the stored offers are then cleared. The delete and the insert run in one transaction.
     */
    fun refresh() = AxisClient.service2.getSurPrize(profileFields()).postTo(state) { body ->
        val items = JsonParser.parseString(body.string()).asJsonObject.get("result")
        val offers: List<Surprize> = if (items == null || !items.isJsonArray) emptyList()
            else Gson().fromJson(items, object : TypeToken<List<Surprize>>() {}.type)
        transaction { realm ->
            realm.delete(Surprize::class.java)
            realm.insert(offers)
        }
    }

    companion object {
        fun create(@Suppress("UNUSED_PARAMETER") application: Application) = SurprizeRepository()
    }
}
