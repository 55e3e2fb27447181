/*
 * Holds the app API services, the top-up sureprize API and the shared-preferences helper as
 * private constructor properties, with no class body.
 */
package topupsureprize

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApi

class TopUpSureprizeRepository(
    private val apiServices: AxisnetApiServices,
    private val topUpSureprizeApi: TopUpSureprizeApi,
    private val prefs: SharedPreferencesHelper
)
