package com.dortedex.net.repo

import android.arch.lifecycle.MutableLiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject

/** One Realm object as LiveData: observers get it again after every change while active; a missing object gives none. */
class RealmObjectLiveData<T : RealmModel>(private val item: T?) : MutableLiveData<T>() {

    private val listener = RealmChangeListener<T> { value = it }

    override fun onActive() {
        item?.takeIf { RealmObject.isValid(it) }?.let {
            value = it
            RealmObject.addChangeListener(it, listener)
        }
    }

    override fun onInactive() {
        item?.takeIf { RealmObject.isValid(it) }?.let { RealmObject.removeChangeListener(it, listener) }
    }
}
