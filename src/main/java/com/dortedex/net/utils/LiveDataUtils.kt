package com.dortedex.net.utils

import android.arch.lifecycle.MutableLiveData

/** Hands a value to LiveData from any thread; observers get it on the main thread. */
object LiveDataUtils {
    fun <T> post(liveData: MutableLiveData<T>, value: T) = liveData.postValue(value)
}
