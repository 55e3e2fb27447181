/*
 * Passes the current coordinates, as strings, to GigaHuntRepository and hands the UI that
 * repository's status and hunt-response LiveData unchanged.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.api.response.gigahunt.GigaHuntResponse
import com.dortedex.net.utils.SingletonHolder
import com.dortedex.net.repo.GigaHuntRepository

class GigaHuntViewModel2(application: Application): AndroidViewModel(application) {
    private val repo = GigaHuntRepository.getInstance(application)

    fun getResult(): LiveData<Resource> = repo.getResult()
    fun getHuntResponse(): LiveData<GigaHuntResponse> = repo.getHuntResponse()
    fun submitLocation(currentlat: String, currentlong: String){
        repo.submitLocation(currentlat, currentlong)
    }


    /**
     * The companion passes the constructor reference to SingletonHolder, which builds instances
     * from an Application.
     */
    companion object : SingletonHolder<GigaHuntViewModel2, Application>(::GigaHuntViewModel2)
}
