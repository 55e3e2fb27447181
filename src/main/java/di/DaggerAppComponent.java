/*
 * The Builder first settles on an Application, fills in a default AppModule and ApiModule where
 * none were given, and constructs the component. The constructor wraps the API service, the
 * preferences helper and the destination factory in memoizing providers that do their work on
 * first use. Each inject method writes straight into its target's fields, mixing those
 * per-component singletons with values fetched from ApiModule or AppModule on every call. The
 * static instance field ties this class to the static accessors: the first component built fills
 * it, and instance() builds one on demand when nothing has.
 */
package di;

import android.app.Application;

import app.di.factories.SharedPreferencesHelperFactory;
import application.ApplicationModule;
import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.dagger.modules.ApiModule;
import com.dortedex.net.helper.AppsFlyerHelper;
import com.dortedex.net.helper.AxisNetApplication;
import com.dortedex.net.helper.FirebaseHelper;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import module.AppModule;
import navigation.DestinationFactory;
import navigation.DestinationFactoryImpl;

/**
 * The component behind AppComponent, AppComponent2 and Navigator. The first component built
 * (AxisNetApplication's navigator, or the first API service that asks for one) becomes the
 * instance the static AppComponent accessors return; later builders make further components over
 * their own modules. The Retrofit API
 * services and the preferences helper are single per component; the API-service classes are new
 * objects on each injection and fill their own members through instance().
 */
public final class DaggerAppComponent implements AppComponent, AppComponent2, Navigator {
  /**
   * Filled once, by the first build(), under a lock on the class and never cleared afterwards. It
   * is volatile so instance() can read it outside the lock and still see a fully built component.
   */
  private static volatile DaggerAppComponent instance;

  /**
   * Source of the Firebase and AppsFlyer helpers and of the preferences helper. It is never null
   * after build(), which creates one from the resolved Application when none was given.
   */
  private final AppModule appModule;

  /**
   * Supplies the API service and the per-feature services and repositories the inject methods hand
   * out; build() defaults it to a new ApiModule.
   */
  private final ApiModule apiModule;

  /**
   * Holds the Application resolved in build() and returns that same object on every get().
   */
  private final Provider<Application> applicationProvider;

  /**
   * DoubleCheck memoizes, so apiModule.provideApi runs at most once per component, on the first
   * get(). Every target given apiServicesProvider.get() below shares that result.
   */
  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * One SharedPreferencesHelper per component, built lazily from the AppModule and the
   * Application. Every preferences field set by the inject methods comes from here.
   */
  private final Provider<SharedPreferencesHelper> prefsProvider;

  /**
   * One DestinationFactoryImpl per component, made on the first getCompass().
   */
  private final Provider<DestinationFactory> compassProvider;

  /**
   * Reads the Builder's fields, so build() must fill application, appModule and apiModule before
   * calling it.
   */
  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    this.apiModule = builder.apiModule;
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The method reference binds apiModule now but calls provideApi only later. build() guarantees
    // apiModule is non-null by this point.
    this.apiServicesProvider = DoubleCheck.provider((Provider<AxisnetApiServices>) apiModule::provideApi);
    this.prefsProvider = DoubleCheck.provider(SharedPreferencesHelperFactory.create(appModule, applicationProvider));
    this.compassProvider = DoubleCheck.provider((Provider<DestinationFactory>) DestinationFactoryImpl::new);
  }

  /**
   * Returns a fresh Builder on every call; builders are never reused.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds over the running AxisNetApplication with default modules. If no component exists yet,
   * the result also becomes the shared instance.
   */
  public static DaggerAppComponent create() {
    return new Builder().build();
  }

  /**
   * The application-wide component: the first one built, or, when nothing has built one yet, a
   * new one over the running AxisNetApplication.
   */
  static DaggerAppComponent instance() {
    // Reads the volatile field once into a local, so the fast path costs one volatile read and
    // returns what it saw.
    DaggerAppComponent component = instance;
    if (component == null) {
      synchronized (DaggerAppComponent.class) {
        // Checked again under the lock, because another thread may have built and registered a
        // component between the first read and entering here.
        if (instance == null) {
          // The return value is ignored: build() stores the new component in instance while that
          // field is still null. Java locks are re-entrant, so build()'s own lock on the same
          // class does not block here.
          new Builder().build();
        }
        // Read under the lock, so it sees whatever build() registered. Example: two threads call
        // instance() with nothing built; one builds and registers, the other waits, then finds
        // instance set, and both return the same object.
        component = instance;
      }
    }
    return component;
  }

  /**
   * The Application this component was built over; the same object on every call.
   */
  private Application application() {
    return applicationProvider.get();
  }

  /**
   * Package-private, so code in this package can get the component's single preferences helper
   * without an inject method.
   */
  SharedPreferencesHelper prefs() {
    return prefsProvider.get();
  }

  /**
   * Not memoized here; every call goes back to appModule.provideFirebaseHelper.
   */
  FirebaseHelper firebaseHelper() {
    return appModule.provideFirebaseHelper(application());
  }

  /**
   * Likewise not memoized; every call asks the AppModule again.
   */
  AppsFlyerHelper appsFlyerHelper() {
    return appModule.provideAppsFlyerHelper(application());
  }

  /**
   * Returns this component itself, which differs from the shared instance when it was built after
   * another one.
   */
  public AppComponent component() {
    return this;
  }

  @Override
  public AppComponent getApiComponent() {
    // Returns this component; no separate API component exists.
    return this;
  }

  @Override
  public Builder provideFirebaseComponent(AppModule appModule) {
    // The builder starts from the given AppModule and shares this component's ApiModule object.
    // The component built from it has its own providers, so provideApi and the preferences helper
    // run again for it, and it becomes the shared instance only if none exists.
    return builder().appModule(appModule).apiModule(apiModule);
  }

  @Override
  public DestinationFactory getCompass() {
    // Navigator's accessor; returns the same DestinationFactoryImpl on every call to this
    // component.
    return compassProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModel target) {
    // Firebase and AppsFlyer helpers are fetched from the AppModule on each injection, while prefs
    // is the component's one shared helper.
    target.firebaseHelper = appModule.provideFirebaseHelper(application());
    target.appsFlayerHelper = appModule.provideAppsFlyerHelper(application());
    target.prefs = prefsProvider.get();
    // The repository wraps the result of a new provideAuthService call made for this injection.
    target.repository = apiModule.provideAuthRepository(apiModule.provideAuthService());
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.viewModel.AutoLoginViewModel target) {
    // repository and authApiService come from two separate provideAuthService calls, so they hold
    // one service object only if ApiModule returns the same one each time.
    target.repository = apiModule.provideAuthRepository(apiModule.provideAuthService());
    target.authApiService = apiModule.provideAuthService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.componens.OtpLoginApiService target) {
    // Service classes get the component's single AxisnetApiServices. The field's name differs by
    // class (apiServices, apiService, api, axisnetApiServices) and must match the target's own
    // field.
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.componens.AutoLoginApiService target) {
    target.apiService = apiServicesProvider.get();
    // Unlike the shared API service, the OTP service is requested from ApiModule on every
    // injection.
    target.otpApiService = apiModule.provideOtpService();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.componens.OtpApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.componens.AuthApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.componens.ForgotMsisdnApiServices target) {
    target.otpApiService = apiModule.provideOtpService();
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.componens.DisclaimerService target) {
    target.otpApiService = apiModule.provideOtpService();
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.myProfile.components.ProfileApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.myProfile.viewmodel.ProfileViewModel target) {
    // The view model gets a ProfileApiService made here with new, not one from a provider, so each
    // injection makes another service object.
    target.apiServices = new com.dortedex.net.ui.myProfile.components.ProfileApiService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.logout.componens.LogoutApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.notification.components.NotificationApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(highlights.HighlightsApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.buyPackage.viewModel.PackagesViewModel target) {
    target.apiServices = apiModule.providePackageService();
    target.prefs = prefsProvider.get();
    // These five view models are created with the component's Application on every injection, so
    // each PackagesViewModel gets its own set rather than ones other screens hold.
    target.vmEntertainmet = new com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel(application());
    target.vmSuperSureprise = new com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel(application());
    target.vmAigo = new com.dortedex.net.ui.aigo.viewModel.AigoViewModel(application());
    target.vmTogle = new com.dortedex.net.ui.homePage.entertainment.viewModel.ToggleViewModel(application());
    target.vmHistoryTrx = new com.dortedex.net.ui.history.viewModels.HistoryViewModel(application());
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.supersureprize.components.SupersureprizeApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel target) {
    target.prefs = prefsProvider.get();
    // Another service object made with new for each injection, alongside the shared preferences
    // helper.
    target.apiService = new com.dortedex.net.ui.homePage.supersureprize.components.SupersureprizeApiService();
    target.firebaseHelper = appModule.provideFirebaseHelper(application());
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.newProfileSection.viewmodel.ClaimNewProfileViewModel target) {
    target.prefs = prefsProvider.get();
    // ApiModule.profileSection also supplies NewProfileSectionViewModel and LordenixViewModel's
    // repository, each through its own call.
    target.apiService = apiModule.profileSection();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.axisSantai.components.AxisSantaiApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.axisSantai.viewModel.AxisSantaiViewModel target) {
    target.prefs = prefsProvider.get();
    target.api = new com.dortedex.net.ui.homePage.axisSantai.components.AxisSantaiApiService();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices target) {
    target.api = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.home.components.MainApiService target) {
    target.api = apiServicesProvider.get();
    target.otpApiService = apiModule.provideOtpService();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.home.components.LockUnlockApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.home.viewModel.LockUnlockViewModel target) {
    // This is the home.components LockUnlockApiService, not the one in
    // features.lockUnlock.repository.
    target.apiServices = new com.dortedex.net.ui.homePage.home.components.LockUnlockApiService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.sureprize.components.SurepriseApiService target) {
    target.api = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.reload.viewModel.ReloadBalanceViewModel target) {
    // providePackageService also feeds PackagesViewModel, SingleCheckOutViewModel and
    // SureprizeRevampViewModel, with one call per injection.
    target.apiServices = apiModule.providePackageService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.sureprize.viewModel.SurepriseViewModel target) {
    target.prefs = prefsProvider.get();
    // provideOfferMccm is also used by SureprizeRevampViewModel.
    target.apiServices = apiModule.provideOfferMccm();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.entertainment.viewModel.ToggleViewModel target) {
    // ToggleViewModel receives only the preferences helper.
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel target) {
    // The view model gets its service from ApiModule, not the shared API service the service
    // classes receive.
    target.apiServices = apiModule.provideEntertainmentService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel target) {
    target.apiServices = apiModule.provideHistoryNewService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.historyNew.components.HistoryNewApiServices target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.aigo.components.AigoApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.aigo.viewModel.AigoViewModel target) {
    target.apiServices = apiModule.provideAigoService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.highlights.viewModel.HighlightsViewModel target) {
    target.prefs = prefsProvider.get();
    target.apiServices = apiModule.provideHighlightsService();
  }

  @Override
  public void inject(com.dortedex.net.features.selnovel.repository.SelnovelRepository target) {
    // Repositories and feature services share the component's single API service, just like the
    // screen services above.
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository target) {
  }

  @Override
  public void inject(com.dortedex.net.features.mysteryBox.services.MysteryBoxRepository target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.order.services.OrderApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.payment.services.PaymentRepository target) {
  }

  @Override
  public void inject(com.dortedex.net.features.payment.services.XenditRepository target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.payment.services.MelderenRepository target) {
  }

  @Override
  public void inject(com.dortedex.net.features.promo.services.PromoApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.iou.viewmodels.PulsaDaruratViewModel target) {
    target.prefs = prefsProvider.get();
    target.service = new com.dortedex.net.features.iou.service.PulsaDaruratApiService();
  }

  @Override
  public void inject(com.dortedex.net.features.iou.service.PulsaDaruratApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.iou.service.IOURepository target) {
  }

  @Override
  public void inject(com.dortedex.net.features.bonus.repository.BonusesRepository target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.talnovik.services.TalnovikApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.playground.repository.PlaygroundRepository target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.analytics.repository.AnalyticRepository target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository target) {
    target.api = apiServicesProvider.get();
  }

  @Override
  public void injectPaymentApiService(com.dortedex.net.payment.components.PaymentApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void injectSingleCheckOutService(com.dortedex.net.payment.components.SingleCheckOutService target) {
    target.apiService = apiServicesProvider.get();
    target.otpApiService = apiModule.provideOtpService();
  }

  @Override
  public void injectKredivoApiService(com.dortedex.net.payment.components.KredivoApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void injectPaymentXenditApiService(com.dortedex.net.payment.components.PaymentXenditApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void injectAkuLakuApiService(com.dortedex.net.payment.components.AkuLakuApiService target) {
    target.apiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.payment.components.AutoRepurchaseService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.payment.repository.CrossSellRepository target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.payment.viewmodel.XenditViewModel target) {
    // api and repository come from two different ApiModule methods, each called once per
    // injection.
    target.api = apiModule.paymentXendit();
    target.prefs = prefsProvider.get();
    target.repository = apiModule.provideXenditRepositories();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService target) {
    target.apiService = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModel target) {
    // From here on the targets are mostly those declared in AppComponent2. Each pairs the shared
    // preferences helper with services fetched from ApiModule on every injection.
    target.apiService = apiModule.forgotMsisdn();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel target) {
    target.prefs = prefsProvider.get();
    target.apiService = apiModule.provideDisclaimerService();
  }

  @Override
  public void inject(com.dortedex.net.ui.notification.viewModel.NotificationViewModel target) {
    target.apiServices = apiModule.provideNotificationService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.viewModels.HomeViewModel target) {
    // providePaymentService is also used by SingleCheckOutViewModel.
    target.paymentAS = apiModule.providePaymentService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenViewModel target) {
    target.prefs = prefsProvider.get();
    target.api = apiModule.provideMeldeRenApiService();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel target) {
    // Three separate ApiModule services are fetched for this one view model.
    target.apiServices = apiModule.singleCheckOut();
    target.apiPayment = apiModule.providePaymentService();
    target.apiPackage = apiModule.providePackageService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.newProfileSection.viewmodel.NewProfileSectionViewModel target) {
    target.prefs = prefsProvider.get();
    target.apiService = apiModule.profileSection();
  }

  @Override
  public void injectFavHiburan(com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavHiburanViewModel target) {
    target.prefs = prefsProvider.get();
    // customPackage feeds all three favourite view models and both custom-package view models,
    // with one call per injection.
    target.api = apiModule.customPackage();
  }

  @Override
  public void injectFavPackage(com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavPackageViewModel target) {
    target.prefs = prefsProvider.get();
    target.api = apiModule.customPackage();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavByopViewModel target) {
    target.prefs = prefsProvider.get();
    target.api = apiModule.customPackage();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.voucherku.viewModel.VoucherkuViewModel target) {
    target.prefs = prefsProvider.get();
    target.apiServices = apiModule.provideVoucherkuApiServices();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.home.viewModel.MainViewModel target) {
    // MainViewModel uses ApiModule.provideApiService rather than the memoized apiServicesProvider,
    // so it shares the service classes' object only if ApiModule makes it so.
    target.apiServices = apiModule.provideApiService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel target) {
    // OtpViewModel gets no preferences helper, only the auth repository and the two tracking
    // helpers.
    target.repository = apiModule.provideAuthRepository(apiModule.provideAuthService());
    target.firebaseHelper = appModule.provideFirebaseHelper(application());
    target.appsFlayerHelper = appModule.provideAppsFlyerHelper(application());
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel target) {
    target.api = apiModule.customPackage();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModel target) {
    target.api = apiModule.customPackage();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.playground.viewmodels.PlaygroundViewModel target) {
    // PlaygroundViewModel is given the same provideVoucherkuApiServices source as
    // VoucherkuViewModel.
    target.apiServices = apiModule.provideVoucherkuApiServices();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.playground.sureprizeRevamp.viewmodels.SureprizeRevampViewModel target) {
    target.prefs = prefsProvider.get();
    target.apiServices = apiModule.provideOfferMccm();
    target.packagesApiService = apiModule.providePackageService();
  }

  @Override
  public void inject(com.dortedex.net.ui.contactUs.viewModel.ContactUsViewModel target) {
    target.prefs = prefsProvider.get();
    target.apiServices = apiModule.provideContactService();
  }

  @Override
  public void inject(com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModel target) {
    target.apiServices = apiModule.provideLockUnlockService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel target) {
    target.repository = apiModule.profileSection();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.viewmodel.AutoRepurchaseViewModel target) {
    // Both tracking helpers are fetched from the AppModule on each injection, as for
    // OtpLoginViewModel.
    target.firebaseHelper = appModule.provideFirebaseHelper(application());
    target.prefs = prefsProvider.get();
    target.api = apiModule.provideAutoRepurchase();
    target.appsFlayerHelper = appModule.provideAppsFlyerHelper(application());
  }
  @Override
  public void inject(com.dortedex.net.ui.logout.viewModel.LogoutViewModel target) {
    // LogoutViewModel, declared in AppComponent, gets an auth repository built the same way as the
    // login view models.
    target.prefs = prefsProvider.get();
    target.repository = apiModule.provideAuthRepository(apiModule.provideAuthService());
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.newProfileSection.components.ProfileSectionApiService target) {
    target.api = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.entertainment.components.TogleApiService target) {
    // TogleApiService names its field axisnetApiServices; the value is the same shared API
    // service.
    target.axisnetApiServices = apiServicesProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.history.viewModels.HistoryViewModel target) {
    // HistoryViewModel's fields are named historyApiService and sharedPreferencesHelper, unlike
    // the usual apiServices and prefs.
    target.historyApiService = apiModule.provideHistoryService();
    target.sharedPreferencesHelper = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.home.viewModel.SliderYourPackageViewModel target) {
  }

  @Override
  public void inject(com.dortedex.net.payment.viewmodel.AkuLakuViewModel target) {
    // Another view model whose service is made with new on every injection.
    target.api = new com.dortedex.net.payment.components.AkuLakuApiService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.payment.viewmodel.KredivoViewModel target) {
    target.api = new com.dortedex.net.payment.components.KredivoApiService();
    target.prefs = prefsProvider.get();
  }

  @Override
  public void inject(com.dortedex.net.ui.contactUs.componens.ContactApiService target) {
    target.apiService = apiServicesProvider.get();
    // Gets the shared API service plus an OTP service fetched from ApiModule for this injection.
    target.otpApiService = apiModule.provideOtpService();
  }

  /**
   * Each module setter rejects null through Dagger's Preconditions, so a null module fails right
   * at the setter with a NullPointerException rather than inside build().
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    /**
     * Used only in build() to get an Application; the component itself does not keep it.
     */
    private ApplicationModule applicationModule;

    /**
     * Filled by build(), not by any setter, and read by the component's constructor.
     */
    private Application application;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Alias of appModule(..).
     */
    public Builder module(AppModule appModule) {
      return appModule(appModule);
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * The Application comes from the AppModule, else from the ApplicationModule, else from the
     * running AxisNetApplication; without any of them there is nothing to build the helpers from.
     */
    public DaggerAppComponent build() {
      // The AppModule wins when both modules are set. Example:
      // builder().applicationModule(m).build() takes m's Application, then a new AppModule is made
      // from it below.
      if (appModule != null) {
        application = appModule.provideApplication();
      } else if (applicationModule != null) {
        application = applicationModule.provideApplication();
      } else {
        // Fallback to the running application. If this returns null, the check below turns that
        // into an IllegalStateException.
        application = AxisNetApplication.Companion.getInstance();
      }
      if (application == null) {
        // The message names AppModule even when it was the ApplicationModule or the running
        // application that supplied no Application.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        // A default AppModule built over the resolved Application, so the constructor always has
        // one.
        appModule = new AppModule(application);
      }
      if (apiModule == null) {
        // A default ApiModule, so every ApiModule call in the inject methods has a receiver.
        apiModule = new ApiModule();
      }
      // Runs only after the defaults above are set, because the constructor reads these fields.
      DaggerAppComponent component = new DaggerAppComponent(this);
      // Only the first component built is registered; later ones are returned to their caller
      // while instance() keeps returning the first. The lock is the same class lock instance()
      // uses, so two first builds cannot both register.
      synchronized (DaggerAppComponent.class) {
        if (instance == null) {
          instance = component;
        }
      }
      // Returns this build's component, which may not be the shared instance.
      return component;
    }
  }
}
