/*
 * Exposes an Aigo request and its outcome to the UI by delegating to the AigoRepository instance
 * from getInstance: sendAigo logs and triggers the request, and getResult reports its Resource
 * state.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import com.dortedex.net.data.Resource
import com.dortedex.net.utils.Logger
import com.dortedex.net.repo.AigoRepository

class AigoActivityViewModel(application: Application): AndroidViewModel(application) {

    private val repo = AigoRepository.getInstance(application)

    fun getResult(): LiveData<Resource> = repo.getResult()

    fun sendAigo(serial: String, type: Int){
        Logger.log("doAigo", "serial -> $serial type -> $type")
        repo.sendAigo(serial, type)
    }
}
