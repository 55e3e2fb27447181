/*
 * Gives screens live lists of active and past Surprize records, both queried from one lazily
 * opened default Realm. It also passes through the refresh state of SurprizeRepository.
 * refreshSurprizes asks the repository to update, and the shared Realm is closed in onCleared.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.models.Surprize
import com.dortedex.net.repo.RealmListLiveData
import com.dortedex.net.repo.SurprizeRepository
import io.realm.Realm

class SurprizeViewModel(application: Application) : AndroidViewModel(application) {

    private val surprizeRepository: SurprizeRepository = SurprizeRepository.create(application)
    private val realmLazy = lazy(SurprizeRealmFactory)

    fun getSurprizeState(): LiveData<Resource> = surprizeRepository.getState()

    /**
     * getRealm opens the default instance here if nothing has used it yet, so there is always an
     * instance to close.
     */
    override fun onCleared() {
        getRealm().close()
        super.onCleared()
    }

    fun refreshSurprizes() {
        surprizeRepository.refresh()
    }

    /**
     * Each call builds a new async query and wrapper. Active items come from queryPricedAsync and
     * past items from queryDefaultAsync, both on the shared Realm.
     */
    fun getActiveSurprizes() : RealmListLiveData<Surprize> =
            RealmListLiveData(Surprize.queryPricedAsync(getRealm()))

    fun getPastSurprizes() : RealmListLiveData<Surprize> =
            RealmListLiveData(Surprize.queryDefaultAsync(getRealm()))

    fun getRealm() : Realm = realmLazy.value

    private object SurprizeRealmFactory : () -> Realm {
        override fun invoke() = Realm.getDefaultInstance()
    }
}
