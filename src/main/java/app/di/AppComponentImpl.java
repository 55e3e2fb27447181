package app.di;

import settings.SettingsViewModel_Factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.features.lordenixDashboard.repositories.LordenixDashboardRepository;
import com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixBonusFragment;
import com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixProfileDashboardFragment;
import com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixVoucherFragment;
import com.dortedex.net.features.lordenix.detail.ui.activities.LordenixDetailActivity;
import com.dortedex.net.features.lordenix.level.ui.activity.LordenixLevelUpSuccessActivity;
import com.dortedex.net.features.lordenix.membership.ui.activities.LordenixMembershipActivity;
import com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository;
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity;
import com.dortedex.net.features.prisaRa.ui.activities.PrisaRaActivity;
import com.dortedex.net.features.prisaRa.viewmodels.PrisaRaViewModel;
import com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity;
import com.dortedex.net.features.byop.addon.ui.fragment.ByopPaketanFragment;
import com.dortedex.net.features.byop.addon.ui.fragment.ByopSatuanFragment;
import com.dortedex.net.features.byop.addon.ui.fragment.ByopSatuanFragment_MembersInjector;
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet;
import com.dortedex.net.features.byop.confirmation.services.ByopConfirmationRepository;
import com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity_MembersInjector;
import com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity;
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity;
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity_MembersInjector;
import com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity;
import com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity_MembersInjector;
import com.dortedex.net.features.byop.others.ui.activities.ByopEntryPointActivity;
import com.dortedex.net.features.byop.recommendation.services.ByopRecommendationRepository;
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity;
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaBundleActivity;
import com.dortedex.net.features.ccdc.services.CCDCRepository;
import com.dortedex.net.features.ccdc.ui.CCDCActivity;
import com.dortedex.net.features.favorite.repository.FavoriteRepository;
import com.dortedex.net.features.favorite.ui.activities.FavoriteActivity;
import com.dortedex.net.features.obneria.services.FWRepository;
import com.dortedex.net.features.obneria.ui.activities.FWDetailActivity_MembersInjector;
import com.dortedex.net.features.obneria.ui.activities.FWBonusActivity;
import com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity;
import com.dortedex.net.features.obneria.ui.activities.FWDetailActivity;
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity;
import com.dortedex.net.features.gemini.presentation.viewmodels.GeminiViewModel;
import com.dortedex.net.features.gemini.ui.activities.GeminiLandingActivity;
import com.dortedex.net.features.gemini.ui.activities.GeminiLandingActivity_MembersInjector;
import com.dortedex.net.features.general.activity.GlobalStateActivity;
import com.dortedex.net.ui.help.HelpActivity;
import com.dortedex.net.ui.help.ui.LiveChatActivity;
import com.dortedex.net.features.history.activity.HistoryActivity;
import com.dortedex.net.features.info5G.presenter.activity.DeviceSupportActivity;
import com.dortedex.net.features.info5G.presenter.activity.Information5GActivity;
import com.dortedex.net.features.info5G.presenter.viewmodels.FiveGViewModel;
import com.dortedex.net.features.iou.ui.IouDenomListActivity;
import com.dortedex.net.features.iou.ui.IouInfoActivity;
import com.dortedex.net.features.iou.ui.IouMainActivity;
import com.dortedex.net.features.lifestyle.dashboard.ui.fragments.LifestyleDashboardFragment;
import com.dortedex.net.features.lifestyle.dashboard.viewModels.LifestyleDashboardViewModel;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.OTTSubscriptionActivity;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.PremiumSubscriptionActivity;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.VoucherSubscriptionActivity;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.fragments.VoucherEntertainmentFragments;
import com.dortedex.net.features.liveness.activity.LivenessWebviewActivity;
import com.dortedex.net.features.login.ui.activities.BiometricStateActivity;
import com.dortedex.net.features.login.ui.activities.SecurityActivity;
import com.dortedex.net.features.maintenance.ui.UncaughtHandlerActivity;
import com.dortedex.net.features.miniProgram.services.MiniProgramRepository;
import com.dortedex.net.features.miniProgram.viewmodels.MiniProgramViewModel;
import com.dortedex.net.features.miniProgram.viewmodels.MiniProgramViewModel_Factory;
import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository;
import com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity;
import com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment;
import com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment;
import com.dortedex.net.features.notification.ui.activity.NotificationActivity;
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity;
import com.dortedex.net.features.payment.services.BalanceRefundableRepository;
import com.dortedex.net.features.payment.services.PackageDetailRepository;
import com.dortedex.net.features.payment.services.PaymentRepository;
import com.dortedex.net.features.payment.services.MelderenRepository;
import com.dortedex.net.features.payment.ui.BalanceRefundableActivity;
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity;
import com.dortedex.net.features.payment.ui.PackageDetailActivity;
import com.dortedex.net.features.payment.ui.PayOnOutletActivity;
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity;
import com.dortedex.net.features.payment.ui.PaymentMethodActivity;
import com.dortedex.net.features.payment.ui.PaymentOTPActivity;
import com.dortedex.net.features.payment.ui.ProductConfirmationActivity;
import com.dortedex.net.features.payment.ui.PaymentMethodActivity_MembersInjector;
import com.dortedex.net.features.payment.ui.SyncPaymentActivity;
import com.dortedex.net.features.payment.ui.PaymentOTPActivity_MembersInjector;
import com.dortedex.net.features.payment.ui.ProductConfirmationActivity_MembersInjector;
import com.dortedex.net.features.payment.ui.SyncPaymentActivity_MembersInjector;
import com.dortedex.net.features.payment.viewModels.PaymentConfirmationViewModel;
import com.dortedex.net.features.payment.viewModels.PaymentMethodViewModel;
import com.dortedex.net.features.payment.viewModels.PaymentAccessViewModel_Factory;
import com.dortedex.net.features.playground.bonus.ui.activities.PGParadeBonusActivity;
import com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity;
import com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity;
import com.dortedex.net.features.bonus.ui.tnc.TnCBonusActivity;
import com.dortedex.net.features.playground.dashboard.ui.fragments.PlaygroundDashboardFragment;
import com.dortedex.net.features.playground.dashboard.ui.fragments.PlaygroundDashboardFragment_MembersInjector;
import com.dortedex.net.features.playground.stamp.presentation.ui.activities.PGStampActivity;
import com.dortedex.net.features.playground.stamp.presentation.ui.activities.StampMissionsActivity;
import com.dortedex.net.features.playground.stamp.presentation.ui.fragments.PGAxisStampBonusFragment;
import com.dortedex.net.features.playground.stamp.presentation.ui.fragments.PGAxisStampFragment;
import com.dortedex.net.features.playground.stamp.presentation.viewmodels.StampViewModel;
import com.dortedex.net.features.playground.sureprize.ui.activities.PGSureprizeActivity;
import com.dortedex.net.features.playground.topupsureprize.ui.activities.PGTopUpSureprizeActivity;
import com.dortedex.net.features.products.services.ProductRepository;
import com.dortedex.net.features.products.ui.activities.ProductsActivity;
import com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity;
import com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity_MembersInjector;
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment_MembersInjector;
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment;
import com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterActivity;
import com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterResultActivity;
import com.dortedex.net.features.profile.services.ProfileRepository;
import com.dortedex.net.features.quickMenu.ui.activities.QuickMenuActivity;
import com.dortedex.net.features.quotaDonation.repositories.QuotaDonationRepository;
import com.dortedex.net.features.quotaDonation.ui.DetailDonationQuotaActivity;
import com.dortedex.net.features.quotaDonation.ui.DonationOptionsActivity;
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity;
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationReceiptActivity;
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity_MembersInjector;
import com.dortedex.net.features.reactivations.ui.activities.IccidInputActivity;
import com.dortedex.net.features.reactivations.ui.activities.ImeiVerificationActivity;
import com.dortedex.net.features.reactivations.ui.activities.ReactivationContactActivity_MembersInjector;
import com.dortedex.net.features.reactivations.ui.activities.ReactivationContactActivity;
import com.dortedex.net.features.reactivations.ui.activities.ReactivationNikActivity;
import com.dortedex.net.features.reactivations.ui.activities.ReactivationNikActivity_MembersInjector;
import com.dortedex.net.features.reactivations.viewModels.ReactivationViewModel;
import com.dortedex.net.features.registrations.main.RegistrationServiceActivity;
import com.dortedex.net.features.registrations.prefix.InputNumberActivity;
import com.dortedex.net.features.registrations.puk.PUKRegistrationActivity;
import com.dortedex.net.features.registrations.register.ManualVerificationActivity;
import com.dortedex.net.features.registrations.registration_method.RegistrationMethodActivity;
import com.dortedex.net.features.registrations.services.RegistrationService;
import com.dortedex.net.features.registrations.viewModels.RegistrationViewModel;
import com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity;
import com.dortedex.net.features.selnovel.ui.activities.SelnovelWebViewActivity;
import com.dortedex.net.features.selnovel.ui.activities.SelnovelWebViewContentActivity;
import com.dortedex.net.features.settings.SettingsActivity;
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementVerifyNikActivity_MembersInjector;
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementInputIccidActivity;
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementMethodActivity;
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementStepActivity;
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementVerifyNikActivity;
import com.dortedex.net.features.simReplacement.presenter.viewmodel.WelreNorViewModel;
import com.dortedex.net.features.talnovik.services.TalnovikApiService;
import com.dortedex.net.features.talnovik.ui.fragments.BaseTokenizationFragment;
import com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity;
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity;
import com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity;
import com.dortedex.net.features.transferBalance.services.TransferBalanceRepository;
import com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity;
import com.dortedex.net.features.ixlaTro.services.IxlaTroRepository;
import com.dortedex.net.features.gallemex.ui.activities.GalleMexActivity;
import com.dortedex.net.helper.FirebaseHelper;
import com.dortedex.net.helper.AppsFlyerHelper;
import com.dortedex.net.helper.MoEngageHelper;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.NativeLib;
import com.dortedex.net.nativelib.api.bonus.BonusesApi;
import com.dortedex.net.nativelib.api.gemini.GeminiApi;
import com.dortedex.net.nativelib.api.iou.IouApi;
import com.dortedex.net.nativelib.api.miniProgram.MiniProgramApi;
import com.dortedex.net.nativelib.api.notification.NotificationApi;
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApi;
import com.dortedex.net.nativelib.api.product.ProductApi;
import com.dortedex.net.nativelib.api.sureprize.SureprizeApi;
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApi;
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApi;
import com.dortedex.net.payment.components.PaymentApiService;
import com.dortedex.net.payment.repository.CrossSellRepository;
import com.dortedex.net.ui.about.AboutActivity;
import com.dortedex.net.ui.aigo.aigoCheck.AigoActivity;
import com.dortedex.net.ui.aigo.components.AigoApiService;
import com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchActivity;
import com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity;
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikDetailRepository;
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikMultiPaymentRepository;
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService;
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel;
import com.dortedex.net.ui.homePage.home.MainFragment;
import com.dortedex.net.ui.homePage.home.presentation.viewmodels.HomeViewModel;
import com.dortedex.net.ui.myProfile.MyProfileActivity;
import com.dortedex.net.ui.ixlaTro.IxlaTroActivity;
import com.dortedex.net.ui.ixlaTro.viewModel.IxlaTroViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import app.di.factories.ReactivationRepositoryFactory;
import app.di.factories.TransferBalanceUseCaseFactory;
import app.di.factories.RegistrationServiceFactory;
import app.di.factories.IxlaTroUseCaseFactory;
import app.di.factories.SimReplacementRepositoryFactory;
import app.di.factories.ServiceModule;
import app.di.factories.FirebaseHelperFactory;
import app.di.factories.StampRepositoryFactory;
import app.di.factories.ViewModelFactoryProvider;
import app.di.factories.SureprizeRepositoryFactory;
import app.di.factories.MoengageHelperFactory;
import app.di.factories.TalnovikApiServiceFactory;
import app.di.factories.PrisaRaApiFactory;
import app.di.factories.TopUpBalanceRepositoryFactory;
import app.di.factories.TopUpSureprizeRepositoryFactory;
import app.di.factories.TransferBalanceRepositoryFactory;
import app.di.factories.IxlaTroRepositoryFactory;
import app.di.factories.HomeApiFactory;
import app.di.factories.FeatureUseCaseModule;
import app.di.factories.AigoUseCaseFactory;
import app.di.factories.MiniProgramApiFactory;
import app.di.factories.LordenixDashboardUseCaseFactory;
import app.di.factories.AutoRepurchaseUseCaseFactory;
import app.di.factories.NotificationApiFactory;
import app.di.factories.PrisaRaUseCaseFactory;
import app.di.factories.PackageBalanceApiFactory;
import app.di.factories.BalanceRefundableUseCaseFactory;
import app.di.factories.ProductApiFactory;
import app.di.factories.BonusUseCaseFactory;
import app.di.factories.ReactivationApiFactory;
import app.di.factories.PaymentApiUseCaseFactory;
import app.di.factories.ByopAddOnDetailUseCaseFactory;
import app.di.factories.SimReplacementApiFactory;
import app.di.factories.ByopAddOnUseCaseFactory;
import app.di.factories.StampApiFactory;
import app.di.factories.ByopConfirmationUseCaseFactory;
import app.di.factories.SureprizeApiFactory;
import app.di.factories.ByopOthersUseCaseFactory;
import app.di.factories.TopUpSureprizeApiFactory;
import app.di.factories.ByopRecommendationUseCaseFactory;
import app.di.factories.TrxHistoryApiFactory;
import app.di.factories.ByopCustomUseCaseFactory;
import module.AppModule;
import app.di.factories.CCDCUseCaseFactory;
import app.di.factories.SharedPreferencesHelperFactory;
import app.di.factories.LifestyleUseCaseFactory;
import app.di.factories.RepositoryModule;
import app.di.factories.LordenixDashboardRepositoryFactory;
import app.di.factories.FWUseCaseFactory;
import app.di.factories.AutoRepurchaseRepositoryFactory;
import app.di.factories.FavoriteUseCaseFactory;
import app.di.factories.PrisaRaRepositoryFactory;
import app.di.factories.ZenvaVikDetailUseCaseFactory;
import app.di.factories.BalanceRefundableRepositoryFactory;
import app.di.factories.ZenvaVikMultiPaymentUseCaseFactory;
import app.di.factories.AigoApiServiceFactory;
import app.di.factories.BonusRepositoryFactory;
import app.di.factories.EntertainmentUseCaseFactory;
import app.di.factories.ByopConfirmationRepositoryFactory;
import app.di.factories.GeminiUseCaseFactory;
import app.di.factories.AxisnetApiServicesFactory;
import app.di.factories.ByopRecommendationRepositoryFactory;
import app.di.factories.HomeUseCaseFactory;
import app.di.factories.ByopRepositoryFactory;
import app.di.factories.IouUseCaseFactory;
import app.di.factories.CCDCRepositoryFactory;
import app.di.factories.MiniProgramUseCaseFactory;
import app.di.factories.FWRepositoryFactory;
import app.di.factories.MyPackageUseCaseFactory;
import app.di.factories.FavoriteRepositoryFactory;
import app.di.factories.NotificationUseCaseFactory;
import app.di.factories.CrossSellRepositoryFactory;
import app.di.factories.ZenvaVikDetailRepositoryFactory;
import app.di.factories.CrossSellUseCaseFactory;
import app.di.factories.ZenvaVikRepositoryFactory;
import app.di.factories.PackageDetailUseCaseFactory;
import app.di.factories.EntertainmentApiServiceFactory;
import app.di.factories.EntertainmentRepositoryFactory;
import app.di.factories.PaymentUseCaseFactory;
import app.di.factories.EntertainmentApiFactory;
import app.di.factories.GeminiRepositoryFactory;
import app.di.factories.MelderenUseCaseFactory;
import app.di.factories.BonusesApiFactory;
import app.di.factories.HomeRepositoryFactory;
import app.di.factories.ProductUseCaseFactory;
import app.di.factories.GeminiApiFactory;
import app.di.factories.IouRepositoryFactory;
import app.di.factories.ProfileUseCaseFactory;
import app.di.factories.IouApiFactory;
import app.di.factories.MiniProgramRepositoryFactory;
import app.di.factories.QuotaDonationUseCaseFactory;
import app.di.factories.NativeLibFactory;
import app.di.factories.MyPackageRepositoryFactory;
import app.di.factories.ReactivationUseCaseFactory;
import app.di.factories.NotificationRepositoryFactory;
import app.di.factories.RegistrationUseCaseFactory;
import app.di.factories.PackageDetailRepositoryFactory;
import app.di.factories.SimReplacementUseCaseFactory;
import app.di.factories.PaymentApiServiceFactory;
import app.di.factories.PaymentRepositoryFactory;
import app.di.factories.StampUseCaseFactory;
import app.di.factories.MelderenRepositoryFactory;
import app.di.factories.SureprizeUseCaseFactory;
import app.di.factories.ProductRepositoryFactory2;
import app.di.factories.TalnovikUseCaseFactory;
import app.di.factories.ProfileRepositoryFactory;
import app.di.factories.TopUpBalanceUseCaseFactory;
import app.di.factories.IxlaTroApiServiceFactory;
import app.di.factories.QuotaDonationRepositoryFactory;
import app.di.factories.TopUpSureprizeUseCaseFactory;
import app.di.factories.AppsFlyerHelperFactory;
import app.di.factories.FirebaseModule;
import app.di.factories.AppsFlyerModule;
import app.di.factories.MoengageModule;

/**
 * Instances exist only through builder().build(), because the constructor is private, and build()
 * returns the object typed as ActivityFragmentInjector, so callers reach only the interface's
 * inject methods and viewModelFactory(). The fields below are assigned in the two init passes and
 * read afterwards by the inject methods and viewModelMap, none of which checks for null, so all
 * reads depend on construction having finished.
 */
public final class AppComponentImpl implements ActivityFragmentInjector {
	/**
	 * Read only by viewModelMap, under the PaymentConfirmationViewModel key; it is built in the
	 * first pass from four use case providers plus the preferences helper.
	 */
	private com.dortedex.net.features.payment.viewModels.PaymentConfirmationViewModel_Factory paymentConfirmationViewModelFactory;

	/**
	 * Besides feeding RegistrationViewModel_Factory, this field is read by the
	 * PrefixNumberViewModel lambda in viewModelMap each time that lambda's get() runs, so the
	 * lambda sees whatever the field holds at request time, which after construction is the
	 * first-pass value.
	 */
	private RegistrationUseCaseFactory registrationUseCaseFactory;

	private SettingsViewModel_Factory settingsViewModelFactory;

	private TransferBalanceRepositoryFactory transferBalanceRepositoryFactory;

	private com.dortedex.net.features.registrations.viewModels.RegistrationViewModel_Factory registrationViewModelFactory;

	/**
	 * DoubleCheck-wrapped, so the single HomeApi it yields is shared by HomeRepositoryFactory and
	 * HomeUseCaseFactory, both of which are handed this same provider in the second pass.
	 */
	private Provider<homeapi.HomeApi> homeApiProvider;

	/**
	 * Shared by two view model factories, PaymentTransferViewModel_Factory and
	 * TransferBalanceViewModel_Factory, both created in the first pass after this field is set.
	 */
	private TransferBalanceUseCaseFactory transferBalanceUseCaseFactory;

	private com.dortedex.net.features.transferBalance.viewModels.TransferBalanceViewModel_Factory transferBalanceViewModelFactory;

	private HomeRepositoryFactory homeRepositoryFactory;

	private IxlaTroRepositoryFactory ixlaTroRepositoryFactory;

	private com.dortedex.net.features.productsFilter.viewModels.ProductsFilterViewModel_Factory productsFilterViewModelFactory;

	private HomeUseCaseFactory homeUseCaseFactory;

	private IxlaTroUseCaseFactory ixlaTroUseCaseFactory;

	private ByopRecommendationRepositoryFactory byopRecommendationRepositoryFactory;

	private homeviewmodel.HomeViewModel_Factory homeViewModelFactory;

	private com.dortedex.net.features.payment.viewModels.PaymentTransferViewModel_Factory paymentTransferViewModelFactory;

	private ByopRecommendationUseCaseFactory byopRecommendationUseCaseFactory;

	private TalnovikApiServiceFactory talnovikApiServiceFactory;

	private PaymentAccessViewModel_Factory paymentAccessViewModelFactory;

	private com.dortedex.net.features.byop.recommendation.viewModels.ByopRecommendationViewModel_Factory byopRecommendationViewModelFactory;

	private TalnovikUseCaseFactory talnovikUseCaseFactory;

	private com.dortedex.net.features.quotaDonation.viewmodels.QuotaDonationViewModel_Factory quotaDonationViewModelFactory;

	private IxlaTroApiServiceFactory ixlaTroApiServiceFactory;

	/**
	 * Besides being registered in viewModelMap, it is called directly by the InputPhoneActivity
	 * and TalnovikMainActivity injectors, which receive the view model object its get() returns
	 * instead of a ViewModelProvider.Factory.
	 */
	private com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel_Factory talnovikViewModelFactory;

	private PaymentRepositoryFactory paymentRepositoryFactory;

	private com.dortedex.net.ui.ixlaTro.viewModel.IxlaTroViewModel_Factory ixlaTroViewModelFactory;

	private com.dortedex.net.features.prisaRa.viewmodels.PrisaRaViewModel_Factory prisaRaViewModelFactory;

	private PaymentUseCaseFactory paymentUseCaseFactory;

	private ByopConfirmationRepositoryFactory byopConfirmationRepositoryFactory;

	private com.dortedex.net.features.info5G.presenter.viewmodels.FiveGViewModel_Factory fiveGViewModelFactory;

	private com.dortedex.net.features.payment.viewModels.PaymentMethodViewModel_Factory paymentMethodViewModelFactory;

	/**
	 * Assigned inline while creating ByopConfirmationViewModel_Factory and read again by
	 * CustomNameViewModel_Factory on the next step, so both view models draw from one use case
	 * provider.
	 */
	private ByopConfirmationUseCaseFactory byopConfirmationUseCaseFactory;

	private com.dortedex.net.features.quickMenu.viewModels.QuickMenuViewModel_Factory quickMenuViewModelFactory;

	private ProductRepositoryFactory2 productRepositoryFactory;

	private com.dortedex.net.features.byop.confirmation.viewmodels.ByopConfirmationViewModel_Factory byopConfirmationViewModelFactory;

	private com.dortedex.net.features.byop.confirmation.viewmodels.CustomNameViewModel_Factory customNameViewModelFactory;

	private com.dortedex.net.features.brandporta.viewmodel.BrandPortaViewModel_Factory brandPortaViewModelFactory;

	private com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel_Factory axisTalkViewModelFactory;

	private com.dortedex.net.ui.homePage.byop.viewModel.ByopMultiPaymentViewModel_Factory byopMultiPaymentViewModelFactory;

	/**
	 * Memoized; StampRepositoryFactory and StampUseCaseFactory both receive this same provider and
	 * therefore the same StampApi object within one component.
	 */
	private Provider<stampapi.StampApi> stampApiProvider;

	/**
	 * Assigned inline while creating ProductCatalogViewModel_Factory and reused by
	 * ProductSearchViewModel_Factory and ProductsFilterViewModel_Factory, so three product view
	 * models draw from one use case provider.
	 */
	private ProductUseCaseFactory productUseCaseFactory;

	private com.dortedex.net.ui.aigo.viewModel.AigoViewModel_Factory aigoViewModelFactory;

	private StampRepositoryFactory stampRepositoryFactory;

	private com.dortedex.net.features.products.viewModels.ProductCatalogViewModel_Factory productCatalogViewModelFactory;

	private Provider<ProductApi> productApiProvider;

	private StampUseCaseFactory stampUseCaseFactory;

	private com.dortedex.net.features.products.viewModels.ProductSearchViewModel_Factory productSearchViewModelFactory;

	private Provider<TrxHistoryApi> trxHistoryApiProvider;

	private com.dortedex.net.features.playground.stamp.presentation.viewmodels.StampViewModel_Factory stampViewModelFactory;

	private PackageDetailRepositoryFactory packageDetailRepositoryFactory;

	/**
	 * The repository provider behind ByopAddOnUseCaseFactory, ByopAddOnDetailUseCaseFactory,
	 * ByopCustomUseCaseFactory and ByopOthersUseCaseFactory; each receives it cast to
	 * Provider<byop.ByopApi>, a cast the compiler does not check.
	 */
	private ByopRepositoryFactory byopRepositoryFactory;

	/**
	 * Memoized; both SimReplacementRepositoryFactory and SimReplacementUseCaseFactory take this
	 * provider, so repository and use case share one SimReplacementApi.
	 */
	private Provider<app.sim.replacement.SimReplacementApi> simReplacementApiProvider;

	private PackageDetailUseCaseFactory packageDetailUseCaseFactory;

	private ByopAddOnUseCaseFactory byopAddOnUseCaseFactory;

	private SimReplacementRepositoryFactory simReplacementRepositoryFactory;

	private com.dortedex.net.features.payment.viewModels.PackageDetailViewModel_Factory packageDetailViewModelFactory;

	private com.dortedex.net.features.byop.addon.viewmodel.ByopAddOnViewModel_Factory byopAddOnViewModelFactory;

	private SimReplacementUseCaseFactory simReplacementUseCaseFactory;

	private CrossSellRepositoryFactory crossSellRepositoryFactory;

	private ByopAddOnDetailUseCaseFactory byopAddOnDetailUseCaseFactory;

	private com.dortedex.net.features.simReplacement.presenter.viewmodel.WelreNorViewModel_Factory welreNorViewModelFactory;

	/**
	 * Read twice, by PaymentCrossSellViewModel_Factory in the first pass and by
	 * PaymentTokenViewModel_Factory in the second, which is why it is kept in a field rather than
	 * a local.
	 */
	private CrossSellUseCaseFactory crossSellUseCaseFactory;

	private com.dortedex.net.features.byop.addondetail.viewmodel.ByopAddOnDetailViewModel_Factory byopAddOnDetailViewModelFactory;

	private EntertainmentApiServiceFactory entertainmentApiServiceFactory;

	private PaymentApiServiceFactory paymentApiServiceFactory;

	/**
	 * Assigned at the very end of the first pass and used as the only argument of
	 * ByopEditViewModel_Factory at the start of the second, so the custom and edit view models
	 * share this use case provider.
	 */
	private ByopCustomUseCaseFactory byopCustomUseCaseFactory;

	/**
	 * Shared by LifestyleDashboardViewModel_Factory, which gets it through a local alongside
	 * entertainmentUseCaseFactory, and LifestyleEntertainmentViewModel_Factory, which reads this
	 * field.
	 */
	private LifestyleUseCaseFactory lifestyleUseCaseFactory;

	/**
	 * Created from PaymentApiServiceFactory with no repository step; read through a local by
	 * PaymentCrossSellViewModel_Factory and through this field by PaymentTokenViewModel_Factory in
	 * the second pass.
	 */
	private PaymentApiUseCaseFactory paymentApiUseCaseFactory;

	private com.dortedex.net.features.byop.custom.viewModels.ByopCustomViewModel_Factory byopCustomViewModelFactory;

	private com.dortedex.net.features.lifestyle.dashboard.viewModels.LifestyleDashboardViewModel_Factory lifestyleDashboardViewModelFactory;

	private com.dortedex.net.features.payment.viewModels.PaymentCrossSellViewModel_Factory paymentCrossSellViewModelFactory;

	private com.dortedex.net.features.byop.edit.viewModels.ByopEditViewModel_Factory byopEditViewModelFactory;

	private com.dortedex.net.features.lifestyle.entertainment.presentation.viewmodels.LifestyleEntertainmentViewModel_Factory lifestyleEntertainmentViewModelFactory;

	private AutoRepurchaseRepositoryFactory autoRepurchaseRepositoryFactory;

	private Provider<NotificationApi> notificationApiProvider;

	private Provider<MiniProgramApi> miniProgramApiProvider;

	private AutoRepurchaseUseCaseFactory autoRepurchaseUseCaseFactory;

	private NotificationRepositoryFactory notificationRepositoryFactory;

	private MiniProgramRepositoryFactory miniProgramRepositoryFactory;

	private com.dortedex.net.features.autorepurchase.viewModels.AutoRepurchaseViewModel_Factory autoRepurchaseViewModelFactory;

	private NotificationUseCaseFactory notificationUseCaseFactory;

	private MiniProgramUseCaseFactory miniProgramUseCaseFactory;

	/**
	 * Taken straight from the builder and not wrapped in any provider; neither init pass uses it,
	 * and viewModelFactory() hands it to ViewModelFactoryProvider together with a freshly built
	 * map on every call.
	 */
	private ServiceModule serviceModule;

	private FavoriteRepositoryFactory favoriteRepositoryFactory;

	private com.dortedex.net.features.notification.viewmodel.NotificationViewModel_Factory notificationViewModelFactory;

	private MiniProgramViewModel_Factory miniProgramViewModelFactory;

	/**
	 * Created without DoubleCheck, unlike the helper providers that depend on it. Every consumer
	 * receives it cast from a raw Provider to Provider<Application>, so a wrong element type would
	 * surface only where a get() result is used, as a ClassCastException.
	 */
	private application.ApplicationModuleFactory applicationProvider;

	private FavoriteUseCaseFactory favoriteUseCaseFactory;

	private com.dortedex.net.features.iou.viewmodels.IouViewModel_Factory iouViewModelFactory;

	private com.dortedex.net.features.lordenix.detail.viewModels.LordenixDetailViewModel_Factory lordenixDetailViewModelFactory;

	/**
	 * Read by injectAppFragmentMembers alone; DoubleCheck makes every AppFragment injected by this
	 * component share one helper object.
	 */
	private Provider<FirebaseHelper> firebaseHelperProvider;

	private com.dortedex.net.features.favorite.viewmodels.FavoriteViewModel_Factory favoriteViewModelFactory;

	private Provider<zenvavik.ZenvaVikUrls> entertainmentApiProvider;

	/**
	 * Memoized; GeminiRepositoryFactory and GeminiUseCaseFactory both take it, so the repository
	 * and the use case work against the same GeminiApi.
	 */
	private Provider<GeminiApi> geminiApiProvider;

	/**
	 * Like firebaseHelperProvider, memoized and consumed only when an AppFragment is injected.
	 */
	private Provider<AppsFlyerHelper> appsFlyerHelperProvider;

	/**
	 * Memoized PackageBalanceApi provider; TopUpBalanceRepositoryFactory is the factory that
	 * receives it.
	 */
	private Provider<PackageBalanceApi> packageBalanceApiProvider;

	private EntertainmentRepositoryFactory entertainmentRepositoryFactory;

	private GeminiRepositoryFactory geminiRepositoryFactory;

	/**
	 * Passed to most view model factories and to many repositories, use cases and injectors.
	 * DoubleCheck memoizes it, so every get() on one component returns the same
	 * SharedPreferencesHelper; for example the PlaygroundDashboardFragment injector and the
	 * PrefixNumberViewModel lambda receive one shared object.
	 */
	private Provider<SharedPreferencesHelper> preferencesHelperProvider;

	private TopUpBalanceRepositoryFactory topUpBalanceRepositoryFactory;

	/**
	 * Assigned inline for ZenvaVikViewModel_Factory and read again later in the second pass by
	 * LifestyleDashboardViewModel_Factory; moving the lifestyle step above the ZenvaVik step would
	 * hand that factory null.
	 */
	private EntertainmentUseCaseFactory entertainmentUseCaseFactory;

	private GeminiUseCaseFactory geminiUseCaseFactory;

	/**
	 * Created from ApiModule without DoubleCheck and passed, cast to Provider<AxisnetApiServices>,
	 * into most repository factories of both passes; whether they share one service object depends
	 * on AxisnetApiServicesFactory itself.
	 */
	private AxisnetApiServicesFactory apiServicesFactory;

	private TopUpBalanceUseCaseFactory topUpBalanceUseCaseFactory;

	private com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel_Factory zenvaVikViewModelFactory;

	private com.dortedex.net.features.gemini.presentation.viewmodels.GeminiViewModel_Factory geminiViewModelFactory;

	private ZenvaVikRepositoryFactory zenvaVikRepositoryFactory;

	private com.dortedex.net.features.topUpBalance.viewModels.TopUpBalanceViewModel_Factory topUpBalanceViewModelFactory;

	private com.dortedex.net.features.payment.viewModels.PaymentTokenViewModel_Factory paymentTokenViewModelFactory;

	/**
	 * Assigned last in initSecondBindings. It is read only through get() in the
	 * ZenvaVikSearchActivity and IxlaTroActivity inject methods, which never run before
	 * construction ends.
	 */
	private Provider<MoEngageHelper> moengageHelperProvider;

	private ZenvaVikMultiPaymentUseCaseFactory zenvaVikMultiPaymentUseCaseFactory;

	private MelderenRepositoryFactory melderenRepositoryFactory;

	private ByopOthersUseCaseFactory byopOthersUseCaseFactory;

	private com.dortedex.net.ui.zenvaVik.viewmodel.ZenvaVikPaymentViewModel_Factory zenvaVikPaymentViewModelFactory;

	private MelderenUseCaseFactory melderenUseCaseFactory;

	private com.dortedex.net.features.byop.others.viewModels.ByopOthersViewModel_Factory byopOthersViewModelFactory;

	private MyPackageRepositoryFactory myPackageRepositoryFactory;

	private com.dortedex.net.features.payment.viewModels.MelderenViewModel_Factory melderenViewModelFactory;

	private Provider<SureprizeApi> sureprizeApiProvider;

	private MyPackageUseCaseFactory myPackageUseCaseFactory;

	private BalanceRefundableRepositoryFactory balanceRefundableRepositoryFactory;

	private SureprizeRepositoryFactory sureprizeRepositoryFactory;

	private com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageDetailViewModel_Factory myPackageDetailViewModelFactory;

	private BalanceRefundableUseCaseFactory balanceRefundableUseCaseFactory;

	private SureprizeUseCaseFactory sureprizeUseCaseFactory;

	private ProfileRepositoryFactory profileRepositoryFactory;

	private com.dortedex.net.features.payment.viewModels.BalanceRefundableViewModel_Factory balanceRefundableViewModelFactory;

	private com.dortedex.net.features.playground.sureprize.viewmodels.SureprizeViewModel_Factory sureprizeViewModelFactory;

	private ProfileUseCaseFactory profileUseCaseFactory;

	private CCDCRepositoryFactory ccdcRepositoryFactory;

	private Provider<TopUpSureprizeApi> topUpSureprizeApiProvider;

	private com.dortedex.net.features.profile.viewmodels.ProfileViewModel_Factory profileViewModelFactory;

	private CCDCUseCaseFactory ccdcUseCaseFactory;

	private TopUpSureprizeRepositoryFactory topUpSureprizeRepositoryFactory;

	private AigoApiServiceFactory aigoApiServiceFactory;

	private com.dortedex.net.features.ccdc.viewModels.CCDCViewModel_Factory ccdcViewModelFactory;

	private TopUpSureprizeUseCaseFactory topUpSureprizeUseCaseFactory;

	private AigoUseCaseFactory aigoUseCaseFactory;

	private ZenvaVikDetailRepositoryFactory zenvaVikDetailRepositoryFactory;

	private com.dortedex.net.features.playground.topupsureprize.viewmodels.TopUpSureprizeViewModel_Factory topUpSureprizeViewModelFactory;

	private QuotaDonationRepositoryFactory quotaDonationRepositoryFactory;

	private ZenvaVikDetailUseCaseFactory zenvaVikDetailUseCaseFactory;

	private Provider<BonusesApi> bonusesApiProvider;

	private QuotaDonationUseCaseFactory quotaDonationUseCaseFactory;

	private com.dortedex.net.features.zenvaVik.viewmodel.ZenvaVikDetailViewModel_Factory zenvaVikDetailViewModelFactory;

	private BonusRepositoryFactory bonusRepositoryFactory;

	/**
	 * Memoized IouApi provider; IouRepositoryFactory is the factory that receives it.
	 */
	private Provider<IouApi> iouApiProvider;

	private FWRepositoryFactory fwRepositoryFactory;

	private BonusUseCaseFactory bonusUseCaseFactory;

	private IouRepositoryFactory iouRepositoryFactory;

	/**
	 * Assigned inline for ObneRiaViewModel_Factory and reused by FWDetailViewModel_Factory and
	 * FWBonusViewModel_Factory, so three view models draw on one use case provider.
	 */
	private FWUseCaseFactory fwUseCaseFactory;

	/**
	 * Registered in viewModelMap and also called directly by the SuccessClaimBonusActivity,
	 * TnCBonusActivity and NestedBonusActivity injectors, which take the returned view model
	 * itself rather than a factory.
	 */
	private com.dortedex.net.features.playground.bonus.viewmodels.BonusViewModel_Factory bonusViewModelFactory;

	/**
	 * One memoized NativeLib per component, handed to many use case factories across both passes.
	 * It is assigned after iouRepositoryFactory and before IouUseCaseFactory, its first consumer.
	 */
	private Provider<NativeLib> nativeLibProvider;

	private com.dortedex.net.features.obneria.viewmodels.ObneRiaViewModel_Factory obneRiaViewModelFactory;

	private com.dortedex.net.features.obneria.viewmodels.FWDetailViewModel_Factory fwDetailViewModelFactory;

	private com.dortedex.net.features.obneria.viewmodels.FWBonusViewModel_Factory fwBonusViewModelFactory;

	private com.dortedex.net.features.playground.dashboard.viewModels.PlaygroundDashboardViewModel_Factory playgroundDashboardViewModelFactory;

	/**
	 * Read by PaymentConfirmationViewModel_Factory and PaymentMethodViewModel_Factory in the first
	 * pass and by IouViewModel_Factory in the second.
	 */
	private IouUseCaseFactory iouUseCaseFactory;

	private LordenixDashboardRepositoryFactory lordenixDashboardRepositoryFactory;

	/**
	 * Memoized; ReactivationRepositoryFactory and ReactivationUseCaseFactory both receive it, so
	 * the repository and the use case share one ReactivationApi.
	 */
	private Provider<reactivationapi.ReactivationApi> reactivationApiProvider;

	private Provider<balanceconvertapi.PrisaRaApi> prisaRaApiProvider;

	/**
	 * Shared by three view model factories: LordenixDashboardViewModel_Factory in the first pass,
	 * then PlaygroundDashboardViewModel_Factory and LordenixDetailViewModel_Factory in the second.
	 */
	private LordenixDashboardUseCaseFactory lordenixDashboardUseCaseFactory;

	private ReactivationRepositoryFactory reactivationRepositoryFactory;

	private PrisaRaRepositoryFactory prisaRaRepositoryFactory;

	private com.dortedex.net.features.lordenix.dashboard.viewModels.LordenixDashboardViewModel_Factory lordenixDashboardViewModelFactory;

	private ReactivationUseCaseFactory reactivationUseCaseFactory;

	private PrisaRaUseCaseFactory prisaRaUseCaseFactory;

	private RegistrationServiceFactory registrationServiceFactory;

	private com.dortedex.net.features.reactivations.viewModels.ReactivationViewModel_Factory reactivationViewModelFactory;

	@CanIgnoreReturnValue
	private ByopAddOnDetailBottomSheet injectByopAddOnDetailBottomSheetMembers(ByopAddOnDetailBottomSheet instance) {
		com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Sets only the view model factory. The map behind it holds the PaymentConfirmationViewModel
	 * provider, whose factory combined four use case providers in the first pass.
	 */
	@CanIgnoreReturnValue
	private PaymentConfirmationActivity injectPaymentConfirmationActivityMembers(PaymentConfirmationActivity instance) {
		com.dortedex.net.features.payment.ui.PaymentConfirmationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only injection. The factory's map also holds the ByopConfirmationViewModel and
	 * CustomNameViewModel providers, both backed by byopConfirmationUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private ByopConfirmationActivity injectByopConfirmationActivityMembers(ByopConfirmationActivity instance) {
		ByopConfirmationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only. The PaymentMethodViewModel provider in the map combines paymentUseCaseFactory
	 * with iouUseCaseFactory and the preferences helper.
	 */
	@CanIgnoreReturnValue
	private PaymentMethodActivity injectPaymentMethodActivityMembers(PaymentMethodActivity instance) {
		PaymentMethodActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Injects a factory whose map contains the ByopCustomViewModel provider, built on
	 * byopCustomUseCaseFactory; that same use case provider also backs ByopEditViewModel.
	 */
	@CanIgnoreReturnValue
	private ByopCustomActivity injectByopCustomActivityMembers(ByopCustomActivity instance) {
		ByopCustomActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; unlike ProductConfirmationActivity, BuyConfirmationActivity and
	 * PackageDetailActivity in the same payment package, no preferences helper is set directly on
	 * this screen.
	 */
	@CanIgnoreReturnValue
	private PaymentOTPActivity injectPaymentOTPActivityMembers(PaymentOTPActivity instance) {
		PaymentOTPActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only. The ByopEditViewModel provider in the map was created as the first step of the
	 * second pass, from the custom use case alone.
	 */
	@CanIgnoreReturnValue
	private ByopEditActivity injectByopEditActivityMembers(ByopEditActivity instance) {
		ByopEditActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Sets the preferences helper before the factory. preferencesHelperProvider.get() returns the
	 * component's memoized helper, the same object that PlaygroundDashboardViewModel_Factory draws
	 * on through its own copy of the provider.
	 */
	@CanIgnoreReturnValue
	private PlaygroundDashboardFragment injectPlaygroundDashboardFragmentMembers(PlaygroundDashboardFragment instance) {
		PlaygroundDashboardFragment_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		PlaygroundDashboardFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the map includes the ByopOthersViewModel provider, added in the second pass
	 * from ByopOthersUseCaseFactory over the shared byopRepositoryFactory.
	 */
	@CanIgnoreReturnValue
	private ByopEntryPointActivity injectByopEntryPointActivityMembers(ByopEntryPointActivity instance) {
		com.dortedex.net.features.byop.others.ui.activities.ByopEntryPointActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only injection, the same shape as the OTTSubscriptionActivity and
	 * VoucherSubscriptionActivity injectors; each call still builds its own map.
	 */
	@CanIgnoreReturnValue
	private PremiumSubscriptionActivity injectPremiumSubscriptionActivityMembers(PremiumSubscriptionActivity instance) {
		com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.PremiumSubscriptionActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only fragment injection; ByopSatuanFragment is injected the same way, and each of
	 * the two calls builds its own map through viewModelFactory().
	 */
	@CanIgnoreReturnValue
	private ByopPaketanFragment injectByopPaketanFragmentMembers(ByopPaketanFragment instance) {
		com.dortedex.net.features.byop.addon.ui.fragment.ByopPaketanFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Two separate lookups, factory first and helper second; the helper lookup returns the
	 * memoized SharedPreferencesHelper, while the factory wraps a map built just for this call.
	 */
	@CanIgnoreReturnValue
	private ProductConfirmationActivity injectProductConfirmationActivityMembers(ProductConfirmationActivity instance) {
		ProductConfirmationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		ProductConfirmationActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only, mirroring the ByopPersonaBundleActivity injector; the
	 * ByopRecommendationViewModel entry in the map draws on byopRecommendationUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private ByopPersonaActivity injectByopPersonaActivityMembers(ByopPersonaActivity instance) {
		com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only fragment injection; the product catalog, product search and products filter
	 * view models in the map all share productUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private ProductDashboardFragment injectProductDashboardFragmentMembers(ProductDashboardFragment instance) {
		ProductDashboardFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Same single-member injection as ByopPersonaActivity, through its own members injector class.
	 */
	@CanIgnoreReturnValue
	private ByopPersonaBundleActivity injectByopPersonaBundleActivityMembers(ByopPersonaBundleActivity instance) {
		com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaBundleActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Receives the same two members as ProductsRecommendedActivity, but here the factory is set
	 * first and the helper second.
	 */
	@CanIgnoreReturnValue
	private ProductsActivity injectProductsActivityMembers(ProductsActivity instance) {
		com.dortedex.net.features.products.ui.activities.ProductsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.products.ui.activities.ProductsActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only fragment injection, the same shape as injectByopPaketanFragmentMembers.
	 */
	@CanIgnoreReturnValue
	private ByopSatuanFragment injectByopSatuanFragmentMembers(ByopSatuanFragment instance) {
		ByopSatuanFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the ProductsFilterViewModel provider in the map was created from
	 * productUseCaseFactory and the preferences helper.
	 */
	@CanIgnoreReturnValue
	private ProductsFilterActivity injectProductsFilterActivityMembers(ProductsFilterActivity instance) {
		com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the CCDCViewModel provider in the map was built from the ccdcUseCase local and
	 * the preferences helper.
	 */
	@CanIgnoreReturnValue
	private CCDCActivity injectCCDCActivityMembers(CCDCActivity instance) {
		com.dortedex.net.features.ccdc.ui.CCDCActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Same factory-only injection as ProductsFilterActivity.
	 */
	@CanIgnoreReturnValue
	private ProductsFilterResultActivity injectProductsFilterResultActivityMembers(ProductsFilterResultActivity instance) {
		com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterResultActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; DonationOptionsActivity and QuotaDonationMainActivity are injected the same
	 * way, while the QuotaDonationReceiptActivity override sets nothing.
	 */
	@CanIgnoreReturnValue
	private DetailDonationQuotaActivity injectDetailDonationQuotaActivityMembers(DetailDonationQuotaActivity instance) {
		com.dortedex.net.features.quotaDonation.ui.DetailDonationQuotaActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * The preferences helper is set before the factory here, the reverse of ProductsActivity's
	 * order.
	 */
	@CanIgnoreReturnValue
	private ProductsRecommendedActivity injectProductsRecommendedActivityMembers(ProductsRecommendedActivity instance) {
		ProductsRecommendedActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		ProductsRecommendedActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the FiveGViewModel provider in the map was created from the preferences helper
	 * alone, with no repository or use case.
	 */
	@CanIgnoreReturnValue
	private DeviceSupportActivity injectDeviceSupportActivityMembers(DeviceSupportActivity instance) {
		com.dortedex.net.features.info5G.presenter.activity.DeviceSupportActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * The helper reaches this activity directly, and QuickMenuViewModel_Factory was given only
	 * preferencesHelperProvider, so activity and view model use one memoized helper object.
	 */
	@CanIgnoreReturnValue
	private QuickMenuActivity injectQuickMenuActivityMembers(QuickMenuActivity instance) {
		com.dortedex.net.features.quickMenu.ui.activities.QuickMenuActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.quickMenu.ui.activities.QuickMenuActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only, like DetailDonationQuotaActivity.
	 */
	@CanIgnoreReturnValue
	private DonationOptionsActivity injectDonationOptionsActivityMembers(DonationOptionsActivity instance) {
		com.dortedex.net.features.quotaDonation.ui.DonationOptionsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the QuotaDonationViewModel provider uses quotaDonationUseCaseFactory, which
	 * PaymentConfirmationViewModel_Factory shares.
	 */
	@CanIgnoreReturnValue
	private QuotaDonationMainActivity injectQuotaDonationMainActivityMembers(QuotaDonationMainActivity instance) {
		QuotaDonationMainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper; FWBonusActivity, FWBonusDetailActivity and FWDetailActivity are all
	 * injected with this pair in this order.
	 */
	@CanIgnoreReturnValue
	private FWBonusActivity injectFWBonusActivityMembers(FWBonusActivity instance) {
		com.dortedex.net.features.obneria.ui.activities.FWBonusActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.obneria.ui.activities.FWBonusActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Sets only the preferences helper, no view model factory; ReactivationNikActivity from the
	 * same package gets both.
	 */
	@CanIgnoreReturnValue
	private ReactivationContactActivity injectReactivationContactActivityMembers(ReactivationContactActivity instance) {
		ReactivationContactActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Same pair and order as FWBonusActivity; the FWBonusViewModel provider in the map reads
	 * fwUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private FWBonusDetailActivity injectFWBonusDetailActivityMembers(FWBonusDetailActivity instance) {
		com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper; the ReactivationViewModel provider in the map is backed by a use case
	 * that takes reactivationApiProvider directly as well as through the repository.
	 */
	@CanIgnoreReturnValue
	private ReactivationNikActivity injectReactivationNikActivityMembers(ReactivationNikActivity instance) {
		ReactivationNikActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		ReactivationNikActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper; the FWDetailViewModel provider in the map reads fwUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private FWDetailActivity injectFWDetailActivityMembers(FWDetailActivity instance) {
		FWDetailActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		FWDetailActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only; the RegistrationViewModel provider in the map uses the registration use case
	 * local from the first pass.
	 */
	@CanIgnoreReturnValue
	private RegistrationMethodActivity injectRegistrationMethodActivityMembers(RegistrationMethodActivity instance) {
		com.dortedex.net.features.registrations.registration_method.RegistrationMethodActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; FavoriteViewModel_Factory was given favoriteUseCaseFactory and the preferences
	 * helper.
	 */
	@CanIgnoreReturnValue
	private FavoriteActivity injectFavoriteActivityMembers(FavoriteActivity instance) {
		com.dortedex.net.features.favorite.ui.activities.FavoriteActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the map's RegistrationServiceViewmodel entry is a lambda that constructs that
	 * view model with no arguments on each get().
	 */
	@CanIgnoreReturnValue
	private RegistrationServiceActivity injectRegistrationServiceActivityMembers(RegistrationServiceActivity instance) {
		com.dortedex.net.features.registrations.main.RegistrationServiceActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Helper then factory; both come from the same component, so the helper set here and the one
	 * inside the ZenvaVikDetailViewModel provider are one object.
	 */
	@CanIgnoreReturnValue
	private ZenvaVikDetailActivity injectZenvaVikDetailActivityMembers(ZenvaVikDetailActivity instance) {
		com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper; the two Selnovel webview activities, by contrast, have injectors that
	 * set nothing.
	 */
	@CanIgnoreReturnValue
	private SelnovelActivity injectSelnovelActivityMembers(SelnovelActivity instance) {
		com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Reads moengageHelperProvider, the last field assigned in the second pass; injection only
	 * runs on a component whose constructor has returned, so the field is set by then.
	 */
	@CanIgnoreReturnValue
	private ZenvaVikSearchActivity injectZenvaVikSearchActivityMembers(ZenvaVikSearchActivity instance) {
		zenvavik.ZenvaVikSearchActivity_MembersInjector.injectHelper(instance, moengageHelperProvider.get());
		zenvavik.ZenvaVikSearchActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * The body only returns the instance, so no member of SelnovelWebViewActivity is set by the
	 * component.
	 */
	@CanIgnoreReturnValue
	private SelnovelWebViewActivity injectSelnovelWebViewActivityMembers(SelnovelWebViewActivity instance) {
		return instance;
	}

	/**
	 * Factory-only; the GeminiViewModel provider in the map uses a use case that combines the
	 * gemini repository, geminiApiProvider and nativeLibProvider.
	 */
	@CanIgnoreReturnValue
	private GeminiLandingActivity injectGeminiLandingActivityMembers(GeminiLandingActivity instance) {
		GeminiLandingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Another pass-through like injectSelnovelWebViewActivityMembers: the activity is returned
	 * with nothing set.
	 */
	@CanIgnoreReturnValue
	private SelnovelWebViewContentActivity injectSelnovelWebViewContentActivityMembers(SelnovelWebViewContentActivity instance) {
		return instance;
	}

	@CanIgnoreReturnValue
	private GlobalStateActivity injectGlobalStateActivityMembers(GlobalStateActivity instance) {
		// GlobalStateActivity has no injected members.
		return instance;
	}

	/**
	 * Factory then helper; the helper is the memoized one, so this screen and every other
	 * prefs-receiving screen of the component share it.
	 */
	@CanIgnoreReturnValue
	private SecurityActivity injectSecurityActivityMembers(SecurityActivity instance) {
		com.dortedex.net.features.login.ui.activities.SecurityActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.login.ui.activities.SecurityActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory; the factory's map is built during this call and not kept by the
	 * component.
	 */
	@CanIgnoreReturnValue
	private HelpActivity injectHelpActivityMembers(HelpActivity instance) {
		com.dortedex.net.ui.help.HelpActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.ui.help.HelpActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper; SettingsViewModel_Factory was created from preferencesHelperProvider
	 * alone, so the view model and the activity see one helper.
	 */
	@CanIgnoreReturnValue
	private SettingsActivity injectSettingsActivityMembers(SettingsActivity instance) {
		com.dortedex.net.features.settings.SettingsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.settings.SettingsActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper, two independent setter calls on the same instance.
	 */
	@CanIgnoreReturnValue
	private HistoryActivity injectHistoryActivityMembers(HistoryActivity instance) {
		com.dortedex.net.features.history.activity.HistoryActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.history.activity.HistoryActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper; among the sim replacement screens, SimReplacementMethodActivity and
	 * SimReplacementStepActivity get the helper only, and SimReplacementVerifyNikActivity gets
	 * both.
	 */
	@CanIgnoreReturnValue
	private SimReplacementInputIccidActivity injectSimReplacementInputIccidActivityMembers(SimReplacementInputIccidActivity instance) {
		com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementInputIccidActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementInputIccidActivity_MembersInjector.injectPrefs(instance,
				preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory, the same shape as ImeiVerificationActivity from the same reactivations
	 * package.
	 */
	@CanIgnoreReturnValue
	private IccidInputActivity injectIccidInputActivityMembers(IccidInputActivity instance) {
		com.dortedex.net.features.reactivations.ui.activities.IccidInputActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.reactivations.ui.activities.IccidInputActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Helper only; no view model factory is set, so this injection never builds the view model
	 * map.
	 */
	@CanIgnoreReturnValue
	private SimReplacementMethodActivity injectSimReplacementMethodActivityMembers(SimReplacementMethodActivity instance) {
		com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementMethodActivity_MembersInjector.injectPrefs(instance,
				preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory, like IccidInputActivity.
	 */
	@CanIgnoreReturnValue
	private ImeiVerificationActivity injectImeiVerificationActivityMembers(ImeiVerificationActivity instance) {
		com.dortedex.net.features.reactivations.ui.activities.ImeiVerificationActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.reactivations.ui.activities.ImeiVerificationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Helper only, like SimReplacementMethodActivity.
	 */
	@CanIgnoreReturnValue
	private SimReplacementStepActivity injectSimReplacementStepActivityMembers(SimReplacementStepActivity instance) {
		com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementStepActivity_MembersInjector.injectPrefs(instance,
				preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only; the sibling DeviceSupportActivity is injected identically.
	 */
	@CanIgnoreReturnValue
	private Information5GActivity injectInformation5GActivityMembers(Information5GActivity instance) {
		com.dortedex.net.features.info5G.presenter.activity.Information5GActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper; the WelreNorViewModel provider in the map is built from
	 * simReplacementUseCaseFactory, which takes simReplacementApiProvider and nativeLibProvider
	 * besides the repository.
	 */
	@CanIgnoreReturnValue
	private SimReplacementVerifyNikActivity injectSimReplacementVerifyNikActivityMembers(SimReplacementVerifyNikActivity instance) {
		SimReplacementVerifyNikActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		SimReplacementVerifyNikActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory; the PrefixNumberViewModel lambda in the map reads the same memoized
	 * helper together with registrationUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private InputNumberActivity injectInputNumberActivityMembers(InputNumberActivity instance) {
		com.dortedex.net.features.registrations.prefix.InputNumberActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.registrations.prefix.InputNumberActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the StampViewModel provider's use case takes stampApiProvider directly as well
	 * as through StampRepositoryFactory.
	 */
	@CanIgnoreReturnValue
	private StampMissionsActivity injectStampMissionsActivityMembers(StampMissionsActivity instance) {
		com.dortedex.net.features.playground.stamp.presentation.ui.activities.StampMissionsActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Injects a view model object, not a factory, because talnovikViewModelFactory.get() runs
	 * during injection. TalnovikViewModel_Factory was given preferencesHelperProvider and the
	 * talnovik use case local.
	 */
	@CanIgnoreReturnValue
	private InputPhoneActivity injectInputPhoneActivityMembers(InputPhoneActivity instance) {
		com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity_MembersInjector.injectViewModel(instance, talnovikViewModelFactory.get());
		com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Puts the object from bonusViewModelFactory.get() straight into the activity and then sets
	 * the helper, so the bonus view model is obtained during injection rather than when the screen
	 * asks a factory.
	 */
	@CanIgnoreReturnValue
	private SuccessClaimBonusActivity injectSuccessClaimBonusActivityMembers(SuccessClaimBonusActivity instance) {
		com.dortedex.net.features.playground.bonus.ui.claim.SuccessClaimBonusActivity_MembersInjector.injectBonusesViewModel(instance, bonusViewModelFactory.get());
		com.dortedex.net.features.playground.bonus.ui.claim.SuccessClaimBonusActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only; IouInfoActivity and IouMainActivity are injected the same way.
	 */
	@CanIgnoreReturnValue
	private IouDenomListActivity injectIouDenomListActivityMembers(IouDenomListActivity instance) {
		com.dortedex.net.features.iou.ui.IouDenomListActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the SyncPaymentViewModel provider in the map comes from
	 * SyncPaymentViewModel_Factory.create() evaluated while the map is built.
	 */
	@CanIgnoreReturnValue
	private SyncPaymentActivity injectSyncPaymentActivityMembers(SyncPaymentActivity instance) {
		SyncPaymentActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only, like the other Iou screens.
	 */
	@CanIgnoreReturnValue
	private IouInfoActivity injectIouInfoActivityMembers(IouInfoActivity instance) {
		com.dortedex.net.features.iou.ui.IouInfoActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Sets only the bonus view model from bonusViewModelFactory.get(); unlike
	 * SuccessClaimBonusActivity and NestedBonusActivity, no preferences helper is set.
	 */
	@CanIgnoreReturnValue
	private TnCBonusActivity injectTnCBonusActivityMembers(TnCBonusActivity instance) {
		com.dortedex.net.features.playground.bonus.ui.tnc.TnCBonusActivity_MembersInjector.injectBonusViewModel(instance, bonusViewModelFactory.get());
		return instance;
	}

	/**
	 * Factory-only; IouViewModel_Factory in the map takes iouUseCaseFactory and no preferences
	 * helper.
	 */
	@CanIgnoreReturnValue
	private IouMainActivity injectIouMainActivityMembers(IouMainActivity instance) {
		com.dortedex.net.features.iou.ui.IouMainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * The same pair as InputPhoneActivity: a TalnovikViewModel obtained during injection plus the
	 * memoized helper.
	 */
	@CanIgnoreReturnValue
	private TalnovikMainActivity injectTalnovikMainActivityMembers(TalnovikMainActivity instance) {
		com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity_MembersInjector.injectViewModel(instance, talnovikViewModelFactory.get());
		com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Starting point for creating the component; the returned Builder holds no modules until
	 * applicationModule is set, and build() supplies defaults for the rest.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Helper then factory; the LifestyleDashboardViewModel provider in the map combines
	 * entertainmentUseCaseFactory and the lifestyle use case.
	 */
	@CanIgnoreReturnValue
	private LifestyleDashboardFragment injectLifestyleDashboardFragmentMembers(LifestyleDashboardFragment instance) {
		com.dortedex.net.features.lifestyle.dashboard.ui.fragments.LifestyleDashboardFragment_MembersInjector.injectPrefs(instance,
				preferencesHelperProvider.get());
		com.dortedex.net.features.lifestyle.dashboard.ui.fragments.LifestyleDashboardFragment_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the TopUpBalanceViewModel provider's use case reaches
	 * packageBalanceApiProvider through its repository and also takes nativeLibProvider.
	 */
	@CanIgnoreReturnValue
	private TopUpBalanceActivity injectTopUpBalanceActivityMembers(TopUpBalanceActivity instance) {
		com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Called by most inject methods, once per injection. Each call runs viewModelMap() again, so a
	 * screen injected twice gets a factory over a second map; the providers inside are the same
	 * component fields, so memoized dependencies such as preferencesHelperProvider still resolve
	 * to one object. Being public through ActivityFragmentInjector, it can also be called by code
	 * holding the component.
	 */
	@Override
	public ViewModelProvider.Factory viewModelFactory() {
		// ServiceModule is passed first and the map second; a ViewModel class absent from
		// viewModelMap has no provider in the map this factory receives.
		return ViewModelFactoryProvider.provideViewModelFactory(serviceModule, viewModelMap());
	}

	/**
	 * Factory first, then the moengage helper through injectMoHelper; moengageHelperProvider is
	 * read here as well as in the ZenvaVikSearchActivity and IxlaTroActivity injectors.
	 */
	@CanIgnoreReturnValue
	private ListZenvaVikActivity injectListZenvaVikActivityMembers(ListZenvaVikActivity instance) {
		zenvavik.ListZenvaVikActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		zenvavik.ListZenvaVikActivity_MembersInjector.injectMoHelper(instance, moengageHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory; the TransferBalanceViewModel provider shares
	 * transferBalanceUseCaseFactory with the payment transfer view model.
	 */
	@CanIgnoreReturnValue
	private TransferBalanceActivity injectTransferBalanceActivityMembers(TransferBalanceActivity instance) {
		com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	// Maps each ViewModel class to the provider that builds it.
	private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
		// Guava's ImmutableMap.Builder rejects repeated keys with IllegalArgumentException at
		// build(), and since this runs inside viewModelFactory(), a duplicated class would break
		// every injection that asks for a factory. The raw (Provider) casts drop generic checking,
		// so the compiler cannot tell whether a provider really produces the class it is keyed by.
		// Three entries call a _Factory.create() and two are lambdas, evaluated during this build;
		// the others reuse factories stored during construction. The PrefixNumberViewModel lambda
		// constructs a new view model on each get().
		return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builder()
				.put(com.dortedex.net.ui.zenvaVik.viewmodel.ZenvaVikPaymentViewModel.class, (Provider) zenvaVikPaymentViewModelFactory)
				.put(com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageDetailViewModel.class, (Provider) myPackageDetailViewModelFactory)
				.put(com.dortedex.net.features.profile.viewmodels.ProfileViewModel.class, (Provider) profileViewModelFactory)
				.put(PaymentConfirmationViewModel.class, (Provider) paymentConfirmationViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.PaymentOtpViewModel.class, (Provider) paymentTransferViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.PaymentAccessViewModel.class, (Provider) paymentAccessViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.SyncPaymentViewModel.class,
						(Provider) com.dortedex.net.features.payment.viewModels.SyncPaymentViewModel_Factory.create())
				.put(com.dortedex.net.features.registrations.viewModels.RegistrationSubmitViewModel.class,
						(Provider) com.dortedex.net.features.registrations.viewModels.RegistrationSubmitViewModel_Factory.create())
				.put(com.dortedex.net.features.registrations.viewModels.RegistrationOtpViewModel.class,
						(Provider) com.dortedex.net.features.registrations.viewModels.RegistrationOtpViewModel_Factory.create())
				.put(com.dortedex.net.features.registrations.viewModels.PrefixNumberViewModel.class, (Provider) () ->
						new com.dortedex.net.features.registrations.viewModels.PrefixNumberViewModel(preferencesHelperProvider.get(), registrationUseCaseFactory.get()))
				.put(com.dortedex.net.features.registrations.viewModels.RegistrationServiceViewmodel.class, (Provider) () ->
						new com.dortedex.net.features.registrations.viewModels.RegistrationServiceViewmodel())
				.put(com.dortedex.net.features.quotaDonation.viewmodels.QuotaDonationViewModel.class, (Provider) quotaDonationViewModelFactory)
				.put(PaymentMethodViewModel.class, (Provider) paymentMethodViewModelFactory)
				.put(com.dortedex.net.features.products.viewModels.ProductCatalogViewModel.class, (Provider) productCatalogViewModelFactory)
				.put(com.dortedex.net.features.products.viewModels.ProductSearchViewModel.class, (Provider) productSearchViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.PackageDetailViewModel.class, (Provider) packageDetailViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.PaymentCrossSellViewModel.class, (Provider) paymentCrossSellViewModelFactory)
				.put(com.dortedex.net.features.autorepurchase.viewModels.AutoRepurchaseViewModel.class, (Provider) autoRepurchaseViewModelFactory)
				.put(com.dortedex.net.features.favorite.viewmodels.FavoriteViewModel.class, (Provider) favoriteViewModelFactory)
				.put(com.dortedex.net.features.topUpBalance.viewModels.TopUpBalanceViewModel.class, (Provider) topUpBalanceViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.MelderenViewModel.class, (Provider) melderenViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.RefundViewModel.class, (Provider) balanceRefundableViewModelFactory)
				.put(com.dortedex.net.features.ccdc.viewModels.CCDCViewModel.class, (Provider) ccdcViewModelFactory)
				.put(com.dortedex.net.features.zenvaVik.viewmodel.ZenvaVikDetailViewModel.class, (Provider) zenvaVikDetailViewModelFactory)
				.put(com.dortedex.net.features.obneria.viewmodels.ObneRiaViewModel.class, (Provider) obneRiaViewModelFactory)
				.put(com.dortedex.net.features.obneria.viewmodels.FWDetailViewModel.class, (Provider) fwDetailViewModelFactory)
				.put(com.dortedex.net.features.obneria.viewmodels.FWBonusViewModel.class, (Provider) fwBonusViewModelFactory)
				.put(com.dortedex.net.features.lordenixDashboard.viewmodels.LordenixDashboardViewModel.class, (Provider) lordenixDashboardViewModelFactory)
				.put(RegistrationViewModel.class, (Provider) registrationViewModelFactory)
				.put(com.dortedex.net.features.transferBalance.viewModels.TransferBalanceViewModel.class, (Provider) transferBalanceViewModelFactory)
				.put(com.dortedex.net.features.productsFilter.viewModels.ProductsFilterViewModel.class, (Provider) productsFilterViewModelFactory)
				.put(com.dortedex.net.features.byop.recommendation.viewModels.ByopRecommendationViewModel.class, (Provider) byopRecommendationViewModelFactory)
				.put(IxlaTroViewModel.class, (Provider) ixlaTroViewModelFactory)
				.put(com.dortedex.net.features.byop.confirmation.viewmodels.ByopConfirmationViewModel.class, (Provider) byopConfirmationViewModelFactory)
				.put(com.dortedex.net.features.byop.confirmation.viewmodels.CustomNameViewModel.class, (Provider) customNameViewModelFactory)
				.put(com.dortedex.net.features.brandporta.viewmodel.BrandPortaViewModel.class, (Provider) brandPortaViewModelFactory)
				.put(com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel.class, (Provider) axisTalkViewModelFactory)
				.put(com.dortedex.net.ui.homePage.byop.viewModel.ByopMultiPaymentViewModel.class, (Provider) byopMultiPaymentViewModelFactory)
				.put(com.dortedex.net.ui.aigo.viewModel.AigoViewModel.class, (Provider) aigoViewModelFactory)
				.put(com.dortedex.net.features.byop.addon.viewmodel.ByopAddOnViewModel.class, (Provider) byopAddOnViewModelFactory)
				.put(com.dortedex.net.features.byop.addondetail.viewmodel.ByopAddOnDetailViewModel.class, (Provider) byopAddOnDetailViewModelFactory)
				.put(com.dortedex.net.features.byop.custom.viewModels.ByopCustomViewModel.class, (Provider) byopCustomViewModelFactory)
				.put(com.dortedex.net.features.byop.edit.viewModels.ByopEditViewModel.class, (Provider) byopEditViewModelFactory)
				.put(com.dortedex.net.features.notification.viewmodel.NotificationViewModel.class, (Provider) notificationViewModelFactory)
				.put(com.dortedex.net.features.iou.viewmodels.IouViewModel.class, (Provider) iouViewModelFactory)
				.put(ZenvaVikViewModel.class, (Provider) zenvaVikViewModelFactory)
				.put(com.dortedex.net.features.payment.viewModels.PaymentTokenViewModel.class, (Provider) paymentTokenViewModelFactory)
				.put(com.dortedex.net.features.byop.others.viewModels.ByopOthersViewModel.class, (Provider) byopOthersViewModelFactory)
				.put(com.dortedex.net.features.playground.sureprize.viewmodels.SureprizeViewModel.class, (Provider) sureprizeViewModelFactory)
				.put(com.dortedex.net.features.playground.topupsureprize.viewmodels.TopUpSureprizeViewModel.class, (Provider) topUpSureprizeViewModelFactory)
				.put(com.dortedex.net.features.bonus.viewmodels.BonusViewModel.class, (Provider) bonusViewModelFactory)
				.put(com.dortedex.net.features.playground.dashboard.viewModels.PlaygroundDashboardViewModel.class, (Provider) playgroundDashboardViewModelFactory)
				.put(ReactivationViewModel.class, (Provider) reactivationViewModelFactory)
				.put(settings.SettingsViewModel.class, (Provider) settingsViewModelFactory)
				.put(HomeViewModel.class, (Provider) homeViewModelFactory)
				.put(com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel.class, (Provider) talnovikViewModelFactory)
				.put(PrisaRaViewModel.class, (Provider) prisaRaViewModelFactory)
				.put(FiveGViewModel.class, (Provider) fiveGViewModelFactory)
				.put(com.dortedex.net.features.quickMenu.viewModels.QuickMenuViewModel.class, (Provider) quickMenuViewModelFactory)
				.put(StampViewModel.class, (Provider) stampViewModelFactory)
				.put(WelreNorViewModel.class, (Provider) welreNorViewModelFactory)
				.put(LifestyleDashboardViewModel.class, (Provider) lifestyleDashboardViewModelFactory)
				.put(com.dortedex.net.features.lifestyle.entertainment.presentation.viewmodels.LifestyleEntertainmentViewModel.class,
						(Provider) lifestyleEntertainmentViewModelFactory)
				.put(MiniProgramViewModel.class, (Provider) miniProgramViewModelFactory)
				.put(com.dortedex.net.features.lordenix.detail.viewModels.LordenixDetailViewModel.class, (Provider) lordenixDetailViewModelFactory)
				.put(GeminiViewModel.class, (Provider) geminiViewModelFactory)
				.build();
	}

	/**
	 * Factory then helper; both members are set before the activity is handed back to the caller.
	 */
	@CanIgnoreReturnValue
	private LivenessWebviewActivity injectLivenessWebviewActivityMembers(LivenessWebviewActivity instance) {
		com.dortedex.net.features.liveness.activity.LivenessWebviewActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.liveness.activity.LivenessWebviewActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Three members are set, all from providers the component already holds: the helper and the
	 * moengage helper are memoized, and the factory is built for this call.
	 */
	@CanIgnoreReturnValue
	private IxlaTroActivity injectIxlaTroActivityMembers(IxlaTroActivity instance) {
		// IxlaTroActivity is one of only two screens that receive moengageHelperProvider.
		// The other is ZenvaVikSearchActivity.
		ixlatro.IxlaTroActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		ixlatro.IxlaTroActivity_MembersInjector.injectHelper(instance, moengageHelperProvider.get());
		ixlatro.IxlaTroActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	// First half of the provider graph: helpers, repositories, use cases and view model factories.
	private void initFirstBindings(Builder builder) {
		// Must come first: the three helper providers just below, the ByopMultiPayment and Aigo
		// view model factories later in this pass and the moengage helper at the end of the second
		// pass all receive this provider. Builder.getApplicationModule returns the module that
		// build() has already checked for null.
		this.applicationProvider = application.ApplicationModuleFactory.create(Builder.getApplicationModule(builder));
		// Each helper provider is wrapped through DoubleCheck.provider before being stored. The cast through
		// raw Provider lets applicationProvider be passed where Provider<Application> is expected.
		// The element type is not checked at compile time.
		this.firebaseHelperProvider = dagger.internal.DoubleCheck.provider(FirebaseHelperFactory.create(Builder.getFirebaseModule(builder),
				(Provider<Application>) (Provider) applicationProvider));
		// Same shape as the firebase helper step: a module from the builder plus
		// applicationProvider, memoized so one helper exists per component.
		this.appsFlyerHelperProvider = dagger.internal.DoubleCheck.provider(AppsFlyerHelperFactory.create(Builder.getAppsFlyerModule(builder),
				(Provider<Application>) (Provider) applicationProvider));
		// Placed before every factory that takes it; the first such factory is
		// ZenvaVikPaymentViewModel_Factory a few steps below, and any factory created before this
		// assignment would capture null.
		this.preferencesHelperProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesHelperFactory.create(Builder.getAppModule(builder),
				(Provider<Application>) (Provider) applicationProvider));
		// Kept only for viewModelFactory(); neither init pass reads it.
		this.serviceModule = Builder.getServiceModule(builder);
		// The source of AxisnetApiServices for most repository factories in both passes, so it
		// must precede ZenvaVikRepositoryFactory, the first of them.
		this.apiServicesFactory = AxisnetApiServicesFactory.create(Builder.getApiModule(builder));
		// The factory named ZenvaVikRepositoryFactory is passed on as a
		// Provider<ZenvaVikMultiPaymentRepository> through an unchecked cast.
		this.zenvaVikRepositoryFactory = ZenvaVikRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// zenvaVikMultiPaymentUseCaseFactory is assigned inside the argument list. It is
		// therefore set before the view model factory's create runs. The same inline
		// assign-and-pass pattern recurs below for several use case fields.
		this.zenvaVikPaymentViewModelFactory = com.dortedex.net.ui.zenvaVik.viewmodel.ZenvaVikPaymentViewModel_Factory.create(
				zenvaVikMultiPaymentUseCaseFactory = ZenvaVikMultiPaymentUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<ZenvaVikMultiPaymentRepository>) (Provider) zenvaVikRepositoryFactory), preferencesHelperProvider);
		// Repository, then use case, then view model factory is the usual three-step chain in
		// these passes, each repository receiving apiServicesFactory through a raw-type cast.
		this.myPackageRepositoryFactory = MyPackageRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// myPackageUseCaseFactory is stored by the inline assignment and passed on at once;
		// MyPackageDetailViewModel_Factory also receives the preferences helper.
		this.myPackageDetailViewModelFactory = com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageDetailViewModel_Factory.create(
				myPackageUseCaseFactory = MyPackageUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<MyPackageRepository>) (Provider) myPackageRepositoryFactory), preferencesHelperProvider);
		// Same repository step as the others, with ProfileRepositoryFactory cast to
		// Provider<ProfileRepository> when handed to its use case.
		this.profileRepositoryFactory = ProfileRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// ProfileViewModel_Factory receives profileUseCaseFactory and the preferences helper, in
		// that order.
		this.profileViewModelFactory = com.dortedex.net.features.profile.viewmodels.ProfileViewModel_Factory.create(
				profileUseCaseFactory = ProfileUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<ProfileRepository>) (Provider) profileRepositoryFactory), preferencesHelperProvider);
		// AigoApiServiceFactory comes from ApiModule rather than RepositoryModule, and
		// AigoUseCaseFactory wraps it directly without a repository step.
		this.aigoApiServiceFactory = AigoApiServiceFactory.create(Builder.getApiModule(builder));
		// Stored in a field because PaymentConfirmationViewModel_Factory reads it a few steps
		// later.
		this.aigoUseCaseFactory = AigoUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
				(Provider<AigoApiService>) (Provider) aigoApiServiceFactory);
		// Quota donation repository over the shared API services.
		this.quotaDonationRepositoryFactory = QuotaDonationRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// quotaDonationUseCaseFactory is read twice, by PaymentConfirmationViewModel_Factory and
		// by QuotaDonationViewModel_Factory.
		this.quotaDonationUseCaseFactory = QuotaDonationUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
				(Provider<QuotaDonationRepository>) (Provider) quotaDonationRepositoryFactory);
		// The memoized IouApi provider must exist before IouRepositoryFactory on the next step,
		// which receives it.
		this.iouApiProvider = dagger.internal.DoubleCheck.provider(IouApiFactory.create(Builder.getNativeLibModule(builder)));
		// IouRepositoryFactory takes three providers: the shared API services, iouApiProvider and
		// preferencesHelperProvider.
		this.iouRepositoryFactory = IouRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, iouApiProvider, preferencesHelperProvider);
		// nativeLibProvider is first needed by IouUseCaseFactory on the next step. If this
		// assignment were moved below that step, IouUseCaseFactory.create would receive null,
		// because Java passes the field's current value, not a live reference to the field.
		this.nativeLibProvider = dagger.internal.DoubleCheck.provider(NativeLibFactory.create(Builder.getNativeLibModule(builder)));
		// Takes the repository cast to iourepository.IouRepository and the native library
		// provider; three view model factories later read this field.
		this.iouUseCaseFactory = IouUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
				(Provider<iourepository.IouRepository>) (Provider) iouRepositoryFactory, nativeLibProvider);
		// Memoized PrisaRaApi provider, needed by PrisaRaRepositoryFactory on the next step.
		this.prisaRaApiProvider = dagger.internal.DoubleCheck.provider(PrisaRaApiFactory.create(Builder.getNativeLibModule(builder)));
		// Same four-argument shape as IouRepositoryFactory: module, API services, a native API
		// provider and the preferences helper.
		this.prisaRaRepositoryFactory = PrisaRaRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, prisaRaApiProvider, preferencesHelperProvider);
		// The chained assignment stores one object in both the field and the local. The local is
		// read immediately below, and the field is read again by PrisaRaViewModel_Factory
		// in initSecondBindings.
		PrisaRaUseCaseFactory prisaRaUseCase = this.prisaRaUseCaseFactory = PrisaRaUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder),
				(Provider<prisara.PrisaRaRepository>) (Provider) prisaRaRepositoryFactory, nativeLibProvider);
		// Needs four use case providers that are all assigned above, aigoUseCaseFactory,
		// quotaDonationUseCaseFactory, iouUseCaseFactory and prisaRaUseCase; it is the first view
		// model factory in this pass with more than one use case.
		this.paymentConfirmationViewModelFactory = com.dortedex.net.features.payment.viewModels.PaymentConfirmationViewModel_Factory.create(
				preferencesHelperProvider, aigoUseCaseFactory, quotaDonationUseCaseFactory, iouUseCaseFactory, prisaRaUseCase);
		// Transfer balance repository over the shared API services.
		this.transferBalanceRepositoryFactory = TransferBalanceRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// Stored as a field because two view model factories, PaymentTransferViewModel_Factory and
		// TransferBalanceViewModel_Factory, read it.
		this.transferBalanceUseCaseFactory = TransferBalanceUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
				(Provider<TransferBalanceRepository>) (Provider) transferBalanceRepositoryFactory);
		// IxlaTro repository, consumed only by the IxlaTro use case on the next step.
		this.ixlaTroRepositoryFactory = IxlaTroRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// ixlaTroUseCaseFactory is consumed only by PaymentTransferViewModel_Factory.
		// IxlaTroViewModel_Factory is fed the transfer quota API service directly instead.
		IxlaTroUseCaseFactory ixlaTroUseCase = this.ixlaTroUseCaseFactory = IxlaTroUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<IxlaTroRepository>) (Provider) ixlaTroRepositoryFactory);
		// Pairs the transfer balance use case with the IxlaTro use case local;
		// transferBalanceUseCaseFactory is read again later by TransferBalanceViewModel_Factory.
		this.paymentTransferViewModelFactory = com.dortedex.net.features.payment.viewModels.PaymentTransferViewModel_Factory.create(
				preferencesHelperProvider, transferBalanceUseCaseFactory, ixlaTroUseCase);
		// Needs only the preferences helper, so it has no repository or use case chain.
		this.paymentAccessViewModelFactory = PaymentAccessViewModel_Factory.create(preferencesHelperProvider);
		// Reads quotaDonationUseCaseFactory a second time, after
		// PaymentConfirmationViewModel_Factory.
		this.quotaDonationViewModelFactory = com.dortedex.net.features.quotaDonation.viewmodels.QuotaDonationViewModel_Factory.create(
				quotaDonationUseCaseFactory, preferencesHelperProvider);
		// Payment repository feeding the inline PaymentUseCaseFactory on the next step.
		this.paymentRepositoryFactory = PaymentRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// paymentUseCaseFactory is assigned inline and passed with iouUseCaseFactory from earlier
		// in this pass, so that field must already be set.
		this.paymentMethodViewModelFactory = com.dortedex.net.features.payment.viewModels.PaymentMethodViewModel_Factory.create(
				paymentUseCaseFactory = PaymentUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<PaymentRepository>) (Provider) paymentRepositoryFactory), iouUseCaseFactory, preferencesHelperProvider);
		// ProductRepositoryFactory2 is the product repository step here; it is cast to
		// Provider<ProductRepository> when handed to the use case.
		this.productRepositoryFactory = ProductRepositoryFactory2.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// productUseCaseFactory is assigned inline so the search and filter view model factories
		// can read the same field afterwards.
		this.productCatalogViewModelFactory = com.dortedex.net.features.products.viewModels.ProductCatalogViewModel_Factory.create(
				productUseCaseFactory = ProductUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<ProductRepository>) (Provider) productRepositoryFactory), preferencesHelperProvider);
		// Second reader of productUseCaseFactory.
		this.productSearchViewModelFactory = com.dortedex.net.features.products.viewModels.ProductSearchViewModel_Factory.create(productUseCaseFactory,
				preferencesHelperProvider);
		// Package detail repository over the shared API services.
		this.packageDetailRepositoryFactory = PackageDetailRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// Kept both as field and local; the local is passed at once to
		// PackageDetailViewModel_Factory.
		PackageDetailUseCaseFactory packageDetailUseCase = this.packageDetailUseCaseFactory = PackageDetailUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<PackageDetailRepository>) (Provider) packageDetailRepositoryFactory);
		// Argument order here is helper first, use case second, the reverse of several
		// neighbouring factories, so each create must be matched to its own signature.
		this.packageDetailViewModelFactory = com.dortedex.net.features.payment.viewModels.PackageDetailViewModel_Factory.create(preferencesHelperProvider,
				packageDetailUseCase);
		// Created from ApiModule alone, with no apiServicesFactory argument, unlike the
		// RepositoryModule-based repositories around it.
		this.crossSellRepositoryFactory = CrossSellRepositoryFactory.create(Builder.getApiModule(builder));
		// Stored in a field because PaymentTokenViewModel_Factory reads it in the second pass.
		this.crossSellUseCaseFactory = CrossSellUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
				(Provider<CrossSellRepository>) (Provider) crossSellRepositoryFactory);
		// Another ApiModule binding; PaymentApiUseCaseFactory wraps it directly, without a
		// repository step.
		this.paymentApiServiceFactory = PaymentApiServiceFactory.create(Builder.getApiModule(builder));
		// Field and local are one object; the field is read again by PaymentTokenViewModel_Factory
		// in the second pass.
		PaymentApiUseCaseFactory paymentApiUseCase = this.paymentApiUseCaseFactory = PaymentApiUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<PaymentApiService>) (Provider) paymentApiServiceFactory);
		// Combines the cross-sell and payment API use cases with the preferences helper;
		// PaymentTokenViewModel_Factory later takes the same three.
		this.paymentCrossSellViewModelFactory = com.dortedex.net.features.payment.viewModels.PaymentCrossSellViewModel_Factory.create(
				preferencesHelperProvider, crossSellUseCaseFactory, paymentApiUseCase);
		// Auto repurchase repository over the shared API services.
		this.autoRepurchaseRepositoryFactory = AutoRepurchaseRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// The local goes straight into AutoRepurchaseViewModel_Factory on the next step.
		AutoRepurchaseUseCaseFactory autoRepurchaseUseCase = this.autoRepurchaseUseCaseFactory = AutoRepurchaseUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<AutoRepurchaseRepository>) (Provider) autoRepurchaseRepositoryFactory);
		// Helper first, use case second.
		this.autoRepurchaseViewModelFactory = com.dortedex.net.features.autorepurchase.viewModels.AutoRepurchaseViewModel_Factory.create(
				preferencesHelperProvider, autoRepurchaseUseCase);
		// Favorite repository feeding the inline FavoriteUseCaseFactory on the next step.
		this.favoriteRepositoryFactory = FavoriteRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// favoriteUseCaseFactory is assigned inline; FavoriteViewModel_Factory also receives the
		// preferences helper.
		this.favoriteViewModelFactory = com.dortedex.net.features.favorite.viewmodels.FavoriteViewModel_Factory.create(
				favoriteUseCaseFactory = FavoriteUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<FavoriteRepository>) (Provider) favoriteRepositoryFactory), preferencesHelperProvider);
		// Memoized PackageBalanceApi provider, which must exist before
		// TopUpBalanceRepositoryFactory on the next step.
		this.packageBalanceApiProvider = dagger.internal.DoubleCheck.provider(PackageBalanceApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository: module, API services, package balance API and preferences
		// helper.
		this.topUpBalanceRepositoryFactory = TopUpBalanceRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, packageBalanceApiProvider, preferencesHelperProvider);
		// The use case receives the repository cast to TopUpBalanceRepository and the shared
		// nativeLibProvider.
		TopUpBalanceUseCaseFactory topUpBalanceUseCase = this.topUpBalanceUseCaseFactory = TopUpBalanceUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder),
				(Provider<com.dortedex.net.features.topUpBalance.services.TopUpBalanceRepository>) (Provider) topUpBalanceRepositoryFactory, nativeLibProvider);
		// Helper first, use case local second.
		this.topUpBalanceViewModelFactory = com.dortedex.net.features.topUpBalance.viewModels.TopUpBalanceViewModel_Factory.create(
				preferencesHelperProvider, topUpBalanceUseCase);
		// Melderen repository over the shared API services.
		this.melderenRepositoryFactory = MelderenRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// melderenUseCaseFactory is assigned inline and passed with the preferences helper.
		this.melderenViewModelFactory = com.dortedex.net.features.payment.viewModels.MelderenViewModel_Factory.create(
				melderenUseCaseFactory = MelderenUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<MelderenRepository>) (Provider) melderenRepositoryFactory), preferencesHelperProvider);
		// Balance refundable repository over the shared API services.
		this.balanceRefundableRepositoryFactory = BalanceRefundableRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// The local is passed to BalanceRefundableViewModel_Factory on the next step.
		BalanceRefundableUseCaseFactory balanceRefundableUseCase = this.balanceRefundableUseCaseFactory = BalanceRefundableUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder),
				(Provider<BalanceRefundableRepository>) (Provider) balanceRefundableRepositoryFactory);
		// This factory is registered in viewModelMap under the RefundViewModel class key.
		this.balanceRefundableViewModelFactory = com.dortedex.net.features.payment.viewModels.BalanceRefundableViewModel_Factory.create(
				preferencesHelperProvider, balanceRefundableUseCase);
		// CCDC repository over the shared API services.
		this.ccdcRepositoryFactory = CCDCRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// Field and local are one object; the local feeds CCDCViewModel_Factory at once.
		CCDCUseCaseFactory ccdcUseCase = this.ccdcUseCaseFactory = CCDCUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
				(Provider<CCDCRepository>) (Provider) ccdcRepositoryFactory);
		// Helper first, use case local second.
		this.ccdcViewModelFactory = com.dortedex.net.features.ccdc.viewModels.CCDCViewModel_Factory.create(preferencesHelperProvider, ccdcUseCase);
		// ZenvaVik detail repository, separate from the ZenvaVikRepositoryFactory created at the
		// start of this pass.
		this.zenvaVikDetailRepositoryFactory = ZenvaVikDetailRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// zenvaVikDetailUseCaseFactory is assigned inline and passed with the preferences helper.
		this.zenvaVikDetailViewModelFactory = com.dortedex.net.features.zenvaVik.viewmodel.ZenvaVikDetailViewModel_Factory.create(
				zenvaVikDetailUseCaseFactory = ZenvaVikDetailUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<ZenvaVikDetailRepository>) (Provider) zenvaVikDetailRepositoryFactory), preferencesHelperProvider);
		// One repository behind three view model factories: ObneRia, FWDetail and FWBonus all read
		// the fwUseCaseFactory field assigned inline on the next step.
		this.fwRepositoryFactory = FWRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// fwUseCaseFactory is assigned here, so the FWDetail and FWBonus steps that follow must
		// stay below this one.
		this.obneRiaViewModelFactory = com.dortedex.net.features.obneria.viewmodels.ObneRiaViewModel_Factory.create(
				fwUseCaseFactory = FWUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<FWRepository>) (Provider) fwRepositoryFactory), preferencesHelperProvider);
		// Second reader of fwUseCaseFactory.
		this.fwDetailViewModelFactory = com.dortedex.net.features.obneria.viewmodels.FWDetailViewModel_Factory.create(fwUseCaseFactory,
				preferencesHelperProvider);
		// Third reader of fwUseCaseFactory.
		this.fwBonusViewModelFactory = com.dortedex.net.features.obneria.viewmodels.FWBonusViewModel_Factory.create(fwUseCaseFactory,
				preferencesHelperProvider);
		// Lordenix dashboard repository over the shared API services.
		this.lordenixDashboardRepositoryFactory = LordenixDashboardRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// lordenixDashboardUseCaseFactory is assigned inline. In initSecondBindings,
		// PlaygroundDashboardViewModel_Factory and LordenixDetailViewModel_Factory read it again.
		this.lordenixDashboardViewModelFactory = com.dortedex.net.features.lordenix.dashboard.viewModels.LordenixDashboardViewModel_Factory.create(
				lordenixDashboardUseCaseFactory = LordenixDashboardUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<LordenixDashboardRepository>) (Provider) lordenixDashboardRepositoryFactory), preferencesHelperProvider);
		// RegistrationServiceFactory comes from RepositoryModule and is cast to
		// Provider<RegistrationService> for the use case.
		this.registrationServiceFactory = RegistrationServiceFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// The field is also read by the PrefixNumberViewModel lambda in viewModelMap; the local
		// feeds RegistrationViewModel_Factory on the next step.
		RegistrationUseCaseFactory registrationUseCase = this.registrationUseCaseFactory = RegistrationUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<RegistrationService>) (Provider) registrationServiceFactory);
		// Helper first, registration use case local second.
		this.registrationViewModelFactory = com.dortedex.net.features.registrations.viewModels.RegistrationViewModel_Factory.create(
				preferencesHelperProvider, registrationUseCase);
		// Reuses transferBalanceUseCaseFactory from the payment transfer step, so the two view
		// models draw on the same use case provider.
		this.transferBalanceViewModelFactory = com.dortedex.net.features.transferBalance.viewModels.TransferBalanceViewModel_Factory.create(
				preferencesHelperProvider, transferBalanceUseCaseFactory);
		// Third reader of productUseCaseFactory, with its arguments in use-case-then-helper order.
		this.productsFilterViewModelFactory = com.dortedex.net.features.productsFilter.viewModels.ProductsFilterViewModel_Factory.create(
				productUseCaseFactory, preferencesHelperProvider);
		// BYOP recommendation repository over the shared API services.
		this.byopRecommendationRepositoryFactory = ByopRecommendationRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// byopRecommendationUseCaseFactory is assigned inline and passed with the preferences
		// helper.
		this.byopRecommendationViewModelFactory = com.dortedex.net.features.byop.recommendation.viewModels.ByopRecommendationViewModel_Factory.create(
				byopRecommendationUseCaseFactory = ByopRecommendationUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<ByopRecommendationRepository>) (Provider) byopRecommendationRepositoryFactory), preferencesHelperProvider);
		// This API service comes from ApiModule. Unlike most feature view models,
		// IxlaTroViewModel is given the service directly with no use case in between.
		IxlaTroApiServiceFactory ixlaTroApiService = this.ixlaTroApiServiceFactory = IxlaTroApiServiceFactory.create(
				Builder.getApiModule(builder));
		// The IxlaTro view model gets the helper first and the API service local second.
		this.ixlaTroViewModelFactory = com.dortedex.net.ui.ixlaTro.viewModel.IxlaTroViewModel_Factory.create(preferencesHelperProvider,
				ixlaTroApiService);
		// BYOP confirmation repository over the shared API services.
		this.byopConfirmationRepositoryFactory = ByopConfirmationRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// byopConfirmationUseCaseFactory is assigned inline, so CustomNameViewModel_Factory on the
		// next step must stay below it.
		this.byopConfirmationViewModelFactory = com.dortedex.net.features.byop.confirmation.viewmodels.ByopConfirmationViewModel_Factory.create(
				byopConfirmationUseCaseFactory = ByopConfirmationUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<ByopConfirmationRepository>) (Provider) byopConfirmationRepositoryFactory), preferencesHelperProvider);
		// Second reader of byopConfirmationUseCaseFactory.
		this.customNameViewModelFactory = com.dortedex.net.features.byop.confirmation.viewmodels.CustomNameViewModel_Factory.create(
				byopConfirmationUseCaseFactory, preferencesHelperProvider);
		// The BrandPorta repository and use case factories are built inline and not kept in
		// fields, so no other factory in either pass can share them.
		this.brandPortaViewModelFactory = com.dortedex.net.features.brandporta.viewmodel.BrandPortaViewModel_Factory.create(
				app.di.factories.BrandPortaUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						app.di.factories.BrandPortaRepositoryFactory.create(Builder.getRepositoryModule(builder),
								(Provider<AxisnetApiServices>) (Provider) apiServicesFactory)), preferencesHelperProvider);
		// AnalyticRepository injects its own API service when built, so ApiModule builds a new one each time.
		this.axisTalkViewModelFactory = com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel_Factory.create(
				app.di.factories.AxisTalkUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						app.di.factories.AxisTalkRepositoryFactory.create(Builder.getRepositoryModule(builder),
								(Provider<AxisnetApiServices>) (Provider) apiServicesFactory)),
				app.di.factories.AnalyticUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						() -> app.di.factories.AnalyticRepositoryFactory.proxyProvideAnalyticRepository(Builder.getApiModule(builder))),
				preferencesHelperProvider);
		// Receives applicationProvider as its first argument, besides an inline repository and use
		// case chain and the preferences helper.
		this.byopMultiPaymentViewModelFactory = com.dortedex.net.ui.homePage.byop.viewModel.ByopMultiPaymentViewModel_Factory.create(
				(Provider<Application>) (Provider) applicationProvider,
				app.di.factories.ByopMultiPaymentUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						app.di.factories.ByopMultiPaymentRepositoryFactory.create(Builder.getRepositoryModule(builder),
								(Provider<AxisnetApiServices>) (Provider) apiServicesFactory)), preferencesHelperProvider);
		// AigoViewModel is built on the Application, as its other callers build it.
		this.aigoViewModelFactory = com.dortedex.net.ui.aigo.viewModel.AigoViewModel_Factory.create(
				(Provider<Application>) (Provider) applicationProvider);
		// Memoized ProductApi provider; ByopRepositoryFactory is its consumer.
		this.productApiProvider = dagger.internal.DoubleCheck.provider(ProductApiFactory.create(Builder.getNativeLibModule(builder)));
		// Memoized TrxHistoryApi provider, also consumed by ByopRepositoryFactory on the next
		// step.
		this.trxHistoryApiProvider = dagger.internal.DoubleCheck.provider(TrxHistoryApiFactory.create(Builder.getNativeLibModule(builder)));
		// The widest repository in this pass: module, API services, two native API providers and
		// the preferences helper. Both native providers must be assigned above it.
		this.byopRepositoryFactory = ByopRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, productApiProvider, trxHistoryApiProvider, preferencesHelperProvider);
		// byopAddOnUseCaseFactory wraps byopRepositoryFactory and nativeLibProvider; this view
		// model factory takes no preferences helper.
		this.byopAddOnViewModelFactory = com.dortedex.net.features.byop.addon.viewmodel.ByopAddOnViewModel_Factory.create(
				byopAddOnUseCaseFactory = ByopAddOnUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<byop.ByopApi>) (Provider) byopRepositoryFactory, nativeLibProvider));
		// Same repository and native library as the add-on use case, in a separate use case
		// factory.
		this.byopAddOnDetailViewModelFactory = com.dortedex.net.features.byop.addondetail.viewmodel.ByopAddOnDetailViewModel_Factory.create(
				byopAddOnDetailUseCaseFactory = ByopAddOnDetailUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<byop.ByopApi>) (Provider) byopRepositoryFactory, nativeLibProvider));
		// byopCustomUseCaseFactory is assigned here at the end of the first pass and read by
		// ByopEditViewModel_Factory as the first step of the second pass.
		this.byopCustomViewModelFactory = com.dortedex.net.features.byop.custom.viewModels.ByopCustomViewModel_Factory.create(
				byopCustomUseCaseFactory = ByopCustomUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<byop.ByopApi>) (Provider) byopRepositoryFactory, nativeLibProvider));
	}

	/**
	 * MainFragment's injector sits in app.nav.directions and names its helper member
	 * injectSharedPref; it receives the factory first and the helper second.
	 */
	@CanIgnoreReturnValue
	private MainFragment injectMainFragmentMembers(MainFragment instance) {
		app.nav.directions.MainFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
		app.nav.directions.MainFragmentMembersInjector.injectSharedPref(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only; the LifestyleEntertainmentViewModel provider in the map reads
	 * lifestyleUseCaseFactory, the use case provider the lifestyle dashboard also uses.
	 */
	@CanIgnoreReturnValue
	private VoucherEntertainmentFragments injectVoucherEntertainmentFragmentsMembers(VoucherEntertainmentFragments instance) {
		com.dortedex.net.features.lifestyle.entertainment.presentation.ui.fragments.VoucherEntertainmentFragments_MembersInjector.injectViewModelFactory(
				instance, viewModelFactory());
		return instance;
	}

	// Second half of the provider graph.
	private void initSecondBindings(Builder builder) {
		// ByopEditViewModel_Factory takes no preferences helper, unlike most view model factories
		// here, and its one argument is the custom use case shared with
		// ByopCustomViewModel_Factory.
		this.byopEditViewModelFactory = com.dortedex.net.features.byop.edit.viewModels.ByopEditViewModel_Factory.create(byopCustomUseCaseFactory);
		// Memoized NotificationApi provider; NotificationRepositoryFactory on the next step
		// receives it.
		this.notificationApiProvider = dagger.internal.DoubleCheck.provider(NotificationApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository: module, API services, notification API and preferences helper.
		this.notificationRepositoryFactory = NotificationRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, notificationApiProvider, preferencesHelperProvider);
		// notificationUseCaseFactory is assigned inline from the repository, cast to
		// notificationrepository.NotificationRepository, and nativeLibProvider.
		this.notificationViewModelFactory = com.dortedex.net.features.notification.viewmodel.NotificationViewModel_Factory.create(
				notificationUseCaseFactory = NotificationUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<notificationrepository.NotificationRepository>) (Provider) notificationRepositoryFactory, nativeLibProvider));
		// IouViewModel_Factory takes only iouUseCaseFactory from the first pass, with no
		// preferences helper.
		this.iouViewModelFactory = com.dortedex.net.features.iou.viewmodels.IouViewModel_Factory.create(iouUseCaseFactory);
		// Memoized provider typed Provider<zenvavik.ZenvaVikUrls>, held in
		// entertainmentApiProvider and consumed by EntertainmentRepositoryFactory on the next
		// step.
		this.entertainmentApiProvider = dagger.internal.DoubleCheck.provider(EntertainmentApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on entertainmentApiProvider.
		this.entertainmentRepositoryFactory = EntertainmentRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, entertainmentApiProvider, preferencesHelperProvider);
		// The repository is cast to Provider<repository.GameTokenRepository> for the use case;
		// entertainmentUseCaseFactory, assigned inline here, is read again by the lifestyle
		// dashboard step further down.
		this.zenvaVikViewModelFactory = com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel_Factory.create(
				entertainmentUseCaseFactory = EntertainmentUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<repository.GameTokenRepository>) (Provider) entertainmentRepositoryFactory, nativeLibProvider), preferencesHelperProvider);
		// Uses the same two use cases as PaymentCrossSellViewModel_Factory from the first pass,
		// read from their fields here.
		this.paymentTokenViewModelFactory = com.dortedex.net.features.payment.viewModels.PaymentTokenViewModel_Factory.create(preferencesHelperProvider,
				crossSellUseCaseFactory, paymentApiUseCaseFactory);
		// Fourth use case factory over byopRepositoryFactory, again with nativeLibProvider and no
		// preferences helper.
		this.byopOthersViewModelFactory = com.dortedex.net.features.byop.others.viewModels.ByopOthersViewModel_Factory.create(
				byopOthersUseCaseFactory = ByopOthersUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<byop.ByopApi>) (Provider) byopRepositoryFactory, nativeLibProvider));
		// Memoized SureprizeApi provider, consumed by SureprizeRepositoryFactory on the next step.
		this.sureprizeApiProvider = dagger.internal.DoubleCheck.provider(SureprizeApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on sureprizeApiProvider.
		this.sureprizeRepositoryFactory = SureprizeRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, sureprizeApiProvider, preferencesHelperProvider);
		// sureprizeUseCaseFactory is assigned inline; PlaygroundDashboardViewModel_Factory reads
		// it a few steps below.
		this.sureprizeViewModelFactory = com.dortedex.net.features.playground.sureprize.viewmodels.SureprizeViewModel_Factory.create(
				sureprizeUseCaseFactory = SureprizeUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<sureprize.SureprizeRepository>) (Provider) sureprizeRepositoryFactory, nativeLibProvider), preferencesHelperProvider);
		// Memoized TopUpSureprizeApi provider for the repository on the next step.
		this.topUpSureprizeApiProvider = dagger.internal.DoubleCheck.provider(TopUpSureprizeApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on topUpSureprizeApiProvider.
		this.topUpSureprizeRepositoryFactory = TopUpSureprizeRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, topUpSureprizeApiProvider, preferencesHelperProvider);
		// topUpSureprizeUseCaseFactory is assigned inline and read again by
		// PlaygroundDashboardViewModel_Factory.
		this.topUpSureprizeViewModelFactory = com.dortedex.net.features.playground.topupsureprize.viewmodels.TopUpSureprizeViewModel_Factory.create(
				topUpSureprizeUseCaseFactory = TopUpSureprizeUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<topupsureprize.TopUpSureprizeRepository>) (Provider) topUpSureprizeRepositoryFactory, nativeLibProvider),
				preferencesHelperProvider);
		// Memoized BonusesApi provider for BonusRepositoryFactory on the next step.
		this.bonusesApiProvider = dagger.internal.DoubleCheck.provider(BonusesApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on bonusesApiProvider.
		this.bonusRepositoryFactory = BonusRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, bonusesApiProvider, preferencesHelperProvider);
		// bonusUseCaseFactory is assigned inline; this view model factory takes no preferences
		// helper, and it is also called directly by three bonus screen injectors.
		this.bonusViewModelFactory = com.dortedex.net.features.playground.bonus.viewmodels.BonusViewModel_Factory.create(
				bonusUseCaseFactory = BonusUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<com.dortedex.net.features.bonus.repository.BonusesRepository>) (Provider) bonusRepositoryFactory, nativeLibProvider));
		// Combines the three use cases assigned just above with lordenixDashboardUseCaseFactory
		// from the first pass. All four must exist before this line.
		this.playgroundDashboardViewModelFactory = com.dortedex.net.features.playground.dashboard.viewModels.PlaygroundDashboardViewModel_Factory.create(
				sureprizeUseCaseFactory, topUpSureprizeUseCaseFactory, bonusUseCaseFactory, lordenixDashboardUseCaseFactory, preferencesHelperProvider);
		// Passed to both the repository and the use case below, which therefore share one memoized
		// ReactivationApi.
		this.reactivationApiProvider = dagger.internal.DoubleCheck.provider(ReactivationApiFactory.create(Builder.getNativeLibModule(builder)));
		// Three-argument repository: module, API services and reactivationApiProvider, with no
		// preferences helper.
		this.reactivationRepositoryFactory = ReactivationRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, reactivationApiProvider);
		// reactivationUseCaseFactory is assigned inline from the repository,
		// reactivationApiProvider and nativeLibProvider.
		this.reactivationViewModelFactory = com.dortedex.net.features.reactivations.viewModels.ReactivationViewModel_Factory.create(
				reactivationUseCaseFactory = ReactivationUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<reactivation.ReactivationRepository>) (Provider) reactivationRepositoryFactory, reactivationApiProvider,
						nativeLibProvider));
		// SettingsViewModel_Factory needs only the preferences helper.
		this.settingsViewModelFactory = SettingsViewModel_Factory.create(preferencesHelperProvider);
		// Memoized HomeApi provider, passed to both HomeRepositoryFactory and HomeUseCaseFactory.
		this.homeApiProvider = dagger.internal.DoubleCheck.provider(HomeApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on homeApiProvider.
		this.homeRepositoryFactory = HomeRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, homeApiProvider, preferencesHelperProvider);
		// The repository is cast to Provider<remote.api.AboutApi> for HomeUseCaseFactory, which
		// also takes nativeLibProvider and homeApiProvider.
		this.homeViewModelFactory = homeviewmodel.HomeViewModel_Factory.create(homeUseCaseFactory = HomeUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<remote.api.AboutApi>) (Provider) homeRepositoryFactory, nativeLibProvider,
				homeApiProvider), preferencesHelperProvider);
		// TalnovikApiServiceFactory is taken from RepositoryModule with apiServicesFactory, while
		// the other API service factories in this class come from ApiModule.
		this.talnovikApiServiceFactory = TalnovikApiServiceFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory);
		// The local feeds TalnovikViewModel_Factory, whose provider two injectors later call
		// directly.
		TalnovikUseCaseFactory talnovikUseCase = this.talnovikUseCaseFactory = TalnovikUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<TalnovikApiService>) (Provider) talnovikApiServiceFactory);
		// Helper first, use case local second.
		this.talnovikViewModelFactory = com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel_Factory.create(preferencesHelperProvider,
				talnovikUseCase);
		// Reads prisaRaUseCaseFactory, assigned in the first pass, so this step depends on that
		// pass having run.
		this.prisaRaViewModelFactory = com.dortedex.net.features.prisaRa.viewmodels.PrisaRaViewModel_Factory.create(
				prisaRaUseCaseFactory, preferencesHelperProvider);
		// FiveGViewModel_Factory needs only the preferences helper.
		this.fiveGViewModelFactory = com.dortedex.net.features.info5G.presenter.viewmodels.FiveGViewModel_Factory.create(preferencesHelperProvider);
		// QuickMenuViewModel_Factory needs only the preferences helper.
		this.quickMenuViewModelFactory = com.dortedex.net.features.quickMenu.viewModels.QuickMenuViewModel_Factory.create(preferencesHelperProvider);
		// Memoized StampApi provider, passed to both the stamp repository and the stamp use case.
		this.stampApiProvider = dagger.internal.DoubleCheck.provider(StampApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on stampApiProvider.
		this.stampRepositoryFactory = StampRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, stampApiProvider, preferencesHelperProvider);
		// stampUseCaseFactory is assigned inline from the repository cast to
		// stamp.StampRepository, nativeLibProvider and stampApiProvider.
		this.stampViewModelFactory = com.dortedex.net.features.playground.stamp.presentation.viewmodels.StampViewModel_Factory.create(
				stampUseCaseFactory = StampUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<stamp.StampRepository>) (Provider) stampRepositoryFactory, nativeLibProvider, stampApiProvider),
				preferencesHelperProvider);
		// Memoized SimReplacementApi provider, passed to both the repository and the use case.
		this.simReplacementApiProvider = dagger.internal.DoubleCheck.provider(SimReplacementApiFactory.create(Builder.getNativeLibModule(builder)));
		// Three-argument repository with no preferences helper.
		this.simReplacementRepositoryFactory = SimReplacementRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, simReplacementApiProvider);
		// The repository is cast to Provider<app.welrenor.WelreNorService> for the use case, which
		// also takes the API and native library providers.
		this.welreNorViewModelFactory = com.dortedex.net.features.simReplacement.presenter.viewmodel.WelreNorViewModel_Factory.create(
				simReplacementUseCaseFactory = SimReplacementUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<app.welrenor.WelreNorService>) (Provider) simReplacementRepositoryFactory, simReplacementApiProvider,
						nativeLibProvider));
		// ApiModule-based service that LifestyleUseCaseFactory wraps directly on the next step.
		this.entertainmentApiServiceFactory = EntertainmentApiServiceFactory.create(Builder.getApiModule(builder));
		// Field and local are one object; the local feeds the dashboard step and the field feeds
		// the entertainment step after it.
		LifestyleUseCaseFactory lifestyleUseCase = this.lifestyleUseCaseFactory = LifestyleUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<EntertainmentApiService>) (Provider) entertainmentApiServiceFactory);
		// Must come after the ZenvaVik step, because entertainmentUseCaseFactory is assigned
		// inline there.
		this.lifestyleDashboardViewModelFactory = com.dortedex.net.features.lifestyle.dashboard.viewModels.LifestyleDashboardViewModel_Factory.create(
				entertainmentUseCaseFactory, lifestyleUseCase, preferencesHelperProvider);
		// Reads lifestyleUseCaseFactory through the field rather than the local.
		this.lifestyleEntertainmentViewModelFactory = com.dortedex.net.features.lifestyle.entertainment.presentation.viewmodels.LifestyleEntertainmentViewModel_Factory
				.create(lifestyleUseCaseFactory, preferencesHelperProvider);
		// Memoized MiniProgramApi provider for the repository on the next step.
		this.miniProgramApiProvider = dagger.internal.DoubleCheck.provider(MiniProgramApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on miniProgramApiProvider.
		this.miniProgramRepositoryFactory = MiniProgramRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, miniProgramApiProvider, preferencesHelperProvider);
		// The local goes straight to MiniProgramViewModel_Factory on the step after.
		MiniProgramUseCaseFactory miniProgramUseCase = this.miniProgramUseCaseFactory = MiniProgramUseCaseFactory.create(
				Builder.getFeatureUseCaseModule(builder), (Provider<MiniProgramRepository>) (Provider) miniProgramRepositoryFactory,
				nativeLibProvider);
		// Helper first, use case local second.
		this.miniProgramViewModelFactory = MiniProgramViewModel_Factory.create(preferencesHelperProvider, miniProgramUseCase);
		// Reuses the lordenix dashboard use case from initFirstBindings.
		this.lordenixDetailViewModelFactory = com.dortedex.net.features.lordenix.detail.viewModels.LordenixDetailViewModel_Factory.create(
				lordenixDashboardUseCaseFactory, preferencesHelperProvider);
		// Memoized GeminiApi provider, passed to both the gemini repository and the gemini use
		// case.
		this.geminiApiProvider = dagger.internal.DoubleCheck.provider(GeminiApiFactory.create(Builder.getNativeLibModule(builder)));
		// Four-argument repository built on geminiApiProvider.
		this.geminiRepositoryFactory = GeminiRepositoryFactory.create(Builder.getRepositoryModule(builder),
				(Provider<AxisnetApiServices>) (Provider) apiServicesFactory, geminiApiProvider, preferencesHelperProvider);
		// geminiUseCaseFactory is assigned inline from the repository, geminiApiProvider and
		// nativeLibProvider; the view model factory takes no preferences helper.
		this.geminiViewModelFactory = com.dortedex.net.features.gemini.presentation.viewmodels.GeminiViewModel_Factory.create(
				geminiUseCaseFactory = GeminiUseCaseFactory.create(Builder.getFeatureUseCaseModule(builder),
						(Provider<gemini.GeminiRepository>) (Provider) geminiRepositoryFactory, geminiApiProvider, nativeLibProvider));
		// Uses MoengageModule and applicationProvider; it is read by three injectors,
		// ZenvaVikSearchActivity, ListZenvaVikActivity and IxlaTroActivity.
		this.moengageHelperProvider = dagger.internal.DoubleCheck.provider(MoengageHelperFactory.create(Builder.getMoengageModule(builder),
				(Provider<Application>) (Provider) applicationProvider));
	}

	/**
	 * Factory-only; among registration screens, this one, RegistrationMethodActivity and
	 * RegistrationServiceActivity get the factory alone, while InputNumberActivity and
	 * PUKRegistrationActivity also get the helper.
	 */
	@CanIgnoreReturnValue
	private ManualVerificationActivity injectManualVerificationActivityMembers(ManualVerificationActivity instance) {
		com.dortedex.net.features.registrations.register.ManualVerificationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only, like the other two subscription activity injectors.
	 */
	@CanIgnoreReturnValue
	private VoucherSubscriptionActivity injectVoucherSubscriptionActivityMembers(VoucherSubscriptionActivity instance) {
		com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.VoucherSubscriptionActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Helper only; the activity gets no view model factory, so this injection never builds the
	 * map.
	 */
	@CanIgnoreReturnValue
	private AboutActivity injectAboutActivityMembers(AboutActivity instance) {
		about.AboutActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper, the same pair as MyPackageFragment, while MyPackageDetailActivity
	 * receives the helper only.
	 */
	@CanIgnoreReturnValue
	private MyBonusPackageFragment injectMyBonusPackageFragmentMembers(MyBonusPackageFragment instance) {
		com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	@CanIgnoreReturnValue
	private GalleMexActivity injectGalleMexActivityMembers(GalleMexActivity instance) {
		// GalleMexActivity receives prefs only.
		com.dortedex.net.features.gallemex.ui.activities.GalleMexActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only, through the injector in app.valnofen; AigoViewModel_Factory in the map was
	 * built from applicationProvider alone.
	 */
	@CanIgnoreReturnValue
	private AigoActivity injectAigoActivityMembers(AigoActivity instance) {
		app.valnofen.AigoActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Helper only; no view model factory is set.
	 */
	@CanIgnoreReturnValue
	private MyPackageDetailActivity injectMyPackageDetailActivityMembers(MyPackageDetailActivity instance) {
		com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory; LordenixBonusFragment, LordenixProfileDashboardFragment and
	 * LordenixVoucherFragment are all injected in this order.
	 */
	@CanIgnoreReturnValue
	private LordenixBonusFragment injectLordenixBonusFragmentMembers(LordenixBonusFragment instance) {
		com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixBonusFragment_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixBonusFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper, matching MyBonusPackageFragment.
	 */
	@CanIgnoreReturnValue
	private MyPackageFragment injectMyPackageFragmentMembers(MyPackageFragment instance) {
		com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper; the LordenixDetailViewModel provider in the map reuses
	 * lordenixDashboardUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private LordenixDetailActivity injectLordenixDetailActivityMembers(LordenixDetailActivity instance) {
		com.dortedex.net.features.lordenix.detail.ui.activities.LordenixDetailActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.lordenix.detail.ui.activities.LordenixDetailActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper; the ProfileViewModel provider in the map uses profileUseCaseFactory.
	 */
	@CanIgnoreReturnValue
	private MyProfileActivity injectMyProfileActivityMembers(MyProfileActivity instance) {
		profile.MyProfileActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		profile.MyProfileActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory, both set on the same instance before it is returned.
	 */
	@CanIgnoreReturnValue
	private LordenixLevelUpSuccessActivity injectLordenixLevelUpSuccessActivityMembers(LordenixLevelUpSuccessActivity instance) {
		com.dortedex.net.features.lordenix.level.ui.activity.LordenixLevelUpSuccessActivity_MembersInjector.injectPrefs(instance,
				preferencesHelperProvider.get());
		com.dortedex.net.features.lordenix.level.ui.activity.LordenixLevelUpSuccessActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Sets the object from bonusViewModelFactory.get() through injectViewModel, then the helper;
	 * it is the same provider field that viewModelMap registers under the bonus view model key.
	 */
	@CanIgnoreReturnValue
	private NestedBonusActivity injectNestedBonusActivityMembers(NestedBonusActivity instance) {
		com.dortedex.net.features.playground.bonus.ui.nested.NestedBonusActivity_MembersInjector.injectViewModel(instance, bonusViewModelFactory.get());
		com.dortedex.net.features.playground.bonus.ui.nested.NestedBonusActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only, while LordenixDetailActivity and LordenixLevelUpSuccessActivity also receive
	 * the helper.
	 */
	@CanIgnoreReturnValue
	private LordenixMembershipActivity injectLordenixMembershipActivityMembers(LordenixMembershipActivity instance) {
		com.dortedex.net.features.lordenix.membership.ui.activities.LordenixMembershipActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the NotificationViewModel provider's use case takes
	 * notificationRepositoryFactory and nativeLibProvider.
	 */
	@CanIgnoreReturnValue
	private NotificationActivity injectNotificationActivityMembers(NotificationActivity instance) {
		com.dortedex.net.features.notification.ui.activity.NotificationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Helper then factory, like the other Lordenix dashboard fragments.
	 */
	@CanIgnoreReturnValue
	private LordenixProfileDashboardFragment injectLordenixProfileDashboardFragmentMembers(LordenixProfileDashboardFragment instance) {
		com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixProfileDashboardFragment_MembersInjector.injectPrefs(instance,
				preferencesHelperProvider.get());
		com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixProfileDashboardFragment_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only, the same shape as the premium and voucher subscription injectors.
	 */
	@CanIgnoreReturnValue
	private OTTSubscriptionActivity injectOTTSubscriptionActivityMembers(OTTSubscriptionActivity instance) {
		com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.OTTSubscriptionActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Helper then factory, like LordenixBonusFragment.
	 */
	@CanIgnoreReturnValue
	private LordenixVoucherFragment injectLordenixVoucherFragmentMembers(LordenixVoucherFragment instance) {
		com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixVoucherFragment_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixVoucherFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper; the helper is the memoized component-wide object.
	 */
	@CanIgnoreReturnValue
	private OrderReceiptActivity injectOrderReceiptActivityMembers(OrderReceiptActivity instance) {
		com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only; AutoRepurchaseViewModel_Factory was given the preferences helper and the auto
	 * repurchase use case local.
	 */
	@CanIgnoreReturnValue
	private AutoRepurchaseActivity injectAutoRepurchaseActivityMembers(AutoRepurchaseActivity instance) {
		com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; both stamp fragments are injected this way, while PGStampActivity also gets
	 * the helper.
	 */
	@CanIgnoreReturnValue
	private PGAxisStampBonusFragment injectPGAxisStampBonusFragmentMembers(PGAxisStampBonusFragment instance) {
		com.dortedex.net.features.playground.stamp.presentation.ui.fragments.PGAxisStampBonusFragment_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the PrisaRaViewModel provider in the map reads prisaRaUseCaseFactory from the
	 * first pass.
	 */
	@CanIgnoreReturnValue
	private PrisaRaActivity injectPrisaRaActivityMembers(PrisaRaActivity instance) {
		com.dortedex.net.features.prisaRa.ui.activities.PrisaRaActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only, like PGAxisStampBonusFragment.
	 */
	@CanIgnoreReturnValue
	private PGAxisStampFragment injectPGAxisStampFragmentMembers(PGAxisStampFragment instance) {
		com.dortedex.net.features.playground.stamp.presentation.ui.fragments.PGAxisStampFragment_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; the map keys BalanceRefundableViewModel_Factory under the RefundViewModel
	 * class.
	 */
	@CanIgnoreReturnValue
	private BalanceRefundableActivity injectBalanceRefundableActivityMembers(BalanceRefundableActivity instance) {
		com.dortedex.net.features.payment.ui.BalanceRefundableActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper; unlike the SuccessClaim, TnC and Nested bonus activities, this one
	 * receives a factory instead of a view model instance.
	 */
	@CanIgnoreReturnValue
	private PGParadeBonusActivity injectPGParadeBonusActivityMembers(PGParadeBonusActivity instance) {
		com.dortedex.net.features.playground.bonus.ui.activities.PGParadeBonusActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.playground.bonus.ui.activities.PGParadeBonusActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * The one injector that reads firebaseHelperProvider and appsFlyerHelperProvider; it sets
	 * those two helpers plus the preferences helper, and no view model factory.
	 */
	@CanIgnoreReturnValue
	private com.dortedex.net.ui.AppFragment injectAppFragmentMembers(com.dortedex.net.ui.AppFragment instance) {
		com.dortedex.net.ui.AppFragment_MembersInjector.injectHelper(instance, firebaseHelperProvider.get());
		com.dortedex.net.ui.AppFragment_MembersInjector.injectHelperAppFly(instance, appsFlyerHelperProvider.get());
		com.dortedex.net.ui.AppFragment_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper, where the stamp fragments get the factory alone.
	 */
	@CanIgnoreReturnValue
	private PGStampActivity injectPGStampActivityMembers(PGStampActivity instance) {
		com.dortedex.net.features.playground.stamp.presentation.ui.activities.PGStampActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.playground.stamp.presentation.ui.activities.PGStampActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory-only, while the talnovik activities receive a TalnovikViewModel object directly.
	 */
	@CanIgnoreReturnValue
	private BaseTokenizationFragment injectBaseTokenizationFragmentMembers(BaseTokenizationFragment instance) {
		com.dortedex.net.features.talnovik.ui.fragments.BaseTokenizationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory then helper; the SureprizeViewModel provider uses sureprizeUseCaseFactory, which the
	 * playground dashboard factory shares.
	 */
	@CanIgnoreReturnValue
	private PGSureprizeActivity injectPGSureprizeActivityMembers(PGSureprizeActivity instance) {
		com.dortedex.net.features.playground.sureprize.ui.activities.PGSureprizeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.playground.sureprize.ui.activities.PGSureprizeActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper only; no view model factory is set.
	 */
	@CanIgnoreReturnValue
	private BiometricStateActivity injectBiometricStateActivityMembers(BiometricStateActivity instance) {
		com.dortedex.net.features.login.ui.activities.BiometricStateActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper; the TopUpSureprizeViewModel provider's use case is also passed to
	 * PlaygroundDashboardViewModel_Factory.
	 */
	@CanIgnoreReturnValue
	private PGTopUpSureprizeActivity injectPGTopUpSureprizeActivityMembers(PGTopUpSureprizeActivity instance) {
		com.dortedex.net.features.playground.topupsureprize.ui.activities.PGTopUpSureprizeActivity_MembersInjector.injectViewModelFactory(instance,
				viewModelFactory());
		com.dortedex.net.features.playground.topupsureprize.ui.activities.PGTopUpSureprizeActivity_MembersInjector.injectPrefs(instance,
				preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Factory then helper; both members come from this component, so the helper matches the one
	 * inside every factory-built view model that took it.
	 */
	@CanIgnoreReturnValue
	private BuyConfirmationActivity injectBuyConfirmationActivityMembers(BuyConfirmationActivity instance) {
		com.dortedex.net.features.payment.ui.BuyConfirmationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		com.dortedex.net.features.payment.ui.BuyConfirmationActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		return instance;
	}

	/**
	 * Helper then factory.
	 */
	@CanIgnoreReturnValue
	private PUKRegistrationActivity injectPUKRegistrationActivityMembers(PUKRegistrationActivity instance) {
		com.dortedex.net.features.registrations.puk.PUKRegistrationActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.registrations.puk.PUKRegistrationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Factory-only; ByopAddOnViewModel_Factory received its use case without a preferences helper.
	 */
	@CanIgnoreReturnValue
	private ByopAddOnActivity injectByopAddOnActivityMembers(ByopAddOnActivity instance) {
		com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Helper then factory; the PackageDetailViewModel provider was built from the
	 * packageDetailUseCase local and the preferences helper.
	 */
	@CanIgnoreReturnValue
	private PackageDetailActivity injectPackageDetailActivityMembers(PackageDetailActivity instance) {
		com.dortedex.net.features.payment.ui.PackageDetailActivity_MembersInjector.injectPrefs(instance, preferencesHelperProvider.get());
		com.dortedex.net.features.payment.ui.PackageDetailActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
		return instance;
	}

	/**
	 * Sets the three helper members on an AppFragment: the firebase and AppsFlyer helper providers
	 * and the preferences helper.
	 */
	@Override
	public void injectAppFragment(com.dortedex.net.ui.AppFragment appFragment) {
		injectAppFragmentMembers(appFragment);
	}

	@Override
	public void injectLordenixBonusFragment(LordenixBonusFragment fragment) {
		injectLordenixBonusFragmentMembers(fragment);
	}

	@Override
	public void injectIxlaTroActivity(IxlaTroActivity activity) {
		injectIxlaTroActivityMembers(activity);
	}

	@Override
	public void injectByopPaketanFragment(ByopPaketanFragment fragment) {
		injectByopPaketanFragmentMembers(fragment);
	}

	@Override
	public void injectLordenixVoucherFragment(LordenixVoucherFragment fragment) {
		injectLordenixVoucherFragmentMembers(fragment);
	}

	@Override
	public void injectPGAxisStampFragment(PGAxisStampFragment fragment) {
		injectPGAxisStampFragmentMembers(fragment);
	}

	@Override
	public void injectCCDCActivity(CCDCActivity activity) {
		injectCCDCActivityMembers(activity);
	}

	@Override
	public void injectSelnovelActivity(SelnovelActivity activity) {
		injectSelnovelActivityMembers(activity);
	}

	@Override
	public void injectRegistrationServiceActivity(RegistrationServiceActivity activity) {
		injectRegistrationServiceActivityMembers(activity);
	}

	/**
	 * The body is empty, so a LiveChatActivity receives nothing from the component.
	 */
	@Override
	public void injectLiveChatActivity(LiveChatActivity activity) {}

	@Override
	public void injectFWBonusActivity(FWBonusActivity activity) {
		injectFWBonusActivityMembers(activity);
	}

	@Override
	public void injectMyProfileActivity(MyProfileActivity activity) {
		injectMyProfileActivityMembers(activity);
	}

	/**
	 * Empty body; an UncaughtHandlerActivity gets no members from this component.
	 */
	@Override
	public void injectUncaughtHandlerActivity(UncaughtHandlerActivity activity) {}

	@Override
	public void injectInputPhoneActivity(InputPhoneActivity activity) {
		injectInputPhoneActivityMembers(activity);
	}

	@Override
	public void injectQuotaDonationMainActivity(QuotaDonationMainActivity activity) {
		injectQuotaDonationMainActivityMembers(activity);
	}

	@Override
	public void injectSimReplacementInputIccidActivity(SimReplacementInputIccidActivity activity) {
		injectSimReplacementInputIccidActivityMembers(activity);
	}

	/**
	 * Forwards to a members method that sets nothing and returns the activity as is.
	 */
	@Override
	public void injectSelnovelWebViewContentActivity(SelnovelWebViewContentActivity activity) {
		injectSelnovelWebViewContentActivityMembers(activity);
	}

	@Override
	public void injectByopPersonaBundleActivity(ByopPersonaBundleActivity activity) {
		injectByopPersonaBundleActivityMembers(activity);
	}

	@Override
	public void injectLordenixDetailActivity(LordenixDetailActivity activity) {
		injectLordenixDetailActivityMembers(activity);
	}

	@Override
	public void injectFavoriteActivity(FavoriteActivity activity) {
		injectFavoriteActivityMembers(activity);
	}

	@Override
	public void injectByopAddOnActivity(ByopAddOnActivity activity) {
		injectByopAddOnActivityMembers(activity);
	}

	@Override
	public void injectAutoRepurchaseActivity(AutoRepurchaseActivity activity) {
		injectAutoRepurchaseActivityMembers(activity);
	}

	@Override
	public void injectIouDenomListActivity(IouDenomListActivity activity) {
		injectIouDenomListActivityMembers(activity);
	}

	@Override
	public void injectSecurityActivity(SecurityActivity activity) {
		injectSecurityActivityMembers(activity);
	}

	@Override
	public void injectPGTopUpSureprizeActivity(PGTopUpSureprizeActivity activity) {
		injectPGTopUpSureprizeActivityMembers(activity);
	}

	@Override
	public void injectPGParadeBonusActivity(PGParadeBonusActivity activity) {
		injectPGParadeBonusActivityMembers(activity);
	}

	@Override
	public void injectLordenixProfileDashboardFragment(LordenixProfileDashboardFragment fragment) {
		injectLordenixProfileDashboardFragmentMembers(fragment);
	}

	@Override
	public void injectBiometricStateActivity(BiometricStateActivity activity) {
		injectBiometricStateActivityMembers(activity);
	}

	@Override
	public void injectMyBonusPackageFragment(MyBonusPackageFragment fragment) {
		injectMyBonusPackageFragmentMembers(fragment);
	}

	@Override
	public void injectStampMissionsActivity(StampMissionsActivity activity) {
		injectStampMissionsActivityMembers(activity);
	}

	@Override
	public void injectBaseTokenizationFragment(BaseTokenizationFragment fragment) {
		injectBaseTokenizationFragmentMembers(fragment);
	}

	@Override
	public void injectAboutActivity(AboutActivity activity) {
		injectAboutActivityMembers(activity);
	}

	@Override
	public void injectQuickMenuActivity(QuickMenuActivity activity) {
		injectQuickMenuActivityMembers(activity);
	}

	@Override
	public void injectTopUpBalanceActivity(TopUpBalanceActivity activity) {
		injectTopUpBalanceActivityMembers(activity);
	}

	@Override
	public void injectProductsFilterResultActivity(ProductsFilterResultActivity activity) {
		injectProductsFilterResultActivityMembers(activity);
	}

	@Override
	public void injectProductsFilterActivity(ProductsFilterActivity activity) {
		injectProductsFilterActivityMembers(activity);
	}

	@Override
	public void injectDetailDonationQuotaActivity(DetailDonationQuotaActivity activity) {
		injectDetailDonationQuotaActivityMembers(activity);
	}

	@Override
	public void injectAigoActivity(AigoActivity activity) {
		injectAigoActivityMembers(activity);
	}

	@Override
	public void injectZenvaVikSearchActivity(ZenvaVikSearchActivity activity) {
		injectZenvaVikSearchActivityMembers(activity);
	}

	@Override
	public void injectGeminiLandingActivity(GeminiLandingActivity activity) {
		injectGeminiLandingActivityMembers(activity);
	}

	@Override
	public void injectLordenixMembershipActivity(LordenixMembershipActivity activity) {
		injectLordenixMembershipActivityMembers(activity);
	}

	@Override
	public void injectIouInfoActivity(IouInfoActivity activity) {
		injectIouInfoActivityMembers(activity);
	}

	@Override
	public void injectTalnovikMainActivity(TalnovikMainActivity activity) {
		injectTalnovikMainActivityMembers(activity);
	}

	@Override
	public void injectTnCBonusActivity(TnCBonusActivity activity) {
		injectTnCBonusActivityMembers(activity);
	}

	@Override
	public void injectGalleMexActivity(GalleMexActivity activity) {
		injectGalleMexActivityMembers(activity);
	}

	@Override
	public void injectManualVerificationActivity(ManualVerificationActivity activity) {
		injectManualVerificationActivityMembers(activity);
	}

	@Override
	public void injectSimReplacementMethodActivity(SimReplacementMethodActivity activity) {
		injectSimReplacementMethodActivityMembers(activity);
	}

	@Override
	public void injectHistoryActivity(HistoryActivity activity) {
		injectHistoryActivityMembers(activity);
	}

	@Override
	public void injectPUKRegistrationActivity(PUKRegistrationActivity activity) {
		injectPUKRegistrationActivityMembers(activity);
	}

	@Override
	public void injectPrisaRaActivity(PrisaRaActivity activity) {
		injectPrisaRaActivityMembers(activity);
	}

	@Override
	public void injectSuccessClaimBonusActivity(SuccessClaimBonusActivity activity) {
		injectSuccessClaimBonusActivityMembers(activity);
	}

	@Override
	public void injectPGAxisStampBonusFragment(PGAxisStampBonusFragment fragment) {
		injectPGAxisStampBonusFragmentMembers(fragment);
	}

	/**
	 * Empty body; PayOnOutletActivity receives no members here.
	 */
	@Override
	public void injectPayOnOutletActivity(PayOnOutletActivity activity) {}

	@Override
	public void injectProductsActivity(ProductsActivity activity) {
		injectProductsActivityMembers(activity);
	}

	/**
	 * Forwards to a members method whose body only returns the activity.
	 */
	@Override
	public void injectGlobalStateActivity(GlobalStateActivity activity) {
		injectGlobalStateActivityMembers(activity);
	}

	@Override
	public void injectInputNumberActivity(InputNumberActivity activity) {
		injectInputNumberActivityMembers(activity);
	}

	@Override
	public void injectPremiumSubscriptionActivity(PremiumSubscriptionActivity activity) {
		injectPremiumSubscriptionActivityMembers(activity);
	}

	@Override
	public void injectSyncPaymentActivity(SyncPaymentActivity activity) {
		injectSyncPaymentActivityMembers(activity);
	}

	@Override
	public void injectNestedBonusActivity(NestedBonusActivity activity) {
		injectNestedBonusActivityMembers(activity);
	}

	@Override
	public void injectByopConfirmationActivity(ByopConfirmationActivity activity) {
		injectByopConfirmationActivityMembers(activity);
	}

	@Override
	public void injectLivenessWebviewActivity(LivenessWebviewActivity activity) {
		injectLivenessWebviewActivityMembers(activity);
	}

	@Override
	public void injectReactivationNikActivity(ReactivationNikActivity activity) {
		injectReactivationNikActivityMembers(activity);
	}

	@Override
	public void injectDeviceSupportActivity(DeviceSupportActivity activity) {
		injectDeviceSupportActivityMembers(activity);
	}

	@Override
	public void injectPlaygroundDashboardFragment(PlaygroundDashboardFragment fragment) {
		injectPlaygroundDashboardFragmentMembers(fragment);
	}

	@Override
	public void injectProductsRecommendedActivity(ProductsRecommendedActivity activity) {
		injectProductsRecommendedActivityMembers(activity);
	}

	@Override
	public void injectRegistrationMethodActivity(RegistrationMethodActivity activity) {
		injectRegistrationMethodActivityMembers(activity);
	}

	@Override
	public void injectBalanceRefundableActivity(BalanceRefundableActivity activity) {
		injectBalanceRefundableActivityMembers(activity);
	}

	/**
	 * Empty body, unlike the other quota donation screens, which receive a view model factory.
	 */
	@Override
	public void injectQuotaDonationReceiptActivity(QuotaDonationReceiptActivity activity) {}

	@Override
	public void injectVoucherEntertainmentFragments(VoucherEntertainmentFragments fragments) {
		injectVoucherEntertainmentFragmentsMembers(fragments);
	}

	@Override
	public void injectProductDashboardFragment(ProductDashboardFragment fragment) {
		injectProductDashboardFragmentMembers(fragment);
	}

	@Override
	public void injectInformation5GActivity(Information5GActivity activity) {
		injectInformation5GActivityMembers(activity);
	}

	@Override
	public void injectNotificationActivity(NotificationActivity activity) {
		injectNotificationActivityMembers(activity);
	}

	@Override
	public void injectByopEntryPointActivity(ByopEntryPointActivity activity) {
		injectByopEntryPointActivityMembers(activity);
	}

	@Override
	public void injectImeiVerificationActivity(ImeiVerificationActivity activity) {
		injectImeiVerificationActivityMembers(activity);
	}

	@Override
	public void injectPGSureprizeActivity(PGSureprizeActivity activity) {
		injectPGSureprizeActivityMembers(activity);
	}

	@Override
	public void injectPaymentConfirmationActivity(PaymentConfirmationActivity activity) {
		injectPaymentConfirmationActivityMembers(activity);
	}

	@Override
	public void injectOrderReceiptActivity(OrderReceiptActivity activity) {
		injectOrderReceiptActivityMembers(activity);
	}

	@Override
	public void injectLordenixLevelUpSuccessActivity(LordenixLevelUpSuccessActivity activity) {
		injectLordenixLevelUpSuccessActivityMembers(activity);
	}

	@Override
	public void injectFWDetailActivity(FWDetailActivity activity) {
		injectFWDetailActivityMembers(activity);
	}

	@Override
	public void injectSimReplacementStepActivity(SimReplacementStepActivity activity) {
		injectSimReplacementStepActivityMembers(activity);
	}

	@Override
	public void injectBuyConfirmationActivity(BuyConfirmationActivity activity) {
		injectBuyConfirmationActivityMembers(activity);
	}

	@Override
	public void injectZenvaVikDetailActivity(ZenvaVikDetailActivity activity) {
		injectZenvaVikDetailActivityMembers(activity);
	}

	@Override
	public void injectFWBonusDetailActivity(FWBonusDetailActivity activity) {
		injectFWBonusDetailActivityMembers(activity);
	}

	/**
	 * Like the webview content override, this forwards to a members method that sets nothing.
	 */
	@Override
	public void injectSelnovelWebViewActivity(SelnovelWebViewActivity activity) {
		injectSelnovelWebViewActivityMembers(activity);
	}

	@Override
	public void injectLifestyleDashboardFragment(LifestyleDashboardFragment fragment) {
		injectLifestyleDashboardFragmentMembers(fragment);
	}

	@Override
	public void injectSimReplacementVerifyNikActivity(SimReplacementVerifyNikActivity activity) {
		injectSimReplacementVerifyNikActivityMembers(activity);
	}

	@Override
	public void injectByopEditActivity(ByopEditActivity activity) {
		injectByopEditActivityMembers(activity);
	}

	@Override
	public void injectByopCustomActivity(ByopCustomActivity activity) {
		injectByopCustomActivityMembers(activity);
	}

	@Override
	public void injectOTTSubscriptionActivity(OTTSubscriptionActivity activity) {
		injectOTTSubscriptionActivityMembers(activity);
	}

	@Override
	public void injectReactivationContactActivity(ReactivationContactActivity activity) {
		injectReactivationContactActivityMembers(activity);
	}

	@Override
	public void injectIouMainActivity(IouMainActivity activity) {
		injectIouMainActivityMembers(activity);
	}

	@Override
	public void injectPGStampActivity(PGStampActivity activity) {
		injectPGStampActivityMembers(activity);
	}

	@Override
	public void injectListZenvaVikActivity(ListZenvaVikActivity activity) {
		injectListZenvaVikActivityMembers(activity);
	}

	@Override
	public void injectSettingsActivity(SettingsActivity activity) {
		injectSettingsActivityMembers(activity);
	}

	@Override
	public void injectByopSatuanFragment(ByopSatuanFragment fragment) {
		injectByopSatuanFragmentMembers(fragment);
	}

	/**
	 * The interface method is named for a home fragment but takes MainFragment and forwards to
	 * injectMainFragmentMembers.
	 */
	@Override
	public void injectHomeFragment(MainFragment fragment) {
		injectMainFragmentMembers(fragment);
	}

	@Override
	public void injectPaymentOTPActivity(PaymentOTPActivity activity) {
		injectPaymentOTPActivityMembers(activity);
	}

	@Override
	public void injectMyPackageDetailActivity(MyPackageDetailActivity activity) {
		injectMyPackageDetailActivityMembers(activity);
	}

	@Override
	public void injectVoucherSubscriptionActivity(VoucherSubscriptionActivity activity) {
		injectVoucherSubscriptionActivityMembers(activity);
	}

	@Override
	public void injectByopAddOnDetailBottomSheet(ByopAddOnDetailBottomSheet sheet) {
		injectByopAddOnDetailBottomSheetMembers(sheet);
	}

	@Override
	public void injectHelpActivity(HelpActivity activity) {
		injectHelpActivityMembers(activity);
	}

	@Override
	public void injectTransferBalanceActivity(TransferBalanceActivity activity) {
		injectTransferBalanceActivityMembers(activity);
	}

	@Override
	public void injectIccidInputActivity(IccidInputActivity activity) {
		injectIccidInputActivityMembers(activity);
	}

	@Override
	public void injectProductConfirmationActivity(ProductConfirmationActivity activity) {
		injectProductConfirmationActivityMembers(activity);
	}

	@Override
	public void injectByopPersonaActivity(ByopPersonaActivity activity) {
		injectByopPersonaActivityMembers(activity);
	}

	@Override
	public void injectMyPackageFragment(MyPackageFragment fragment) {
		injectMyPackageFragmentMembers(fragment);
	}

	@Override
	public void injectDonationOptionsActivity(DonationOptionsActivity activity) {
		injectDonationOptionsActivityMembers(activity);
	}

	@Override
	public void injectPackageDetailActivity(PackageDetailActivity activity) {
		injectPackageDetailActivityMembers(activity);
	}

	@Override
	public void injectPaymentMethodActivity(PaymentMethodActivity activity) {
		injectPaymentMethodActivityMembers(activity);
	}

	/**
	 * Order matters. initSecondBindings reads fields set by initFirstBindings, such as
	 * byopCustomUseCaseFactory, crossSellUseCaseFactory, paymentApiUseCaseFactory and
	 * lordenixDashboardUseCaseFactory. Running it first would pass null into those factories.
	 */
	private AppComponentImpl(Builder builder) {
		// The builder itself, not its modules, is passed; each step pulls its module through the
		// static Builder getters, which return the modules build() has just filled in.
		initFirstBindings(builder);
		// The inject methods read fields without null checks and depend on both passes having
		// finished here.
		initSecondBindings(builder);
	}

	/**
	 * Collects module instances before the component exists. In this Builder, applicationModule is
	 * the one module with a setter; each other module still null at build time is replaced by a
	 * new default instance.
	 */
	public static final class Builder {
		/**
		 * Required; build() throws IllegalStateException while it is still null.
		 */
		private application.ApplicationModule applicationModule;

		private FirebaseModule firebaseModule;

		private AppsFlyerModule appsFlyerModule;

		private AppModule appModule;

		private ApiModule apiModule;

		private RepositoryModule repositoryModule;

		private FeatureUseCaseModule featureUseCaseModule;

		private NativeLibModule nativeLibModule;

		private ServiceModule serviceModule;

		private MoengageModule moengageModule;

		/**
		 * Private, so builder() on the enclosing class is the way to obtain one.
		 */
		private Builder() {}

		/**
		 * The value is passed through Preconditions.checkNotNull before being stored. Returns this so calls can be
		 * chained before build().
		 */
		public Builder applicationModule(application.ApplicationModule applicationModule) {
			// Dagger's Preconditions.checkNotNull throws NullPointerException at this call when
			// given null, rather than letting build() fail later.
			this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
			return this;
		}

		/**
		 * Returns a new component on each call, each with its own memoized providers; the modules
		 * stay in this builder, so two components built from one builder share the same module
		 * objects. Example: builder().applicationModule(m).build() starts with nine module fields
		 * null and fills all nine with defaults before constructing.
		 */
		public ActivityFragmentInjector build() {
			// Checked before any default is created, so a missing application module stops the
			// build at once; the message names the module class by its canonical name.
			if (applicationModule == null) {
				throw new IllegalStateException(application.ApplicationModule.class.getCanonicalName() + " must be set");
			}
			// Each following check fills a module only when it is missing, and these defaults are
			// what both init passes then read.
			if (firebaseModule == null) {
				this.firebaseModule = new FirebaseModule();
			}
			if (appsFlyerModule == null) {
				this.appsFlyerModule = new AppsFlyerModule();
			}
			if (appModule == null) {
				this.appModule = new AppModule();
			}
			if (apiModule == null) {
				this.apiModule = new ApiModule();
			}
			if (repositoryModule == null) {
				this.repositoryModule = new RepositoryModule();
			}
			if (featureUseCaseModule == null) {
				this.featureUseCaseModule = new FeatureUseCaseModule();
			}
			if (nativeLibModule == null) {
				this.nativeLibModule = new NativeLibModule();
			}
			if (serviceModule == null) {
				this.serviceModule = new ServiceModule();
			}
			if (moengageModule == null) {
				this.moengageModule = new MoengageModule();
			}
			// Hands the builder itself to the constructor; the init passes read its module fields
			// through the static getters below.
			return new AppComponentImpl(this);
		}

		/**
		 * Static getters give the enclosing component access to the private module fields; after
		 * build() they return non-null modules. ApiModule is read for the shared API services and
		 * for the service and cross-sell bindings.
		 */
		static ApiModule getApiModule(Builder builder) {
			return builder.apiModule;
		}

		/**
		 * Read once, when the first pass creates applicationProvider.
		 */
		static application.ApplicationModule getApplicationModule(Builder builder) {
			return builder.applicationModule;
		}

		/**
		 * Read once, for the AppsFlyer helper provider.
		 */
		static AppsFlyerModule getAppsFlyerModule(Builder builder) {
			return builder.appsFlyerModule;
		}

		/**
		 * Read once, for the firebase helper provider.
		 */
		static FirebaseModule getFirebaseModule(Builder builder) {
			return builder.firebaseModule;
		}

		/**
		 * Read once, at the end of the second pass, for the moengage helper provider.
		 */
		static MoengageModule getMoengageModule(Builder builder) {
			return builder.moengageModule;
		}

		/**
		 * Read for nativeLibProvider and every native API provider in both passes.
		 */
		static NativeLibModule getNativeLibModule(Builder builder) {
			return builder.nativeLibModule;
		}

		/**
		 * Read once, for the preferences helper provider.
		 */
		static AppModule getAppModule(Builder builder) {
			return builder.appModule;
		}

		/**
		 * Read by most repository steps in both passes, and by the registration service and
		 * talnovik API service steps.
		 */
		static RepositoryModule getRepositoryModule(Builder builder) {
			return builder.repositoryModule;
		}

		/**
		 * Read by each use case step in both passes.
		 */
		static FeatureUseCaseModule getFeatureUseCaseModule(Builder builder) {
			return builder.featureUseCaseModule;
		}

		/**
		 * Read once; the first pass stores the result in the serviceModule field for
		 * viewModelFactory().
		 */
		static ServiceModule getServiceModule(Builder builder) {
			return builder.serviceModule;
		}
	}
}
