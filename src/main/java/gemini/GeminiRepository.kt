/*
 * Keeps two API clients and the preferences helper as private constructor properties, with no
 * other members.
 */
package gemini

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.nativelib.api.gemini.GeminiApi

class GeminiRepository(
    private val apiServices: AxisnetApiServices,
    private val geminiApi: GeminiApi,
    private val prefs: SharedPreferencesHelper
)
