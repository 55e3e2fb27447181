/*
 * Holds the API services, the mini program API and the preference helper given at construction,
 * and declares no members of its own.
 */
package com.dortedex.net.features.miniProgram.services

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.nativelib.api.miniProgram.MiniProgramApi

class MiniProgramRepository(
    private val apiServices: AxisnetApiServices,
    private val miniProgramApi: MiniProgramApi,
    private val prefs: SharedPreferencesHelper
)
