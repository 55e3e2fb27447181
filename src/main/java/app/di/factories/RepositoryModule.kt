/*
 * Gathers factory methods that each build one repository, service or API wrapper from the shared
 * AxisnetApiServices client, some also taking a feature-specific API object and
 * SharedPreferencesHelper. The methods keep no state and never call one another, so they can be
 * called in any order. Each call builds a new object, since nothing in the class caches results or
 * carries a scope annotation. Some methods declare a return type other than the class they build,
 * such as ReactivationRepository backed by ReactivationRepositoryImpl, so callers depend only on
 * the declared type.
 */
package app.di.factories

import prisara.PrisaRaRepository
import balanceconvertapi.PrisaRaApi
import com.dortedex.net.features.bonus.repository.BonusesRepository
import byop.ByopApi
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.lordenixDashboard.repositories.LordenixDashboardRepository
import com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository
import com.dortedex.net.features.byop.confirmation.services.ByopConfirmationRepository
import com.dortedex.net.features.byop.recommendation.services.ByopRecommendationRepository
import com.dortedex.net.features.ccdc.services.CCDCRepository
import com.dortedex.net.features.favorite.repository.FavoriteRepository
import com.dortedex.net.features.obneria.services.FWRepository
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository
import com.dortedex.net.features.axistalk.services.AxisTalkRepository
import com.dortedex.net.ui.homePage.byop.repository.ByopMultiPaymentRepository
import com.dortedex.net.features.miniProgram.services.MiniProgramRepository
import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository
import com.dortedex.net.features.payment.services.BalanceRefundableRepository
import com.dortedex.net.features.payment.services.PackageDetailRepository
import com.dortedex.net.features.payment.services.PaymentRepository
import com.dortedex.net.features.payment.services.MelderenRepository
import com.dortedex.net.features.products.services.ProductRepository
import com.dortedex.net.features.profile.services.ProfileRepository
import com.dortedex.net.features.quotaDonation.repositories.QuotaDonationRepository
import com.dortedex.net.features.registrations.services.RegistrationService
import com.dortedex.net.features.talnovik.services.TalnovikApiService
import com.dortedex.net.features.transferBalance.services.TransferBalanceRepository
import com.dortedex.net.features.ixlaTro.services.IxlaTroRepository
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.nativelib.api.bonus.BonusesApi
import com.dortedex.net.nativelib.api.gemini.GeminiApi
import com.dortedex.net.nativelib.api.iou.IouApi
import com.dortedex.net.nativelib.api.miniProgram.MiniProgramApi
import com.dortedex.net.nativelib.api.notification.NotificationApi
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApi
import com.dortedex.net.nativelib.api.product.ProductApi
import com.dortedex.net.nativelib.api.sureprize.SureprizeApi
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApi
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApi
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikDetailRepository
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikMultiPaymentRepository
import repository.GameTokenRepository
import zenvavik.ZenvaVikRepositoryImpl
import zenvavik.ZenvaVikUrls
import gemini.GeminiRepository
import remote.api.AboutApi
import homeapi.HomeApi
import homedata.HomeRepositoryImpl
import iourepository.IouRepository
import notificationrepository.NotificationRepository
import com.dortedex.net.features.topUpBalance.services.TopUpBalanceRepository
import reactivation.ReactivationRepository
import reactivation.ReactivationRepositoryImpl
import reactivationapi.ReactivationApi
import app.welrenor.WelreNorService
import app.welrenor.WelreNorServiceImpl
import app.sim.replacement.SimReplacementApi
import stamp.StampRepository
import stampapi.StampApi
import stampdata.StampRepositoryImpl
import sureprize.SureprizeRepository
import topupsureprize.TopUpSureprizeRepository

/**
 * Has no constructor parameters or fields, and every dependency arrives as a method argument, so
 * one instance can serve all calls.
 */
class RepositoryModule {

    /**
     * Passes the shared client first and ReactivationApi second to the implementation. Callers
     * only see ReactivationRepository, so changing the implementation here leaves callers
     * untouched.
     */
    fun provideReactivationRepository(apiService: AxisnetApiServices, reactivationApi: ReactivationApi): ReactivationRepository = ReactivationRepositoryImpl(apiService, reactivationApi)
    /**
     * Needs only the shared client and returns the concrete RegistrationService, so callers are
     * tied to that class rather than to another declared type.
     */
    fun provideRegistrationService(apiService: AxisnetApiServices): RegistrationService = RegistrationService(apiService)
    /**
     * Exposed as the WelreNorService interface so callers never depend on WelreNorServiceImpl.
     * The implementation receives both the shared client and SimReplacementApi.
     */
    fun provideWelreNorRepository(apiService: AxisnetApiServices, welreNorApi: SimReplacementApi): WelreNorService = WelreNorServiceImpl(apiService, welreNorApi)
    /**
     * Uses the three-argument shape found in several factories below: shared client, then the
     * feature API, then SharedPreferencesHelper. These are handed to StampRepositoryImpl, but
     * callers see it as StampRepository.
     */
    fun provideStampRepository(apiService: AxisnetApiServices, stampApi: StampApi, sharedPreferencesHelper: SharedPreferencesHelper): StampRepository = StampRepositoryImpl(apiService, stampApi, sharedPreferencesHelper)
    /**
     * Unlike the stamp factory, the declared and constructed types are both SureprizeRepository,
     * so callers see the concrete class.
     */
    fun provideSureprizeRepository(apiService: AxisnetApiServices, sureprizeApi: SureprizeApi, sharedPreferencesHelper: SharedPreferencesHelper): SureprizeRepository = SureprizeRepository(apiService, sureprizeApi, sharedPreferencesHelper)
    fun provideTalnovikApiService(apiService: AxisnetApiServices): TalnovikApiService = TalnovikApiService()
    fun providePackageBalanceRepository(apiService: AxisnetApiServices, packageBalanceApi: PackageBalanceApi, sharedPreferencesHelper: SharedPreferencesHelper): TopUpBalanceRepository
        = TopUpBalanceRepository(apiService)

    /**
     * Forwards the client, TopUpSureprizeApi and SharedPreferencesHelper, in the order received,
     * to a new TopUpSureprizeRepository on each call.
     */
    fun provideTopUpSureprizeRepository(apiService: AxisnetApiServices, topUpsureprizeApi: TopUpSureprizeApi, sharedPreferencesHelper: SharedPreferencesHelper): TopUpSureprizeRepository
        = TopUpSureprizeRepository(apiService, topUpsureprizeApi, sharedPreferencesHelper)
    /**
     * From here through the auto-repurchase factory, each repository is built from the shared
     * client alone, so adding a dependency means changing both the signature and the constructor
     * call.
     */
    fun provideTransferBalanceRepository(apiService: AxisnetApiServices): TransferBalanceRepository = TransferBalanceRepository(apiService)
    fun provideIxlaTroRepository(apiService: AxisnetApiServices): IxlaTroRepository = IxlaTroRepository(apiService)
    fun provideLordenixDashboardRepository(apiService: AxisnetApiServices): LordenixDashboardRepository = LordenixDashboardRepository(apiService)
    fun provideAutoRepurchaseRepository(apiService: AxisnetApiServices): AutoRepurchaseRepository = AutoRepurchaseRepository(apiService)
    /**
     * Follows the client, feature API, preferences pattern, and the concrete PrisaRaRepository is
     * both built and returned.
     */
    fun providePrisaRaRepository(apiService: AxisnetApiServices, prisaRaApi: PrisaRaApi, sharedPreferencesHelper: SharedPreferencesHelper): PrisaRaRepository = PrisaRaRepository(apiService, prisaRaApi, sharedPreferencesHelper)

    /**
     * These are client-only repositories again, and each call returns a new instance because
     * nothing here stores the result.
     */
    fun provideBalanceRefundableRepository(apiService: AxisnetApiServices): BalanceRefundableRepository = BalanceRefundableRepository(apiService)
    fun provideBonusRepository(apiService: AxisnetApiServices, bonusesApi: BonusesApi, sharedPreferencesHelper: SharedPreferencesHelper): BonusesRepository = BonusesRepository()
    fun provideByopConfirmationRepository(apiService: AxisnetApiServices): ByopConfirmationRepository = ByopConfirmationRepository(apiService)
    fun provideByopRecommendationRepository(apiService: AxisnetApiServices): ByopRecommendationRepository = ByopRecommendationRepository(apiService)
    /**
     * Despite the method name, the declared and built type is ByopApi. It is the only factory here
     * that takes two feature API objects, passing productApi before trxHistoryApi, with the client
     * first and SharedPreferencesHelper last.
     */
    fun provideProductTrxRepository(apiService: AxisnetApiServices, productApi: ProductApi, trxHistoryApi: TrxHistoryApi, sharedPreferencesHelper: SharedPreferencesHelper): ByopApi = ByopApi(apiService, productApi, trxHistoryApi, sharedPreferencesHelper)

    /**
     * The block from here to the ZenvaVik multi-payment factory builds every repository from the
     * shared client alone.
     */
    fun provideCCDCRepository(apiService: AxisnetApiServices): CCDCRepository = CCDCRepository(apiService)
    fun provideFWRepository(apiService: AxisnetApiServices): FWRepository = FWRepository(apiService)
    fun provideBrandPortaRepository(apiService: AxisnetApiServices): BrandPortaRepository = BrandPortaRepository(apiService)
    fun provideAxisTalkRepository(apiService: AxisnetApiServices): AxisTalkRepository = AxisTalkRepository(apiService)
    fun provideByopMultiPaymentRepository(apiService: AxisnetApiServices): ByopMultiPaymentRepository = ByopMultiPaymentRepository(apiService)
    fun provideFavoriteRepository(apiService: AxisnetApiServices): FavoriteRepository = FavoriteRepository(apiService)
    fun provideZenvaVikDetailRepository(apiService: AxisnetApiServices): ZenvaVikDetailRepository = ZenvaVikDetailRepository(apiService)
    /**
     * The ZenvaVik detail and multi-payment repositories need only the client, in contrast with
     * the ZenvaVik factory below, which also needs ZenvaVikUrls and preferences.
     */
    fun provideZenvaVikMultiPaymentRepository(apiService: AxisnetApiServices): ZenvaVikMultiPaymentRepository = ZenvaVikMultiPaymentRepository(apiService)

    /**
     * The ZenvaVikUrls value is passed in the slot named zenvaVikApi, and callers see only the
     * GameTokenRepository interface, never ZenvaVikRepositoryImpl.
     */
    fun provideZenvaVikRepository(apiService: AxisnetApiServices, zenvaVikApi: ZenvaVikUrls, sharedPreferencesHelper: SharedPreferencesHelper): GameTokenRepository = ZenvaVikRepositoryImpl(apiService, zenvaVikApi, sharedPreferencesHelper)
    /**
     * The Gemini, Iou, MiniProgram and Notification factories each forward the client, their own
     * API object and SharedPreferencesHelper, and return the concrete class they build.
     */
    fun provideGeminiRepository(apiService: AxisnetApiServices, geminiApi: GeminiApi, sharedPreferencesHelper: SharedPreferencesHelper): GeminiRepository = GeminiRepository(apiService, geminiApi, sharedPreferencesHelper)
    fun provideHomeRepository(apiService: AxisnetApiServices, homeApi: HomeApi, sharedPreferencesHelper: SharedPreferencesHelper): AboutApi = HomeRepositoryImpl(apiService, homeApi, sharedPreferencesHelper)
    fun provideIouRepository(apiService: AxisnetApiServices, iouApi: IouApi, sharedPreferencesHelper: SharedPreferencesHelper): IouRepository = IouRepository(apiService, iouApi, sharedPreferencesHelper)
    fun provideMiniProgramRepository(apiService: AxisnetApiServices, miniProgramApi: MiniProgramApi, sharedPreferencesHelper: SharedPreferencesHelper): MiniProgramRepository = MiniProgramRepository(apiService, miniProgramApi, sharedPreferencesHelper)
    /**
     * Needs only the shared client, unlike the neighbouring factories that also take an API object
     * and preferences.
     */
    fun provideMyPackageRepository(apiService: AxisnetApiServices): MyPackageRepository = MyPackageRepository(apiService)
    fun provideNotificationRepository(apiService: AxisnetApiServices, notificationApi: NotificationApi, sharedPreferencesHelper: SharedPreferencesHelper): NotificationRepository = NotificationRepository(apiService, notificationApi, sharedPreferencesHelper)

    /**
     * The remaining factories, down to the quota donation one, each wrap only the shared client in
     * a new concrete repository.
     */
    fun providePackageDetailRepository(apiService: AxisnetApiServices): PackageDetailRepository = PackageDetailRepository(apiService)
    fun providePaymentRepository(apiService: AxisnetApiServices): PaymentRepository = PaymentRepository(apiService)
    fun provideMelderenRepository(apiService: AxisnetApiServices): MelderenRepository = MelderenRepository(apiService)
    fun provideProductRepository(apiService: AxisnetApiServices): ProductRepository = ProductRepository(apiService)
    fun provideProfileRepository(apiService: AxisnetApiServices): ProfileRepository = ProfileRepository(apiService)
    fun provideQuotaDonationRepository(apiService: AxisnetApiServices): QuotaDonationRepository = QuotaDonationRepository(apiService)
}
