/*
 * Gives the transfer page a fixed list of nominals and checks a transfer's charge through
 * TransferBalanceUseCase. transferCheckCreditState first holds Loading and then the use case's
 * result or error.
 */
package com.dortedex.net.features.transferBalance.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.transferBalance.userCases.TransferBalanceUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import requests.CheckCreditRequest
import javax.inject.Inject

/** The transfer-balance page: the nominals to pick from and the check of what a transfer costs. */
class TransferBalanceViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val useCase: TransferBalanceUseCase
) : ViewModel() {
    /** The charge for the checked transfer, posted from the use case's thread. */
    val transferCheckCreditState = MutableLiveData<Resource<Int>>()

    /**
     * Yields "5000", "10000", "25000", "50000", "100000" in that order, as plain digits.
     */
    fun getListNominal(): List<String> = NOMINALS.map { it.toString() }

    fun transferCheckCredit(number: String, nominal: Int) {
        // Set synchronously with setValue, so this must be called on the main thread.
        transferCheckCreditState.value = Resource.Loading
        useCase.transferCheckCredit(
            viewModelScope,
            prefs.getCurrentVersion().orEmpty(),
            prefs.getConstaL3Value().orEmpty(),
            CheckCreditRequest(number, nominal),
            object : ResultCallback<Int> {
                // Success and error both go to the same field; observers tell them apart by the
                // Resource type.
                override fun onSuccess(result: Resource<Int>) = transferCheckCreditState.postValue(result)

                override fun onError(error: Resource<Int>) = transferCheckCreditState.postValue(error)
            }
        )
    }

    private companion object {
        val NOMINALS = listOf(5000, 10000, 25000, 50000, 100000)
    }
}
