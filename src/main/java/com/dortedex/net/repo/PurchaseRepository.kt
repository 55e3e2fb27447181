package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus

/** The outcome of the last package purchase of the older screens; [clear] forgets it. */
class PurchaseRepository(@Suppress("UNUSED_PARAMETER") application: Application) {

    private val result = MutableLiveData<Resource>()

    fun getResult(): LiveData<Resource> = result

    fun clear() = result.postValue(Resource(ResourceStatus.IDLE))
}
