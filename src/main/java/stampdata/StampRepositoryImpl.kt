package stampdata

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import stamp.StampRepository
import stampapi.StampApi

/** [StampRepository] over the app API, the stamp endpoints and the session preferences. */
class StampRepositoryImpl(
    private val apiServices: AxisnetApiServices,
    private val stampApi: StampApi,
    private val prefs: SharedPreferencesHelper
) : StampRepository
