/*
 * Loads the transaction list of one type from the older API, at most once per type for this
 * repository, and keeps each list in its own LiveData. All three types share one state LiveData
 * for loading and failure. Each list is parsed from the `result` array of the raw JSON body.
 */
package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.api.response.history.InfoTransactionDetailModel
import com.dortedex.net.data.Resource
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/** The last transactions of one kind (package, usage or reload), each loaded from the API when first asked for. */
class HistoryRepository private constructor() {

    private val result = MutableLiveData<Resource>()
    /**
     * Keyed by the type string sent to the API. An entry is made on the first request and then
     * kept, so later calls return the same LiveData without a new request, even if the first
     * request failed.
     */
    private val lists = HashMap<String, MutableLiveData<List<InfoTransactionDetailModel>>>()

    fun getResult(): LiveData<Resource> = result

    fun getPackage(): LiveData<List<InfoTransactionDetailModel>> = load("package")

    fun getUsage(): LiveData<List<InfoTransactionDetailModel>> = load("usage")

    fun getReload(): LiveData<List<InfoTransactionDetailModel>> = load("reload")

    /**
     * Synchronized, so two threads asking for the same type at once cannot both create an entry
     * and start a request.
     */
    @Synchronized
    private fun load(type: String) = lists.getOrPut(type) {
        MutableLiveData<List<InfoTransactionDetailModel>>().also { list ->
            AxisClient.service.getListTrx(profileFields("type" to type)).postTo(result) { body ->
                val items = JsonParser.parseString(body.string()).asJsonObject.get("result")
                // A missing or non-array `result`, such as {"result": null}, gives an empty list,
                // so observers get an empty list rather than nothing.
                list.postValue(if (items == null || !items.isJsonArray) emptyList()
                    else Gson().fromJson(items, object : TypeToken<List<InfoTransactionDetailModel>>() {}.type))
            }
        }
    }

    companion object {
        private var instance: HistoryRepository? = null

        @Synchronized
        fun getInstance(@Suppress("UNUSED_PARAMETER") application: Application) = instance ?: HistoryRepository().also { instance = it }
    }
}
