/*
 * Declares the second inject contract, used mostly by screen view models. The same implementing
 * class serves it as AppComponent, so a component obtained from either interface can fill these
 * targets. Each inject call here fills preferences and the services the view model needs.
 */
package di;

/**
 * The view-model component. Callers build one per view model through builder().appModule(..).
 */
public interface AppComponent2 {

  /**
   * Returns the same kind of builder as AppComponent.builder(). A component built from it is
   * registered as the shared instance only when none exists yet.
   */
  static DaggerAppComponent.Builder builder() {
    return DaggerAppComponent.builder();
  }

  void inject(com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModel target);

  void inject(com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel target);

  void inject(com.dortedex.net.ui.notification.viewModel.NotificationViewModel target);

  void inject(com.dortedex.net.ui.homePage.viewModels.HomeViewModel target);

  void inject(com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenViewModel target);

  void inject(com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel target);

  void inject(com.dortedex.net.ui.homePage.newProfileSection.viewmodel.NewProfileSectionViewModel target);

  /**
   * The favourite-package view models have their own method names rather than inject overloads, so
   * callers must use these names.
   */
  void injectFavHiburan(com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavHiburanViewModel target);

  void injectFavPackage(com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavPackageViewModel target);

  void inject(com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavByopViewModel target);

  void inject(com.dortedex.net.ui.homePage.voucherku.viewModel.VoucherkuViewModel target);

  void inject(com.dortedex.net.ui.homePage.home.viewModel.MainViewModel target);

  void inject(com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel target);

  void inject(com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel target);

  void inject(com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModel target);

  void inject(com.dortedex.net.ui.homePage.playground.viewmodels.PlaygroundViewModel target);

  void inject(com.dortedex.net.ui.homePage.playground.sureprizeRevamp.viewmodels.SureprizeRevampViewModel target);

  void inject(com.dortedex.net.ui.contactUs.viewModel.ContactUsViewModel target);

  void inject(com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModel target);

  void inject(com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel target);

  void inject(com.dortedex.net.viewmodel.AutoRepurchaseViewModel target);
}
