/*
 * Supplies the app's network-layer objects: open factory methods that return fresh service and
 * repository instances, a Retrofit proxy for AxisnetApiServices, and OkHttp clients. One base
 * OkHttpClient is built when the module is constructed. getClient derives a client from it whose
 * CertificatePinner ties two hosts to three keys read through SharedPreferencesHelper. getClient
 * sets prefs itself before reading those keys, so it does not depend on the @Inject field having
 * been filled. Any URL assigned to the scheme or host property is reduced to that single
 * component.
 */
package com.dortedex.net.dagger.modules.modules

import android.content.Context

import androidx.annotation.Keep

import com.dortedex.net.R
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository
import com.dortedex.net.features.analytics.repository.AnalyticRepository
import com.dortedex.net.features.bonus.repository.BonusesRepository
import com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository
import com.dortedex.net.features.iou.service.PulsaDaruratApiService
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
import com.dortedex.net.payment.components.AkuLakuApiService
import com.dortedex.net.payment.components.AutoRepurchaseService
import com.dortedex.net.payment.components.KredivoApiService
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.payment.components.PaymentXenditApiService
import com.dortedex.net.payment.components.SingleCheckOutService
import com.dortedex.net.payment.repository.CrossSellRepository
import com.dortedex.net.ui.aigo.components.AigoApiService
import com.dortedex.net.ui.contactUs.componens.ContactApiService
import com.dortedex.net.ui.history.componens.HistoryApiService
import com.dortedex.net.ui.historyNew.components.HistoryNewApiServices
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenApiService
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService
import com.dortedex.net.ui.homePage.entertainment.components.TogleApiService
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.ui.homePage.sureprize.components.SurepriseApiService
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices
import com.dortedex.net.ui.logout.componens.LogoutApiService
import com.dortedex.net.ui.notification.components.NotificationApiService
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import com.dortedex.net.ui.splashLogin.componens.DisclaimerService
import com.dortedex.net.ui.splashLogin.componens.ForgotMsisdnApiServices
import com.dortedex.net.ui.splashLogin.componens.OtpApiService
import com.dortedex.net.ui.splashLogin.componens.OtpLoginApiService
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService
import com.google.gson.GsonBuilder

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

import okhttp3.CertificatePinner
import okhttp3.logging.HttpLoggingInterceptor

import auth.AuthRepository

import highlights.HighlightsApiService

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Keep
open class ApiModule {
    /**
     * Filled by injection, but getClient assigns a new helper to it before reading the pin keys.
     * After getClient has run, this field holds the instance built there.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Shared by every getClient call to look up the second pinned hostname.
     */
    val axisnetHelpers = AxisnetHelpers()

    /**
     * Each provider below builds a new instance through the no-argument constructor on every call
     * and keeps no reference to it. Because they are open, a subclass can override any of them to
     * return something else.
     */
    open fun provideApiService(): MainApiService = MainApiService()

    open fun provideAuthService(): AuthApiService = AuthApiService()

    open fun providePaymentService(): PaymentApiService = PaymentApiService()

    open fun provideAutoRepurchase(): AutoRepurchaseService = AutoRepurchaseService()

    open fun provideLogoutService(): LogoutApiService = LogoutApiService()

    open fun provideOtpLoginService(): OtpLoginApiService = OtpLoginApiService()

    open fun provideOtpService(): OtpApiService = OtpApiService()

    open fun provideContactService(): ContactApiService = ContactApiService()

    open fun provideHistoryService(): HistoryApiService = HistoryApiService()

    open fun provideHistoryNewService(): HistoryNewApiServices = HistoryNewApiServices()

    open fun provideNotificationService(): NotificationApiService = NotificationApiService()

    open fun providePackageService(): PackagesApiService = PackagesApiService()

    open fun provideDisclaimerService(): DisclaimerService = DisclaimerService()

    open fun provideEntertainmentService(): EntertainmentApiService = EntertainmentApiService()

    open fun provideToggleOnService(): TogleApiService = TogleApiService()

    open fun provideOfferMccm(): SurepriseApiService = SurepriseApiService()

    open fun provideHighlightsService(): HighlightsApiService = HighlightsApiService()

    open fun paymentXendit(): PaymentXenditApiService = PaymentXenditApiService()

    open fun singleCheckOut(): SingleCheckOutService = SingleCheckOutService()

    open fun forgotMsisdn(): ForgotMsisdnApiServices = ForgotMsisdnApiServices()

    open fun profileSection(): ProfileSectionRepository = ProfileSectionRepository()

    open fun customPackage(): CustomPackageApiService = CustomPackageApiService()

    open fun provideCrossSellrepository(): CrossSellRepository = CrossSellRepository()

    open fun provideKredivoServices(): KredivoApiService = KredivoApiService()

    open fun provideMeldeRenApiService(): MeldeRenApiService = MeldeRenApiService()

    open fun provideBonusesRepository(): BonusesRepository = BonusesRepository()

    open fun provideMysteryBoxRepositories(): MysteryBoxRepository = MysteryBoxRepository()

    open fun provideSelnovelRepository(): SelnovelRepository = SelnovelRepository()

    open fun provideXenditRepositories(): XenditRepository = XenditRepository()

    open fun provideAkuLakuServices(): AkuLakuApiService = AkuLakuApiService()

    open fun providePromoApiServices(): PromoApiService = PromoApiService()

    open fun provideVoucherkuApiServices(): VoucherkuApiServices = VoucherkuApiServices()

    open fun provideLockUnlockService(): LockUnlockApiService = LockUnlockApiService()

    open fun provideAnalyticRepository(): AnalyticRepository = AnalyticRepository()

    open fun provideTalnovikServices(): TalnovikApiService = TalnovikApiService()

    open fun provideAigoService(): AigoApiService = AigoApiService()

    open fun provideOrderApiServices(): OrderApiService = OrderApiService()

    open fun provideDigitalVoucherRepository(): DigitalVoucherRepository = DigitalVoucherRepository()

    open fun providePulsaDaruratApiServices(): PulsaDaruratApiService = PulsaDaruratApiService()

    open fun ixlaTro(): IxlaTroApiService = IxlaTroApiService()

    fun provideApi(): AxisnetApiServices {
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()

        // Retrofit rejects a base URL whose path does not end in '/', so the trailing slash here
        // is required.
        return Retrofit.Builder()
            .baseUrl("https://api.provider.example/")
            .client(Client.getSecureClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AxisnetApiServices::class.java)
    }

    /**
     * Wraps whatever service the caller passes, for example the result of provideAuthService. No
     * instance is kept here.
     */
    open fun provideAuthRepository(service: AuthApiService) = AuthRepository(service)

    /**
     * Built once per ApiModule instance, so AxisNetApplication.createHttpCache() must be usable by
     * then. Connect, read and write each get 120 seconds, and logging level NONE writes nothing.
     */
    private val client = OkHttpClient()
        .newBuilder()
        .addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        })
        .cache(AxisNetApplication.createHttpCache())
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    /**
     * Each call re-reads the stored pins and returns a new client built from the shared base
     * client. A change to the pins in preferences therefore affects only clients obtained
     * afterwards.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun getClient(app: Context): OkHttpClient {
        prefs = SharedPreferencesHelper(app)

        val sslContext = SSLContext.getInstance("TLSv1.2")
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val caInput = app.resources.openRawResource(R.raw.digicert)
            val ca = try {
                cf.generateCertificate(caInput)
            } finally {
                caInput.close()
            }

            // Create a KeyStore containing our trusted CAs
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType).apply {
                load(null, null)
                setCertificateEntry("ca", ca)
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()

            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm).apply { init(keyStore) }

            // Initialize the SSLContext with our TrustManager
            sslContext.init(null, tmf.trustManagers, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val pinKey0 = prefs.readKeyOneValue() ?: ""
        val pinKey1 = prefs.readKeyTwoValue() ?: ""
        val pinKey2 = prefs.readKeyThreeValue() ?: ""

        val host = ApiUrlProvider.getBaseUrl()!!.replace("https://", "")
        // Second host, pinned with the same three keys as the first.
        val newHost = axisnetHelpers.getHostname()
        axisnetHelpers.getNewHostname()

        // Both hosts accept any of the three pins: OkHttp lets a connection through when at least
        // one pin for its host matches a certificate in the chain. add throws
        // IllegalArgumentException for a pin that lacks the sha256/ or sha1/ prefix, so each
        // stored value must carry one.
        val pinner = CertificatePinner.Builder()
            .add(host, pinKey0)
            .add(host, pinKey1)
            .add(host, pinKey2)
            .add(newHost, pinKey0)
            .add(newHost, pinKey1)
            .add(newHost, pinKey2)
            .build()

        // newBuilder shares the base client's connection pool, dispatcher, interceptor and cache,
        // and changes only the pinner.
        return client.newBuilder()
            .certificatePinner(pinner)
            .build()
    }

    var scheme: String = ""
        set(url) {
            field = url.toHttpUrlOrNull()!!.scheme
        }

    var host: String = ""
        set(url) {
            field = url.toHttpUrlOrNull()!!.host
        }
}
