package com.dortedex.net.models

import com.dortedex.net.helper.ApiUrlProvider

/** The configuration of a normal start. */
class DefaultAppConfig : AppConfig {
    override fun getBaseUrl(): String = ApiUrlProvider.getBaseUrl()
}
