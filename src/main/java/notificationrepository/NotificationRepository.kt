/*
 * Makes one suspend call and returns the raw Retrofit response of the inbox request, leaving the
 * status and body checks to the caller.
 */
package notificationrepository

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.nativelib.api.notification.NotificationApi
import network.ApiResponseBody
import retrofit2.Response

/** Sends the session token and the app version to the inbox endpoint NotificationApi gives. */
class NotificationRepository(
    private val apiServices: AxisnetApiServices,
    private val notificationApi: NotificationApi,
    private val prefs: SharedPreferencesHelper
) {

    /**
     * A missing stored session value is sent as an empty string, not as null. The Response is
     * returned unchecked, so callers must test isSuccessful and the envelope's status.
     */
    suspend fun getNotificationInbox(): Response<ApiResponseBody> =
        apiServices.getNotificationInbox(prefs.getConstaL3Value() ?: "", Utils.getVersionName(), notificationApi.getNotificationUrl())
}
