/*
 * Serves transaction history lists to the UI by picking one of HistoryRepository's LiveData
 * streams from a type key, and exposes the repository's Resource status alongside.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.api.response.history.InfoTransactionDetailModel
import com.dortedex.net.repo.HistoryRepository

class HistoryViewModel(application: Application): AndroidViewModel(application) {

    val repo = HistoryRepository.getInstance(application)

    private val transactions = MutableLiveData<List<InfoTransactionDetailModel>>()

    fun getResult(): LiveData<Resource> = repo.getResult()

    /**
     * Unknown type keys get a new MutableLiveData with no value, so observers of it never receive
     * a list.
     */
    fun getHistory(type: String): LiveData<List<InfoTransactionDetailModel>>{
        return when (type) {
            "package" -> repo.getPackage()
            "usage" -> repo.getUsage()
            "reload" -> repo.getReload()
            else -> MutableLiveData()
        }
    }
}
