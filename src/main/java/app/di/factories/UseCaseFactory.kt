/*
 * Builds the app's feature use cases: each provide method takes the repository, API service or
 * other source it is handed, often with a NativeLib, and returns a new use case wrapping them. The
 * caller supplies every dependency, and the class keeps no fields, caches or shared state of its
 * own, so no method depends on another having run first. A few methods return an interface type
 * (WelreNorUseCase, StampUseCase, HomeResponseCallback) rather than the implementing class, so
 * callers are bound only to that type. Because nothing is cached, calling a method twice yields
 * two separate use case objects that share whatever dependency objects were passed in.
 */
package app.di.factories

import com.dortedex.net.features.lordenixDashboard.repositories.LordenixDashboardRepository
import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase
import com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository
import com.dortedex.net.features.autorepurchase.useCase.NewAutoRepurchaseUseCase
import com.dortedex.net.features.prisaRa.usecases.PrisaRaUseCase
import com.dortedex.net.features.byop.addon.usecase.ByopAddOnUseCase
import com.dortedex.net.features.byop.addondetail.usecase.ByopAddOnDetailUseCase
import com.dortedex.net.features.byop.confirmation.services.ByopConfirmationRepository
import com.dortedex.net.features.byop.confirmation.usecases.ByopConfirmationUseCase
import com.dortedex.net.features.byop.custom.usecase.ByopCustomUseCase
import com.dortedex.net.features.byop.others.usecase.ByopUseCase
import com.dortedex.net.features.byop.recommendation.services.ByopRecommendationRepository
import com.dortedex.net.features.byop.recommendation.usecase.ByopRecommendationUseCase
import com.dortedex.net.features.ccdc.services.CCDCRepository
import com.dortedex.net.features.ccdc.usecase.CCDCUseCase
import com.dortedex.net.features.favorite.repository.FavoriteRepository
import com.dortedex.net.features.favorite.useCases.FavoriteUseCase
import com.dortedex.net.features.obneria.services.FWRepository
import com.dortedex.net.features.obneria.usecases.FWUseCase
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository
import com.dortedex.net.features.brandporta.usecase.BrandPortaUseCase
import com.dortedex.net.features.axistalk.services.AxisTalkRepository
import com.dortedex.net.features.axistalk.usecases.AxisTalkUseCase
import com.dortedex.net.features.analytics.repository.AnalyticRepository
import com.dortedex.net.features.analytics.usecase.AnalyticUseCase
import com.dortedex.net.ui.homePage.byop.repository.ByopMultiPaymentRepository
import com.dortedex.net.ui.homePage.byop.usecase.ByopMultiPaymentUseCase
import com.dortedex.net.features.gemini.domain.usecase.GeminiUseCase
import com.dortedex.net.features.iou.usecases.IouUseCase
import com.dortedex.net.features.entertainment.useCases.EntertainmentUseCase
import com.dortedex.net.features.miniProgram.services.MiniProgramRepository
import com.dortedex.net.features.miniProgram.usecases.MiniProgramUseCase
import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository
import com.dortedex.net.features.myPackageDetail.usecases.MyPackageUseCase
import com.dortedex.net.features.notification.usecase.NotificationUseCase
import com.dortedex.net.features.payment.services.BalanceRefundableRepository
import com.dortedex.net.features.payment.services.PackageDetailRepository
import com.dortedex.net.features.payment.services.PaymentRepository
import com.dortedex.net.features.payment.services.MelderenRepository
import com.dortedex.net.features.payment.useCases.BalanceRefundableUsecase
import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase
import com.dortedex.net.features.payment.useCases.PackageDetailUseCase
import com.dortedex.net.features.payment.useCases.PaymentUseCase
import com.dortedex.net.features.payment.useCases.MelderenUseCase
import com.dortedex.net.features.bonus.usecase.BonusesUseCase
import com.dortedex.net.features.playground.stamp.domain.usecases.StampUseCase
import com.dortedex.net.features.playground.stamp.domain.usecases.StampUseCaseImpl
import com.dortedex.net.features.playground.sureprize.usecases.SureprizeUseCase
import com.dortedex.net.features.playground.topupsureprize.usecases.TopUpSureprizeUseCase
import com.dortedex.net.features.products.services.ProductRepository
import com.dortedex.net.features.products.useCases.ProductUseCase
import com.dortedex.net.features.profile.services.ProfileRepository
import com.dortedex.net.features.profile.usecases.ProfileUseCase
import com.dortedex.net.features.quotaDonation.repositories.QuotaDonationRepository
import com.dortedex.net.features.quotaDonation.usecases.QuotaDonationUseCase
import com.dortedex.net.features.reactivations.useCases.ReactivationUseCase
import com.dortedex.net.features.registrations.services.RegistrationService
import com.dortedex.net.features.registrations.usecases.RegistrationUseCase
import com.dortedex.net.features.simReplacement.domain.usecase.WelreNorUseCase
import com.dortedex.net.features.simReplacement.domain.usecase.WelreNorUseCaseImpl
import com.dortedex.net.features.talnovik.services.TalnovikApiService
import com.dortedex.net.features.talnovik.useCases.TalnovikUseCase
import com.dortedex.net.features.topUpBalance.useCases.TopUpBalanceUseCase
import com.dortedex.net.features.transferBalance.services.TransferBalanceRepository
import com.dortedex.net.features.transferBalance.userCases.TransferBalanceUseCase
import com.dortedex.net.features.ixlaTro.services.IxlaTroRepository
import com.dortedex.net.features.ixlaTro.useCases.IxlaTroUseCase
import com.dortedex.net.nativelib.NativeLib
import com.dortedex.net.nativelib.api.gemini.GeminiApi
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.payment.repository.CrossSellRepository
import com.dortedex.net.payment.usecase.CrossSellUseCase
import com.dortedex.net.ui.aigo.components.AigoApiService
import com.dortedex.net.ui.aigo.usecases.AigoUseCase
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikDetailRepository
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikMultiPaymentRepository
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikDetailUseCase
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikMultiPaymentUseCase
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService
import com.dortedex.net.ui.homePage.entertainment.usecase.ZenvaVikUseCase
import com.dortedex.net.ui.homePage.home.domain.usecases.HomeUseCaseImpl
import app.sim.replacement.SimReplacementApi
import app.welrenor.WelreNorService
import reactivation.ReactivationRepository
import notificationrepository.NotificationRepository
import reactivationapi.ReactivationApi
import iourepository.IouRepository
import com.dortedex.net.features.bonus.repository.BonusesRepository
import prisara.PrisaRaRepository
import com.dortedex.net.features.topUpBalance.services.TopUpBalanceRepository
import gemini.GeminiRepository
import byop.ByopApi
import repository.GameTokenRepository
import stampapi.StampApi
import homeapi.HomeApi
import stamp.StampRepository
import sureprize.SureprizeRepository
import topupsureprize.TopUpSureprizeRepository
import remote.api.AboutApi
import app.home.callbacks.HomeResponseCallback

/**
 * Has no constructor parameters and no properties, so any instance behaves like any other;
 * whatever calls these methods decides how often each use case is built and whether the same
 * repository or NativeLib object is shared across them.
 */
class FeatureUseCaseModule {

    /**
     * Single-dependency provider: the returned CrossSellUseCase is constructed from the given
     * repository, and the same one-argument pattern repeats for most providers below, differing
     * only in the types.
     */
    fun provideCrossSellUseCase(repository: CrossSellRepository): CrossSellUseCase =
        CrossSellUseCase(repository)

    fun providePackageDetailUseCase(repository: PackageDetailRepository): PackageDetailUseCase = PackageDetailUseCase(repository)

    fun providePaymentUseCase(repository: PaymentRepository): PaymentUseCase =
        PaymentUseCase(repository)

    fun provideMelderenUseCase(repository: MelderenRepository): MelderenUseCase =
        MelderenUseCase(repository)

    fun provideProductUseCase(repository: ProductRepository): ProductUseCase = ProductUseCase(repository)

    fun provideProfileUseCase(repository: ProfileRepository): ProfileUseCase = ProfileUseCase(repository)

    fun provideQuotaDonationUseCase(repository: QuotaDonationRepository): QuotaDonationUseCase =
        QuotaDonationUseCase(repository)

    /**
     * The three dependencies are passed positionally, so the call must keep the order repository,
     * reactivationApi, nativeLib to match the constructor; reordering this method's own parameter
     * list does not change what the call passes where.
     */
    fun provideReactivationUseCase(
        repository: ReactivationRepository,
        reactivationApi: ReactivationApi,
        nativeLib: NativeLib,
    ): ReactivationUseCase = ReactivationUseCase(repository, reactivationApi, nativeLib)

    /**
     * RegistrationUseCase is built on RegistrationService, a service type passed under the
     * parameter name repository.
     */
    fun provideRegistrationUseCase(repository: RegistrationService) : RegistrationUseCase = RegistrationUseCase(repository)

    /**
     * Returns the WelreNorUseCase interface, so callers stay independent of
     * WelreNorUseCaseImpl. The arguments are positional: the SimReplacementApi passed as
     * `reactivationApi` must stay second, matching the constructor.
     */
    fun provideWelreNorUseCase(
        repository: WelreNorService ,
        reactivationApi: SimReplacementApi,
        nativeLib: NativeLib,
    ) : WelreNorUseCase = WelreNorUseCaseImpl(repository, reactivationApi, nativeLib)


    /**
     * The parameter named homeApi is a StampApi, not a HomeApi, and reaches the implementation as
     * stampApi. Named arguments are used, so the call does not rely on the order of
     * StampUseCaseImpl's constructor parameters, and the StampUseCase return type keeps
     * StampUseCaseImpl out of callers' view.
     */
    fun provideStampUseCase(
        repository: StampRepository,
        nativeLib: NativeLib,
        homeApi: StampApi,
    ): StampUseCase =
        StampUseCaseImpl(stampRepository = repository, stampApi = homeApi, nativeLib = nativeLib)

    /**
     * The repository is passed as the first positional argument and nativeLib by name, so only the
     * repository's position in the SureprizeUseCase constructor matters to this call.
     */
    fun provideSureprizeUseCase(
        repository: SureprizeRepository,
        nativeLib: NativeLib,
    ): SureprizeUseCase = SureprizeUseCase(repository, nativeLib = nativeLib)

    /**
     * TalnovikUseCase is built straight on TalnovikApiService; the `repository` name here
     * refers to that service.
     */
    fun provideTalnovikUseCase(repository: TalnovikApiService): TalnovikUseCase =
        TalnovikUseCase(repository)

    /**
     * The TopUpBalanceRepository and nativeLib are passed positionally, in that order.
     */
    fun provideTopUpBalanceUseCase(repository: TopUpBalanceRepository, nativeLib: NativeLib): TopUpBalanceUseCase =
        TopUpBalanceUseCase(repository, nativeLib)

    /**
     * Mirrors the sureprize provider above with the top-up repository type; the two use cases are
     * built independently and share a NativeLib only if the caller passes the same object to both.
     */
    fun provideTopUpSureprizeUseCase(
        repository: TopUpSureprizeRepository,
        nativeLib: NativeLib,
    ): TopUpSureprizeUseCase = TopUpSureprizeUseCase(repository, nativeLib = nativeLib)

    fun provideTransferBalanceUseCase(repository: TransferBalanceRepository): TransferBalanceUseCase = TransferBalanceUseCase(repository)

    fun provideIxlaTroUseCase(repository: IxlaTroRepository): IxlaTroUseCase = IxlaTroUseCase(repository)

    /**
     * AigoUseCase likewise wraps an API service, AigoApiService, under the parameter name
     * repository.
     */
    fun provideAigoUseCase(repository: AigoApiService): AigoUseCase = AigoUseCase(repository)

    fun provideLordenixDashboardUseCase(repository: LordenixDashboardRepository): LordenixDashboardUseCase =
        LordenixDashboardUseCase(repository)

    fun provideNewAutoRepurchaseUseCase(repository: AutoRepurchaseRepository): NewAutoRepurchaseUseCase = NewAutoRepurchaseUseCase(repository)

    /**
     * PrisaRaUseCase receives the repository and nativeLib positionally, in that order.
     */
    fun providePrisaRaUseCase(
        repository: PrisaRaRepository,
        nativeLib: NativeLib,
    ): PrisaRaUseCase = PrisaRaUseCase(repository, nativeLib)

    fun provideBalanceRefundableUseCase(
        repository: BalanceRefundableRepository
    ): BalanceRefundableUsecase = BalanceRefundableUsecase(repository)

    fun provideBonusesUseCase(
        repository: BonusesRepository,
        nativeLib: NativeLib,
    ): BonusesUseCase = BonusesUseCase(repository)

    /**
     * BuyConfirmUseCase is built on PaymentApiService rather than a repository type; the parameter
     * named repository refers to that service.
     */
    fun provideBuyConfirmUseCase(repository: PaymentApiService): BuyConfirmUseCase =
        BuyConfirmUseCase(repository)

    /**
     * ByopAddOnDetailUseCase, ByopAddOnUseCase and ByopCustomUseCase all take the same ByopApi
     * plus NativeLib pair, passed positionally with the ByopApi first; a caller may hand each of
     * them the same ByopApi object.
     */
    fun provideByopAddOnDetailUseCase(
        repository: ByopApi,
        nativeLib: NativeLib,
    ): ByopAddOnDetailUseCase = ByopAddOnDetailUseCase(repository, nativeLib)

    fun provideByopAddOnUseCase(
        repository: ByopApi,
        nativeLib: NativeLib,
    ): ByopAddOnUseCase = ByopAddOnUseCase(repository, nativeLib)

    fun provideByopConfirmationUseCase(repository: ByopConfirmationRepository): ByopConfirmationUseCase = ByopConfirmationUseCase(repository)

    /**
     * Named arguments bind the ByopApi to byopApi and the NativeLib to nativeLib, so this call
     * does not rely on the order of ByopUseCase's constructor parameters.
     */
    fun provideByopUseCase(
        repository: ByopApi,
        nativeLib: NativeLib,
    ): ByopUseCase = ByopUseCase(byopApi = repository, nativeLib = nativeLib)

    /**
     * Unlike the add-on, custom and base BYOP providers, the confirmation and recommendation use
     * cases take their own repository types and no NativeLib.
     */
    fun provideByopRecommendationUseCase(repository: ByopRecommendationRepository): ByopRecommendationUseCase = ByopRecommendationUseCase(repository)

    fun provideByopCustomUseCase(
        repository: ByopApi,
        nativeLib: NativeLib,
    ): ByopCustomUseCase = ByopCustomUseCase(repository, nativeLib)

    fun provideCCDCUseCase(repository: CCDCRepository): CCDCUseCase = CCDCUseCase(repository)

    /**
     * This is the only provider whose parameter is named service; it passes an
     * EntertainmentApiService straight into EntertainmentUseCase.
     */
    fun provideEntertainmentUseCase(service: EntertainmentApiService): EntertainmentUseCase = EntertainmentUseCase(service)

    fun provideFWUseCase(repository: FWRepository): FWUseCase = FWUseCase(repository)

    fun provideBrandPortaUseCase(repository: BrandPortaRepository): BrandPortaUseCase = BrandPortaUseCase(repository)

    fun provideAxisTalkUseCase(repository: AxisTalkRepository): AxisTalkUseCase = AxisTalkUseCase(repository)

    fun provideAnalyticUseCase(repository: AnalyticRepository): AnalyticUseCase = AnalyticUseCase(repository)

    /**
     * ByopMultiPaymentUseCase comes from the home-page BYOP package rather than the features BYOP
     * packages, and needs only its repository.
     */
    fun provideByopMultiPaymentUseCase(repository: ByopMultiPaymentRepository): ByopMultiPaymentUseCase =
        ByopMultiPaymentUseCase(repository)

    fun provideFavoriteUseCase(repository: FavoriteRepository): FavoriteUseCase = FavoriteUseCase(repository)

    fun provideZenvaVikDetailUseCase(repository: ZenvaVikDetailRepository): ZenvaVikDetailUseCase =
        ZenvaVikDetailUseCase(repository)

    fun provideZenvaVikMultiPaymentUseCase(repository: ZenvaVikMultiPaymentRepository): ZenvaVikMultiPaymentUseCase = ZenvaVikMultiPaymentUseCase(repository)

    /**
     * This ZenvaVikUseCase is imported from the home-page entertainment package, not the zenvaVik
     * package used by the detail and multi-payment providers above, and is built on
     * GameTokenRepository together with NativeLib.
     */
    fun provideZenvaVikUseCase(
        repository: GameTokenRepository,
        nativeLib: NativeLib,
    ): ZenvaVikUseCase = ZenvaVikUseCase(repository, nativeLib)

    /**
     * Takes both a GeminiRepository and a GeminiApi; all three arguments go in positionally in the
     * order repository, geminiApi, nativeLib, which must match the GeminiUseCase constructor.
     */
    fun provideGeminiUseCase(
        repository: GeminiRepository,
        geminiApi: GeminiApi,
        nativeLib: NativeLib,
    ): GeminiUseCase = GeminiUseCase(repository, geminiApi, nativeLib)

    /**
     * Returns HomeUseCaseImpl typed as HomeResponseCallback, so callers see only that type. The
     * AboutApi parameter, named repository, is handed over as aboutRepository; because every
     * argument is named, the order homeApi then nativeLib in the call need not match this method's
     * parameter list or the constructor's.
     */
    fun provideHomeUseCase(repository: AboutApi, nativeLib: NativeLib, homeApi: HomeApi): HomeResponseCallback = HomeUseCaseImpl(
        aboutRepository = repository,
        homeApi = homeApi,
        nativeLib = nativeLib,
    )

    /**
     * IouUseCase receives the repository and NativeLib positionally, in that order.
     */
    fun provideIouUseCase(repository: IouRepository, nativeLib: NativeLib): IouUseCase = IouUseCase(repository, nativeLib)

    /**
     * Both dependencies are passed by name, so the order of MiniProgramUseCase's constructor
     * parameters does not matter to this call.
     */
    fun provideMiniProgramUseCase(repository: MiniProgramRepository, nativeLib: NativeLib): MiniProgramUseCase = MiniProgramUseCase(repository = repository, nativeLib = nativeLib)

    fun provideMyPackageUseCase(repository: MyPackageRepository): MyPackageUseCase = MyPackageUseCase(repository)

    /**
     * NotificationUseCase receives the repository first and NativeLib second, positionally, so a
     * change in the constructor's parameter order would need this call changed to match.
     */
    fun provideNotificationUseCase(repository: NotificationRepository, nativeLib: NativeLib): NotificationUseCase = NotificationUseCase(repository, nativeLib)
}
