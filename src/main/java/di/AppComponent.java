/*
 * Declares the component contract that services, repositories and view models use to receive their
 * dependencies. Callers reach it through the static accessors, then call the inject overload
 * matching their own class, which writes into that object's fields in place. The builder makes
 * further components, and provideFirebaseComponent starts one over another AppModule; the inject
 * methods of AppComponent2 are served by the same implementing class.
 */
package di;

import module.AppModule;

/**
 * The application-wide component. Every API service, repository and view model that injects
 * itself reaches it through one of the static accessors below; all of them return the one
 * application-wide component (see DaggerAppComponent.instance()).
 */
public interface AppComponent {

  /**
   * The first call from any thread builds a component over the running application if none exists
   * yet; every later call returns that same object.
   */
  static AppComponent getInstance() {
    return DaggerAppComponent.instance();
  }

  /**
   * This and the accessors below are aliases of getInstance with identical behaviour.
   */
  static AppComponent instance() {
    return DaggerAppComponent.instance();
  }

  static AppComponent get() {
    return DaggerAppComponent.instance();
  }

  static AppComponent component() {
    return DaggerAppComponent.instance();
  }

  static AppComponent getComponent() {
    return DaggerAppComponent.instance();
  }

  static AppComponent getAppComponent() {
    return DaggerAppComponent.instance();
  }

  /**
   * Returns a new builder each time. Its build() result becomes the shared instance only when no
   * component has been built yet; otherwise it is a separate component with its own memoized
   * services.
   */
  static DaggerAppComponent.Builder builder() {
    return DaggerAppComponent.builder();
  }

  /**
   * Returns the component it is called on, not a different API-only component.
   */
  AppComponent getApiComponent();

  /**
   * A builder for a further component over the given module; the API services and helpers it
   * injects are the same kinds as this component's.
   */
  DaggerAppComponent.Builder provideFirebaseComponent(AppModule appModule);

  /**
   * Each inject overload fills the target's fields directly and must run before the target uses
   * them. Which overload runs is fixed at compile time by the argument's declared type, so it must
   * be the exact class listed.
   */
  void inject(com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModel target);

  void inject(com.dortedex.net.ui.splashLogin.viewModel.AutoLoginViewModel target);

  void inject(com.dortedex.net.ui.splashLogin.componens.OtpLoginApiService target);

  void inject(com.dortedex.net.ui.splashLogin.componens.AutoLoginApiService target);

  void inject(com.dortedex.net.ui.splashLogin.componens.OtpApiService target);

  void inject(com.dortedex.net.ui.splashLogin.componens.AuthApiService target);

  void inject(com.dortedex.net.ui.splashLogin.componens.ForgotMsisdnApiServices target);

  void inject(com.dortedex.net.ui.splashLogin.componens.DisclaimerService target);

  void inject(com.dortedex.net.ui.myProfile.components.ProfileApiService target);

  void inject(com.dortedex.net.ui.myProfile.viewmodel.ProfileViewModel target);

  void inject(com.dortedex.net.ui.logout.componens.LogoutApiService target);

  void inject(com.dortedex.net.ui.notification.components.NotificationApiService target);

  /**
   * This HighlightsApiService lives in the top-level highlights package, unlike
   * HighlightsViewModel further down.
   */
  void inject(highlights.HighlightsApiService target);

  void inject(com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService target);

  void inject(com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService target);

  void inject(com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenApiService target);

  void inject(com.dortedex.net.ui.homePage.buyPackage.viewModel.PackagesViewModel target);

  void inject(com.dortedex.net.ui.homePage.supersureprize.components.SupersureprizeApiService target);

  void inject(com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel target);

  void inject(com.dortedex.net.ui.homePage.newProfileSection.viewmodel.ClaimNewProfileViewModel target);

  void inject(com.dortedex.net.ui.homePage.axisSantai.components.AxisSantaiApiService target);

  void inject(com.dortedex.net.ui.homePage.axisSantai.viewModel.AxisSantaiViewModel target);

  void inject(com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices target);

  void inject(com.dortedex.net.ui.homePage.home.components.MainApiService target);

  /**
   * Two different classes share the name LockUnlockApiService: this one in home.components and
   * another in features.lockUnlock.repository. The package of the argument's type decides which
   * overload runs.
   */
  void inject(com.dortedex.net.ui.homePage.home.components.LockUnlockApiService target);

  /**
   * The LockUnlockViewModel in features.lockUnlock.viewModels is a separate class, declared in
   * AppComponent2.
   */
  void inject(com.dortedex.net.ui.homePage.home.viewModel.LockUnlockViewModel target);

  void inject(com.dortedex.net.ui.homePage.sureprize.components.SurepriseApiService target);

  void inject(com.dortedex.net.ui.homePage.reload.viewModel.ReloadBalanceViewModel target);

  void inject(com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService target);

  void inject(com.dortedex.net.ui.homePage.sureprize.viewModel.SurepriseViewModel target);

  void inject(com.dortedex.net.ui.homePage.entertainment.viewModel.ToggleViewModel target);

  void inject(com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel target);

  void inject(com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel target);

  void inject(com.dortedex.net.ui.historyNew.components.HistoryNewApiServices target);

  void inject(com.dortedex.net.ui.aigo.components.AigoApiService target);

  void inject(com.dortedex.net.ui.aigo.viewModel.AigoViewModel target);

  void inject(com.dortedex.net.ui.highlights.viewModel.HighlightsViewModel target);

  /**
   * Repositories and feature services from here on are filled the same way as the services above.
   */
  void inject(com.dortedex.net.features.selnovel.repository.SelnovelRepository target);

  void inject(com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository target);

  void inject(com.dortedex.net.features.mysteryBox.services.MysteryBoxRepository target);

  void inject(com.dortedex.net.features.order.services.OrderApiService target);

  void inject(com.dortedex.net.features.payment.services.PaymentRepository target);

  void inject(com.dortedex.net.features.payment.services.XenditRepository target);

  void inject(com.dortedex.net.features.payment.services.MelderenRepository target);

  void inject(com.dortedex.net.features.promo.services.PromoApiService target);

  void inject(com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository target);

  void inject(com.dortedex.net.features.iou.viewmodels.PulsaDaruratViewModel target);

  void inject(com.dortedex.net.features.iou.service.PulsaDaruratApiService target);

  void inject(com.dortedex.net.features.iou.service.IOURepository target);

  void inject(com.dortedex.net.features.bonus.repository.BonusesRepository target);

  void inject(com.dortedex.net.features.talnovik.services.TalnovikApiService target);

  void inject(com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService target);

  void inject(com.dortedex.net.features.playground.repository.PlaygroundRepository target);

  void inject(com.dortedex.net.features.analytics.repository.AnalyticRepository target);

  void inject(com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository target);

  /**
   * These payment services have their own method names rather than inject overloads, so callers
   * must use these exact names.
   */
  void injectPaymentApiService(com.dortedex.net.payment.components.PaymentApiService target);

  void injectSingleCheckOutService(com.dortedex.net.payment.components.SingleCheckOutService target);

  void injectKredivoApiService(com.dortedex.net.payment.components.KredivoApiService target);

  void injectPaymentXenditApiService(com.dortedex.net.payment.components.PaymentXenditApiService target);

  void injectAkuLakuApiService(com.dortedex.net.payment.components.AkuLakuApiService target);

  void inject(com.dortedex.net.payment.components.AutoRepurchaseService target);

  void inject(com.dortedex.net.payment.repository.CrossSellRepository target);

  void inject(com.dortedex.net.payment.viewmodel.XenditViewModel target);

  void inject(com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService target);
  /**
   * LogoutViewModel is filled with the shared preferences helper and an auth repository.
   */
  void inject(com.dortedex.net.ui.logout.viewModel.LogoutViewModel target);

  void inject(com.dortedex.net.ui.homePage.newProfileSection.components.ProfileSectionApiService target);

  void inject(com.dortedex.net.ui.homePage.entertainment.components.TogleApiService target);

  void inject(com.dortedex.net.ui.history.viewModels.HistoryViewModel target);

  void inject(com.dortedex.net.ui.homePage.home.viewModel.SliderYourPackageViewModel target);

  void inject(com.dortedex.net.payment.viewmodel.AkuLakuViewModel target);

  void inject(com.dortedex.net.payment.viewmodel.KredivoViewModel target);

  /**
   * ContactApiService receives both the shared API service and an OTP service.
   */
  void inject(com.dortedex.net.ui.contactUs.componens.ContactApiService target);

}
