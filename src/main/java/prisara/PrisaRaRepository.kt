/*
 * Holds the API service, PrisaRaApi and the preferences helper, and declares no methods of its
 * own.
 */
package prisara

import balanceconvertapi.PrisaRaApi
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper

class PrisaRaRepository(
    private val apiServices: AxisnetApiServices,
    private val prisaRaApi: PrisaRaApi,
    private val prefs: SharedPreferencesHelper
)
