/*
 * Opens one Realm lazily for QRCodeActivity and wraps all ProfileData records in a
 * RealmListLiveData. onCleared closes the Realm only if it was opened.
 */
package com.dortedex.net.ui.other

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.repo.RealmListLiveData
import io.realm.Realm

class QRCodeViewModel(application: Application) : AndroidViewModel(application) {

    private val realmDelegate = lazy {
        Realm.getDefaultInstance()
    }

    val realm: Realm by realmDelegate

    override fun onCleared() {
        if (realmDelegate.isInitialized()) {
            realm.close()
        }
        super.onCleared()
    }

    /**
     * Each call builds a new LiveData over a fresh query.
     */
    fun getProfileLiveData(): RealmListLiveData<ProfileData> {
        return RealmListLiveData(ProfileData.queryAll(realm))
    }
}
