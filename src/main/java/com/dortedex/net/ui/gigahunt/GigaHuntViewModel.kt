/*
 * Builds a repository from the application and takes its items and summary LiveData once, when the
 * ViewModel is created, so both last across configuration changes.
 */
package com.dortedex.net.ui.gigahunt

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.api.response.gigahunt.GigaHuntResponse
import com.dortedex.net.repo.GigaHuntRepository

class GigaHuntViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: GigaHuntRepository
    private val itemsData: MutableLiveData<Resource>
    private val summaryData: MutableLiveData<GigaHuntResponse>

    init {
        // Assigned first because the next two lines read from it.
        repository = GigaHuntRepository.create(application)
        itemsData = repository.items()
        summaryData = repository.summary()
    }

}
