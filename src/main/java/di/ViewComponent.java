/*
 * Declares one void inject overload per screen type, each taking the instance whose injected
 * members get filled. Java picks the overload by the argument's compile-time type, so a screen
 * must be passed as its own class for its own overload to be chosen. Names are fully qualified
 * with no imports, which keeps same-named classes from different packages apart. The list follows
 * no order, and entries for one feature are scattered through it.
 */
package di;

/**
 * Fills the injected members of the screens (activities and fragments) that ask for it.
 */
public interface ViewComponent {
  /**
   * Each overload returns nothing, so its effect shows only in the members of the instance passed.
   */
  void inject(com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity target);

  void inject(com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity target);

  void inject(com.dortedex.net.features.axistalk.activity.AxisTalkSubmitActivity target);

  void inject(com.dortedex.net.features.axistalk.activity.AxisTalkSubmitSuccessActivity target);

  /**
   * The OTP activity of the same feature is declared far below, so search the whole list before
   * adding a screen, because a second overload with the same parameter type will not compile.
   */
  void inject(com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity target);

  /**
   * The add-on activity, its two fragments and its bottom sheet each get their own overload,
   * because an overload covers only the type it names and not the objects an activity holds.
   */
  void inject(com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity target);

  void inject(com.dortedex.net.features.byop.addon.ui.fragment.ByopPaketanFragment target);

  void inject(com.dortedex.net.features.byop.addon.ui.fragment.ByopSatuanFragment target);

  void inject(com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet target);

  void inject(com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity target);

  void inject(com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity target);

  void inject(com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaBundleActivity target);

  void inject(com.dortedex.net.features.entertainment.views.fragments.GameEntertainmentFragment target);

  void inject(com.dortedex.net.features.history.activity.HistoryActivity target);

  /**
   * Only the info activity sits here. The IOU main and denomination-list activities are declared
   * near the end.
   */
  void inject(com.dortedex.net.features.iou.ui.IouInfoActivity target);

  void inject(com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment target);

  void inject(com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity target);

  void inject(com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment target);

  void inject(com.dortedex.net.features.obneria.ui.activities.FWBonusActivity target);

  void inject(com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity target);

  void inject(com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity target);

  void inject(com.dortedex.net.features.payment.ui.BalanceRefundableActivity target);

  void inject(com.dortedex.net.features.payment.ui.PackageDetailActivity target);

  void inject(com.dortedex.net.features.payment.ui.PayOnOutletActivity target);

  void inject(com.dortedex.net.features.payment.ui.PaymentMethodActivity target);

  void inject(com.dortedex.net.features.payment.ui.PaymentOTPActivity target);

  void inject(com.dortedex.net.features.payment.ui.SyncPaymentActivity target);

  void inject(com.dortedex.net.features.products.ui.activities.ProductsActivity target);

  void inject(com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity target);

  void inject(com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment target);

  void inject(com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterActivity target);

  void inject(com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterResultActivity target);

  /**
   * This confirmation activity differs from the ByopConfirmationFragment further down only by
   * package and suffix, and the qualified names keep both overloads distinct.
   */
  void inject(com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity target);

  void inject(com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity target);

  void inject(com.dortedex.net.features.quotaDonation.ui.DetailDonationQuotaActivity target);

  void inject(com.dortedex.net.features.quotaDonation.ui.DonationOptionsActivity target);

  void inject(com.dortedex.net.features.quotaDonation.ui.QuotaDonationReceiptActivity target);

  void inject(com.dortedex.net.features.registrations.main.RegistrationServiceActivity target);

  void inject(com.dortedex.net.features.registrations.prefix.InputNumberActivity target);

  void inject(com.dortedex.net.features.registrations.puk.PUKRegistrationActivity target);

  void inject(com.dortedex.net.features.registrations.register.ManualVerificationActivity target);

  void inject(com.dortedex.net.features.registrations.registration_method.RegistrationMethodActivity target);

  void inject(com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity target);

  /**
   * CareFragment and the SettingFragment declared later share one package, yet each needs its own
   * overload.
   */
  void inject(com.dortedex.net.features.setting.fragments.CareFragment target);

  void inject(com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity target);

  void inject(com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity target);

  /**
   * The detail activity and the later ZenvaVikDetailFragment are two distinct targets, one in the
   * features package and one in the ui package.
   */
  void inject(com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity target);

  void inject(com.dortedex.net.payment.fragments.OpenOvoAppFragment target);

  /**
   * A fragment passed through a BaseFragment-typed reference lands on this overload whatever its
   * runtime class, even when a more specific overload exists for that class.
   */
  void inject(com.dortedex.net.ui.BaseFragment target);

  void inject(com.dortedex.net.ui.about.AboutActivity target);

  void inject(com.dortedex.net.ui.help.HelpActivity target);

  void inject(com.dortedex.net.ui.help.ui.LiveChatActivity target);

  void inject(com.dortedex.net.ui.homePage.axisSantai.fragments.AxisSantaiFragment target);

  void inject(com.dortedex.net.ui.ixlaTro.IxlaTroActivity target);

  void inject(com.dortedex.net.ui.aigo.aigoCheck.AigoActivity target);

  void inject(com.dortedex.net.ui.myProfile.MyProfileActivity target);

  void inject(com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity target);

  void inject(com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchActivity target);
  void inject(com.dortedex.net.features.brandporta.activity.BrandPortaOtpActivity target);

  void inject(com.dortedex.net.features.favorite.ui.activities.FavoriteActivity target);
  void inject(com.dortedex.net.ui.homePage.byop.fragments.ByopConfirmationFragment target);

  void inject(com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment target);

  void inject(com.dortedex.net.features.setting.fragments.SettingFragment target);

  void inject(com.dortedex.net.features.ccdc.ui.CCDCActivity target);

  /**
   * The payment, buy and product confirmation activities share one package with the earlier
   * payment screens, and each needs its own overload.
   */
  void inject(com.dortedex.net.features.payment.ui.PaymentConfirmationActivity target);

  void inject(com.dortedex.net.features.payment.ui.BuyConfirmationActivity target);

  void inject(com.dortedex.net.features.payment.ui.ProductConfirmationActivity target);

  void inject(com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity target);

  /**
   * Together with the info activity above, this and the denomination-list activity give the IOU
   * feature three separate overloads.
   */
  void inject(com.dortedex.net.features.iou.ui.IouMainActivity target);

  void inject(com.dortedex.net.features.iou.ui.IouDenomListActivity target);

  void inject(com.dortedex.net.features.lordenixDashboard.ui.activities.LordenixRewardsActivity target);

  void inject(com.dortedex.net.features.entertainment.ui.control.EntertainmentControlFragment target);

  void inject(com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikDetailFragment target);

  void inject(com.dortedex.net.features.axistalk.activity.AxisTalkLeaderboardActivity target);

  void inject(com.dortedex.net.features.obneria.ui.activities.FWDetailActivity target);

  /**
   * A new screen needs one more overload with its fully qualified type, and placing it anywhere in
   * the body works the same.
   */
  void inject(com.dortedex.net.features.notification.ui.activity.NotificationActivity target);
}
