package com.dortedex.net.repo

import android.arch.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/** The rows of a Realm query as LiveData: observers get the results again after every change while active. */
class RealmListLiveData<T : RealmModel>(private val results: RealmResults<T>) : LiveData<RealmResults<T>>() {

    private val listener = RealmChangeListener<RealmResults<T>> { value = it }

    override fun onActive() {
        if (results.isValid) {
            value = results
            results.addChangeListener(listener)
        }
    }

    override fun onInactive() {
        if (results.isValid) results.removeChangeListener(listener)
    }
}
