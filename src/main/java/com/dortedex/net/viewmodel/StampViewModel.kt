/*
 * Exposes the stamp record as live data read from one lazily opened default Realm, along with
 * StampRepository's loading state. The Realm is opened on first use by getRealm and closed in
 * onCleared.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.api.response.axisplay.ParentStamp
import com.dortedex.net.repo.RealmObjectLiveData
import com.dortedex.net.repo.StampRepository
import io.realm.Realm

class StampViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Realm.getDefaultInstance runs only on the first getRealm call. onCleared also goes through
     * getRealm, so it opens an instance if none was opened before.
     */
    private val realmLazy = lazy(StampRealmFactory)

    private var stampLiveData = MutableLiveData<ParentStamp>()

    val stampRepository: StampRepository = StampRepository.create(application)

    fun getStampState(): LiveData<Resource> = stampRepository.getState()

    override fun onCleared() {
        getRealm().close()
        super.onCleared()
    }

    fun refreshStamps() {
        stampLiveData = createStampData() as MutableLiveData<ParentStamp>
    }

    /**
     * Each call wraps a new ParentStamp.find result from the shared Realm. The returned data is
     * usable only while that Realm stays open.
     */
    fun createStampData(): RealmObjectLiveData<ParentStamp> =
        RealmObjectLiveData(ParentStamp.find(getRealm()))

    fun getRealm() : Realm = realmLazy.value

    private object StampRealmFactory : () -> Realm {
        override fun invoke() = Realm.getDefaultInstance()
    }
}
