package highlights

import com.dortedex.net.BuildConfig
import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody

/** The highlights screen's service that ApiModule provides: banners and their deep links. */
class HighlightsApiService {
    @Inject lateinit var apiService: AxisnetApiServices

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    external fun uHighlightsBanners(): String
    external fun uHighlightsDeepLinks(): String

    /** The back end takes no device id on this call, so [deviceId] is not sent; the app version goes in its header. */
    @Suppress("UNUSED_PARAMETER")
    fun getBanners(content: String, token: String, deviceId: String, lat: String, long: String): Single<ApiResponseBody> =
        apiService.getAllBanners(uHighlightsBanners(), content, token, BuildConfig.VERSION_NAME, lat, long)

    /** The endpoint takes no banner id field, so [idBanner] is not sent. */
    @Suppress("UNUSED_PARAMETER")
    fun getDeepLinks(content: String, token: String, versionName: String, lat: String, long: String, idBanner: String): Single<ApiResponseBody> =
        apiService.getDeepLinks(uHighlightsDeepLinks(), content, token, versionName, lat, long)
}
