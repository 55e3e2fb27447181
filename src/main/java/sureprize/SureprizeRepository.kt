/*
 * Holds the app API services, the sureprize API and the shared-preferences helper as private
 * constructor properties, with no class body.
 */
package sureprize

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.nativelib.api.sureprize.SureprizeApi

class SureprizeRepository(
    private val apiServices: AxisnetApiServices,
    private val sureprizeApi: SureprizeApi,
    private val prefs: SharedPreferencesHelper
)
