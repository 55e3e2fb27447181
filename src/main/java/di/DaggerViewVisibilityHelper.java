/*
 * Implements ViewComponent by filling in the dependencies of each listed screen type, drawing on
 * two graphs that each instance builds once from one AppModule. The constructor wraps the module's
 * application in an ApplicationModule to build AppComponentImpl, then builds DaggerAppComponent
 * from the module itself. Each inject overload does one of two things. It may hand the whole
 * target to a matching AppComponentImpl method. Otherwise it assigns fields directly, taking the
 * view-model factory from AppComponentImpl and the preference and other helpers from
 * DaggerAppComponent. Instances come only from Builder, which refuses to build until an AppModule
 * has been set.
 */
package di;

import app.di.ActivityFragmentInjector;
import app.di.AppComponentImpl;
import application.ApplicationModule;
import dagger.internal.Preconditions;
import module.AppModule;

/**
 * The screens' component. Screens that AppComponentImpl injects go through it; the rest get the
 * same view-model factory and the helpers of the application-wide component.
 */
public final class DaggerViewVisibilityHelper implements ViewComponent {
  /**
   * Graph built from an ApplicationModule around the module's application. It supplies the
   * per-screen inject methods and the view-model factory, and it is created once in the
   * constructor and reused by every inject call.
   */
  private final ActivityFragmentInjector injector;

  /**
   * Second graph, built from the AppModule itself and independent of injector; nothing here links
   * the two. It is read only for direct assignment of prefs and the two helpers given to
   * BaseFragment.
   */
  private final DaggerAppComponent helpers;

  /**
   * Relies on Builder.build having rejected a missing appModule, since both graphs read it.
   * provideApplication is called directly on the module, outside any graph, to seed
   * ApplicationModule. Each new instance builds both graphs afresh, so two ViewComponents from the
   * same Builder do not share them.
   */
  private DaggerViewVisibilityHelper(Builder builder) {
    this.injector = AppComponentImpl.builder()
        .applicationModule(new ApplicationModule(builder.appModule.provideApplication()))
        .build();
    // Given the AppModule itself, not its application as the graph above is.
    this.helpers = DaggerAppComponent.builder().appModule(builder.appModule).build();
  }

  /**
   * Unlike DaggerAppComponent2 there is no create(), so callers must go through this Builder and
   * set an AppModule before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Targets with a dedicated AppComponentImpl method get whatever members that method sets, and
   * this class adds nothing for them.
   */
  @Override
  public void inject(com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity target) {
    injector.injectAutoRepurchaseActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity target) {
    // Fields are assigned directly from package di, which lies outside the target's package, so
    // prefs and viewModelFactory must be public on the target. The two values come from two
    // different graphs.
    target.prefs = helpers.prefs();
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.axistalk.activity.AxisTalkSubmitActivity target) {
    target.prefs = helpers.prefs();
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.axistalk.activity.AxisTalkSubmitSuccessActivity target) {
    target.prefs = helpers.prefs();
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity target) {
    // Only the factory is set, so this screen gets no prefs from this component.
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity target) {
    injector.injectByopAddOnActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.byop.addon.ui.fragment.ByopPaketanFragment target) {
    // Fragments and bottom sheets are passed straight through to their own AppComponentImpl
    // method, just as activities are.
    injector.injectByopPaketanFragment(target);
  }

  @Override
  public void inject(com.dortedex.net.features.byop.addon.ui.fragment.ByopSatuanFragment target) {
    injector.injectByopSatuanFragment(target);
  }

  @Override
  public void inject(com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet target) {
    injector.injectByopAddOnDetailBottomSheet(target);
  }

  @Override
  public void inject(com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity target) {
    injector.injectByopEditActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity target) {
    injector.injectByopPersonaActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaBundleActivity target) {
    injector.injectByopPersonaBundleActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.entertainment.views.fragments.GameEntertainmentFragment target) {
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.history.activity.HistoryActivity target) {
    injector.injectHistoryActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.iou.ui.IouInfoActivity target) {
    injector.injectIouInfoActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment target) {
    target.prefs = helpers.prefs();
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity target) {
    injector.injectMyPackageDetailActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment target) {
    injector.injectMyPackageFragment(target);
  }

  @Override
  public void inject(com.dortedex.net.features.obneria.ui.activities.FWBonusActivity target) {
    injector.injectFWBonusActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity target) {
    injector.injectFWBonusDetailActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity target) {
    injector.injectOrderReceiptActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.BalanceRefundableActivity target) {
    injector.injectBalanceRefundableActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.PackageDetailActivity target) {
    injector.injectPackageDetailActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.PayOnOutletActivity target) {
    injector.injectPayOnOutletActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.PaymentMethodActivity target) {
    injector.injectPaymentMethodActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.PaymentOTPActivity target) {
    injector.injectPaymentOTPActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.SyncPaymentActivity target) {
    injector.injectSyncPaymentActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.products.ui.activities.ProductsActivity target) {
    injector.injectProductsActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity target) {
    injector.injectProductsRecommendedActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment target) {
    injector.injectProductDashboardFragment(target);
  }

  @Override
  public void inject(com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterActivity target) {
    injector.injectProductsFilterActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterResultActivity target) {
    // This result screen is filled by hand, while ProductsFilterActivity above goes through
    // injector, so a change to one path does not carry over to the other.
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity target) {
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity target) {
    injector.injectByopCustomActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.quotaDonation.ui.DetailDonationQuotaActivity target) {
    injector.injectDetailDonationQuotaActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.quotaDonation.ui.DonationOptionsActivity target) {
    injector.injectDonationOptionsActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.quotaDonation.ui.QuotaDonationReceiptActivity target) {
    injector.injectQuotaDonationReceiptActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.registrations.main.RegistrationServiceActivity target) {
    injector.injectRegistrationServiceActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.registrations.prefix.InputNumberActivity target) {
    injector.injectInputNumberActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.registrations.puk.PUKRegistrationActivity target) {
    injector.injectPUKRegistrationActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.registrations.register.ManualVerificationActivity target) {
    injector.injectManualVerificationActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.registrations.registration_method.RegistrationMethodActivity target) {
    injector.injectRegistrationMethodActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity target) {
    injector.injectSelnovelActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.setting.fragments.CareFragment target) {
    // Only prefs is assigned and no factory is requested, so AppComponentImpl is not touched for
    // this target.
    target.prefs = helpers.prefs();
  }

  @Override
  public void inject(com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity target) {
    injector.injectTopUpBalanceActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity target) {
    injector.injectTransferBalanceActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity target) {
    injector.injectZenvaVikDetailActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.payment.fragments.OpenOvoAppFragment target) {
    // A fragment outside the features packages, filled the same way as the view-model-only
    // screens.
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.ui.BaseFragment target) {
    // Unlike the other targets, no view-model factory is set here. The three helpers come from the
    // application-wide graph and go through the generated members injector one at a time. Java
    // picks an overload by the static type at the call site. A fragment passed through a reference
    // typed as BaseFragment therefore gets only these three values, even if a more specific
    // overload exists for its class.
    com.dortedex.net.ui.BaseFragment_MembersInjector.injectFirebaseHelper(target, helpers.firebaseHelper());
    com.dortedex.net.ui.BaseFragment_MembersInjector.injectAppsFlayerHelper(target, helpers.appsFlyerHelper());
    com.dortedex.net.ui.BaseFragment_MembersInjector.injectPrefsBase(target, helpers.prefs());
  }

  @Override
  public void inject(com.dortedex.net.ui.about.AboutActivity target) {
    injector.injectAboutActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.help.HelpActivity target) {
    injector.injectHelpActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.help.ui.LiveChatActivity target) {
    injector.injectLiveChatActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.axisSantai.fragments.AxisSantaiFragment target) {
    // Both fields are set by hand, as for the AxisTalk screens. Leaving either assignment out
    // leaves that field unset on the target unless something else assigns it.
    target.prefs = helpers.prefs();
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.ui.ixlaTro.IxlaTroActivity target) {
    injector.injectIxlaTroActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.aigo.aigoCheck.AigoActivity target) {
    injector.injectAigoActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.myProfile.MyProfileActivity target) {
    injector.injectMyProfileActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity target) {
    injector.injectListZenvaVikActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchActivity target) {
    injector.injectZenvaVikSearchActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.brandporta.activity.BrandPortaOtpActivity target) {
    // Here the preferences helper goes into a field named prefHelper rather than prefs, and
    // renaming either side breaks compilation of this method.
    target.prefHelper = helpers.prefs();
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.favorite.ui.activities.FavoriteActivity target) {
    injector.injectFavoriteActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.ui.homePage.byop.fragments.ByopConfirmationFragment target) {
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment target) {
    injector.injectMyBonusPackageFragment(target);
  }

  @Override
  public void inject(com.dortedex.net.features.setting.fragments.SettingFragment target) {
    target.prefs = helpers.prefs();
  }

  @Override
  public void inject(com.dortedex.net.features.ccdc.ui.CCDCActivity target) {
    injector.injectCCDCActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.PaymentConfirmationActivity target) {
    injector.injectPaymentConfirmationActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.BuyConfirmationActivity target) {
    injector.injectBuyConfirmationActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.payment.ui.ProductConfirmationActivity target) {
    injector.injectProductConfirmationActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity target) {
    injector.injectQuotaDonationMainActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.iou.ui.IouMainActivity target) {
    injector.injectIouMainActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.iou.ui.IouDenomListActivity target) {
    injector.injectIouDenomListActivity(target);
  }

  @Override
  public void inject(com.dortedex.net.features.lordenixDashboard.ui.activities.LordenixRewardsActivity target) {
    // The two writes run in the reverse order from the other screens, but they are independent of
    // each other, so the order has no effect.
    target.viewModelFactory = injector.viewModelFactory();
    target.prefs = helpers.prefs();
  }

  @Override
  public void inject(com.dortedex.net.features.entertainment.ui.control.EntertainmentControlFragment target) {
    // Both entertainment fragments take only the factory from injector.
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikDetailFragment target) {
    target.viewModelFactory = injector.viewModelFactory();
    // Like BrandPortaOtpActivity, this target names its preferences field prefHelper.
    target.prefHelper = helpers.prefs();
  }

  @Override
  public void inject(com.dortedex.net.features.axistalk.activity.AxisTalkLeaderboardActivity target) {
    target.viewModelFactory = injector.viewModelFactory();
  }

  @Override
  public void inject(com.dortedex.net.features.obneria.ui.activities.FWDetailActivity target) {
    injector.injectFWDetailActivity(target);
  }

  /**
   * This class is concrete and implements ViewComponent, so every screen added to that interface
   * needs a matching override here or this class stops compiling.
   */
  @Override
  public void inject(com.dortedex.net.features.notification.ui.activity.NotificationActivity target) {
    injector.injectNotificationActivity(target);
  }

  /**
   * Holds only the AppModule. build may be called more than once, and each call yields a new
   * component with fresh graphs.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here rather than at build. A second call replaces the module set by the first.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ViewComponent build() {
      // Reached only when appModule was never called, since the setter already rejects null. The
      // message then reads "module.AppModule must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The constructor reads appModule from this Builder immediately, so later changes to the
      // Builder do not affect a component already built.
      return new DaggerViewVisibilityHelper(this);
    }
  }
}
