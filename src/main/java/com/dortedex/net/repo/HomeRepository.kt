/*
 * Fetches the balance from the older API and keeps it as the only BalanceModel row in Realm. The
 * call's state is posted to a private LiveData.
 */
package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.api.AxisClient
import com.dortedex.net.api.response.balance.BalanceModel
import com.dortedex.net.data.Resource
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.vicpin.krealmextensions.transaction

/** The home data of the older screens: [refresh] loads the balance from the API into Realm, [clear] drops it. */
class HomeRepository(@Suppress("UNUSED_PARAMETER") application: Application) {

    private val state = MutableLiveData<Resource>()

    fun refresh() = AxisClient.service.getBalance(profileFields()).postTo(state) { body ->
        val result = JsonParser.parseString(body.string()).asJsonObject.get("result") ?: return@postTo
        val balance = Gson().fromJson(result, BalanceModel::class.java) ?: return@postTo
        transaction { realm ->
            realm.delete(BalanceModel::class.java)
            realm.insert(balance)
        }
    }

    fun clear() = transaction { it.delete(BalanceModel::class.java) }
}
