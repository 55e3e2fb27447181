// Stand-in for com.zalbetia.dxa.DXA, the public entry of the vendor's digital-experience analytics SDK (not
// served). A plain analytics stand-in: it keeps the configuration it is initialised with and collects nothing.
package com.zalbetia.dxa

import android.content.Context
import com.zalbetia.dxa.common.internal.models.DXAConfig

class DXA private constructor() {
    @Volatile
    var config: DXAConfig? = null
        private set

    fun initialize(config: DXAConfig) {
        this.config = config
    }

    companion object {
        @Volatile
        private var instance: DXA? = null

        @JvmStatic
        fun getInstance(context: Context): DXA = instance ?: synchronized(this) { instance ?: DXA().also { instance = it } }
    }
}
