/*
 * Parses a JSON string into an AboutConfig and exposes the result to observers as read-only
 * LiveData.
 */
package app.viewmodel.json

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import about.config.AboutConfig
import app.parser.ResponseParser

class JsonViewModel: ViewModel() {
    private val mutableResult = MutableLiveData<AboutConfig>()
    val result: LiveData<AboutConfig> = mutableResult
    fun parseJson(json: String) {
        // postValue lets this run off the main thread; rapid posts deliver only the latest value.
        mutableResult.postValue(ResponseParser.parseResponse(json))
    }
}
