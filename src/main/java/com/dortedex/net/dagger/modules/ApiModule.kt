/*
 * Builds the app's network clients and hands out its API service and repository objects. The init
 * block makes one OkHttpClient with a silent logging interceptor, an HTTP cache and 120-second
 * timeouts. getClient derives a certificate-pinned client from it, reading the pin keys from
 * SharedPreferencesHelper and the hosts from ApiUrlProvider and AxisnetHelpers. provideApi
 * separately assembles a Retrofit AxisnetApiServices over Client.getSecureClient() with Gson and
 * RxJava2 adapters. The remaining open methods each construct a new service or repository, so a
 * subclass can replace any of them. getClient assigns prefs itself, so it can run before injection
 * has filled that field.
 */
package com.dortedex.net.dagger.modules

import auth.AuthRepository

import okhttp3.OkHttpClient

import android.content.Context

import androidx.annotation.Keep

import com.dortedex.net.R
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository
import com.dortedex.net.features.analytics.repository.AnalyticRepository
import com.dortedex.net.features.bonus.repository.BonusesRepository
import com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository
import com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService
import com.dortedex.net.features.mysteryBox.services.MysteryBoxRepository
import com.dortedex.net.features.order.services.OrderApiService
import com.dortedex.net.features.payment.services.XenditRepository
import com.dortedex.net.features.promo.services.PromoApiService
import com.dortedex.net.features.selnovel.repository.SelnovelRepository
import com.dortedex.net.features.talnovik.services.TalnovikApiService
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.Client
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.ApiUrlProvider
import com.dortedex.net.payment.components.AutoRepurchaseService
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.payment.components.PaymentXenditApiService
import com.dortedex.net.payment.components.SingleCheckOutService
import com.dortedex.net.payment.repository.CrossSellRepository
import com.dortedex.net.ui.aigo.components.AigoApiService
import highlights.HighlightsApiService
import com.dortedex.net.ui.contactUs.componens.ContactApiService
import com.dortedex.net.ui.history.componens.HistoryApiService
import com.dortedex.net.ui.historyNew.components.HistoryNewApiServices
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenApiService
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.ui.homePage.sureprize.components.SurepriseApiService
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices
import com.dortedex.net.ui.notification.components.NotificationApiService
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import com.dortedex.net.ui.splashLogin.componens.DisclaimerService
import com.dortedex.net.ui.splashLogin.componens.ForgotMsisdnApiServices
import com.dortedex.net.ui.splashLogin.componens.OtpApiService
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService
import com.google.gson.GsonBuilder

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Keep
open class ApiModule {

    /**
     * Supplies the second hostname that getClient pins with the same keys as the API host.
     */
    val axisnetHelpers = AxisnetHelpers()

    /**
     * Base client built once in init; getClient copies its settings through newBuilder, so every
     * pinned client keeps the same cache, interceptor and timeouts.
     */
    private val client: OkHttpClient

    var scheme = ""
        set(url) {
            // Parses the assigned URL and keeps only its scheme, so assigning a full URL with a
            // path stores just its protocol part; an unparseable string makes toHttpUrlOrNull
            // return null and the !! throws NullPointerException.
            field = url.toHttpUrlOrNull()!!.scheme
        }

    var host = ""
        set(url) {
            // Same parsing as scheme but keeps only the host, so the port and path of the assigned
            // URL are dropped; an unparseable string throws NullPointerException at the !!.
            field = url.toHttpUrlOrNull()!!.host
        }

    init {
        val clients = OkHttpClient().newBuilder()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes the interceptor pass requests through without logging anything; raising
        // the level here turns on logging for every client derived from this one.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        clients.addInterceptor(httpLoggingInterceptor)
            .cache(AxisNetApplication.createHttpCache())
        // Connect, read and write timeouts are each 120 seconds, and pinned clients from getClient
        // inherit all three.
        client = clients
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Filled by injection, but getClient replaces it with a new helper for the given context;
     * reading it before either happens throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Like the providers below, this builds a fresh instance on every call and keeps no shared
     * state; being open, any of them can be overridden to return a different object.
     */
    open fun forgotMsisdn(): ForgotMsisdnApiServices {
        return ForgotMsisdnApiServices()
    }

    open fun customPackage(): CustomPackageApiService {
        return CustomPackageApiService()
    }

    open fun provideAuthService(): AuthApiService {
        return AuthApiService()
    }

    /**
     * Takes the service as an argument instead of calling provideAuthService, so the caller
     * decides which AuthApiService instance the repository wraps.
     */
    open fun provideAuthRepository(service: AuthApiService): AuthRepository = AuthRepository(service)

    open fun provideOtpService(): OtpApiService {
        return OtpApiService()
    }

    open fun provideDisclaimerService(): DisclaimerService {
        return DisclaimerService()
    }

    open fun provideVoucherkuApiServices(): VoucherkuApiServices {
        return VoucherkuApiServices()
    }

    open fun providePromoApiServices(): PromoApiService {
        return PromoApiService()
    }

    open fun provideOrderApiServices(): OrderApiService {
        return OrderApiService()
    }

    open fun provideHistoryService(): HistoryApiService {
        return HistoryApiService()
    }

    open fun provideNotificationService(): NotificationApiService {
        return NotificationApiService()
    }

    open fun provideOfferMccm(): SurepriseApiService {
        return SurepriseApiService()
    }

    open fun provideMeldeRenApiService(): MeldeRenApiService {
        return MeldeRenApiService()
    }

    open fun ixlaTro(): IxlaTroApiService {
        return IxlaTroApiService()
    }

    open fun providePackageService(): PackagesApiService {
        return PackagesApiService()
    }

    open fun paymentXendit(): PaymentXenditApiService {
        return PaymentXenditApiService()
    }

    open fun providePaymentService(): PaymentApiService {
        return PaymentApiService()
    }

    open fun singleCheckOut(): SingleCheckOutService {
        return SingleCheckOutService()
    }

    open fun provideXenditRepositories(): XenditRepository {
        return XenditRepository()
    }

    open fun provideEntertainmentService(): EntertainmentApiService {
        return EntertainmentApiService()
    }

    open fun provideContactService(): ContactApiService {
        return ContactApiService()
    }

    open fun provideAutoRepurchase(): AutoRepurchaseService {
        return AutoRepurchaseService()
    }

    open fun provideLockUnlockService(): LockUnlockApiService {
        return LockUnlockApiService()
    }

    open fun provideTalnovikServices(): TalnovikApiService {
        return TalnovikApiService()
    }

    open fun provideAigoService(): AigoApiService {
        return AigoApiService()
    }

    open fun provideHighlightsService(): HighlightsApiService {
        return HighlightsApiService()
    }

    open fun provideHistoryNewService(): HistoryNewApiServices {
        return HistoryNewApiServices()
    }

    open fun provideDigitalVoucherRepository(): DigitalVoucherRepository {
        return DigitalVoucherRepository()
    }

    open fun provideMysteryBoxRepositories(): MysteryBoxRepository {
        return MysteryBoxRepository()
    }

    open fun provideCrossSellrepository(): CrossSellRepository {
        return CrossSellRepository()
    }

    open fun profileSection(): ProfileSectionRepository {
        return ProfileSectionRepository()
    }

    open fun provideAnalyticRepository(): AnalyticRepository {
        return AnalyticRepository()
    }

    open fun provideBonusesRepository(): BonusesRepository {
        return BonusesRepository()
    }

    open fun provideSelnovelRepository(): SelnovelRepository {
        return SelnovelRepository()
    }

    open fun provideApiService(): MainApiService {
        return MainApiService()
    }

    /**
     * Builds a new Retrofit instance on each call and uses Client.getSecureClient() as its HTTP
     * client, not the client built in this class or the one returned by getClient.
     */
    fun provideApi(): AxisnetApiServices {
        // With HTML escaping off, characters such as <, > and & are written literally in JSON
        // bodies instead of as unicode escapes.
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        return Retrofit.Builder()
            .baseUrl(ApiUrlProvider.getBaseUrl())
            .client(Client.getSecureClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AxisnetApiServices::class.java)
    }

    /**
     * Returns a copy of the base client pinned for the API host and the helper's hostname; each
     * call re-reads the three keys from preferences, so keys saved later take effect only for
     * clients built afterwards.
     */
    fun getClient(app: Context): OkHttpClient {

        prefs = SharedPreferencesHelper(app)

        // Requests a TLS 1.2 context; getInstance sits outside the try, so a platform without that
        // protocol makes it throw NoSuchAlgorithmException to the caller.
        val context = SSLContext.getInstance("TLSv1.2")
        // Any failure while loading the bundled certificate is printed and swallowed, so the
        // method still goes on to build the pinned client.
        try {
            // Certificate holder
            val cf = CertificateFactory.getInstance("X.509")

            // from resources folder
            val cert: InputStream = app.resources.openRawResource(R.raw.digicert)
            // The finally closes the raw resource stream whether or not parsing succeeds.
            val ca: Certificate = try {
                cf.generateCertificate(cert)
            } finally {
                cert.close()
            }


            // Create a KeyStore containing our trusted CAs
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null input creates an empty key store; setCertificateEntry throws
            // KeyStoreException on a store that was never loaded.
            keyStore.load(null, null)
            // The bundled certificate becomes the only trusted entry, under the alias ca.
            keyStore.setCertificateEntry("ca", ca)


            // Create a TrustManager that trusts the CAs in our KeyStore.
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            // Trust managers from this factory accept only chains that lead to the certificate
            // stored above.
            tmf.init(keyStore)

            // Create an SSLContext that uses our TrustManager
            context.init(null, tmf.trustManagers, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Three pins per host: OkHttp accepts a connection when any one of a host's pins matches a
        // certificate in the chain, so one key can change while the others still match.
        var firstKey = prefs.readKeyOneValue()
        var secondKey = prefs.readKeyTwoValue()
        var thirdKey = prefs.readKeyThreeValue()

        // fall back to an empty pin when a key is missing
        if (firstKey == null) firstKey = ""
        if (secondKey == null) secondKey = ""
        if (thirdKey == null) thirdKey = ""

        //read host from apiurl
        var baseHost = ApiUrlProvider.getBaseUrl()!!
        //set host from url, delete url protocol
        baseHost = baseHost.replace("https://", "")

        // Second host pinned with the same three keys as the base URL host.
        val hostname = axisnetHelpers.getHostname()
        axisnetHelpers.getNewHostname()

        // CertificatePinner patterns take bare hostnames, which is why the https prefix was
        // stripped from the base URL above.
        var pinner = CertificatePinner.Builder()
            .add(baseHost, firstKey)
            .add(baseHost, secondKey)
            .add(baseHost, thirdKey)
            .add(hostname, firstKey)
            .add(hostname, secondKey)
            .add(hostname, thirdKey)
            .build()

        // newBuilder shares the base client's connection pool and dispatcher, so only the pinner
        // differs from the client built in init.
        val builder = client.newBuilder()
            .certificatePinner(pinner)

        return builder.build()
    }
}
