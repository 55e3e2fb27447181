/*
 * Gives a single place to hand UI objects to dependency injection. It declares one getter,
 * viewModelFactory, and a long run of inject methods, each taking one already-created object of a
 * specific activity, fragment or bottom-sheet type. Each inject method returns Unit, so its only
 * effect is on the object passed in, whose injected members are filled in place; viewModelFactory
 * instead hands back an object for building view models. No state is shared here and no order
 * between the methods is required. The one order that matters is per object: it must go through
 * its method before it reads any member that the call fills.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixBonusFragment
import com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixProfileDashboardFragment
import com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixVoucherFragment
import com.dortedex.net.features.lordenix.detail.ui.activities.LordenixDetailActivity
import com.dortedex.net.features.lordenix.level.ui.activity.LordenixLevelUpSuccessActivity
import com.dortedex.net.features.lordenix.membership.ui.activities.LordenixMembershipActivity
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity
import com.dortedex.net.features.prisaRa.ui.activities.PrisaRaActivity
import com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity
import com.dortedex.net.features.byop.addon.ui.fragment.ByopPaketanFragment
import com.dortedex.net.features.byop.addon.ui.fragment.ByopSatuanFragment
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet
import com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity
import com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity
import com.dortedex.net.features.byop.others.ui.activities.ByopEntryPointActivity
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaBundleActivity
import com.dortedex.net.features.ccdc.ui.CCDCActivity
import com.dortedex.net.features.favorite.ui.activities.FavoriteActivity
import com.dortedex.net.features.obneria.ui.activities.FWBonusActivity
import com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity
import com.dortedex.net.features.obneria.ui.activities.FWDetailActivity
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.features.gemini.ui.activities.GeminiLandingActivity
import com.dortedex.net.features.general.activity.GlobalStateActivity
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.help.ui.LiveChatActivity
import com.dortedex.net.features.history.activity.HistoryActivity
import com.dortedex.net.features.info5G.presenter.activity.DeviceSupportActivity
import com.dortedex.net.features.info5G.presenter.activity.Information5GActivity
import com.dortedex.net.features.iou.ui.IouDenomListActivity
import com.dortedex.net.features.iou.ui.IouInfoActivity
import com.dortedex.net.features.iou.ui.IouMainActivity
import com.dortedex.net.features.lifestyle.dashboard.ui.fragments.LifestyleDashboardFragment
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.OTTSubscriptionActivity
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.PremiumSubscriptionActivity
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.VoucherSubscriptionActivity
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.fragments.VoucherEntertainmentFragments
import com.dortedex.net.features.liveness.activity.LivenessWebviewActivity
import com.dortedex.net.features.login.ui.activities.BiometricStateActivity
import com.dortedex.net.features.login.ui.activities.SecurityActivity
import com.dortedex.net.features.maintenance.ui.UncaughtHandlerActivity
import com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity
import com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment
import com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment
import com.dortedex.net.features.notification.ui.activity.NotificationActivity
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.ui.BalanceRefundableActivity
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.features.payment.ui.PayOnOutletActivity
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.payment.ui.PaymentMethodActivity
import com.dortedex.net.features.payment.ui.PaymentOTPActivity
import com.dortedex.net.features.payment.ui.ProductConfirmationActivity
import com.dortedex.net.features.payment.ui.SyncPaymentActivity
import com.dortedex.net.features.playground.bonus.ui.activities.PGParadeBonusActivity
import com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity
import com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity
import com.dortedex.net.features.bonus.ui.tnc.TnCBonusActivity
import com.dortedex.net.features.playground.dashboard.ui.fragments.PlaygroundDashboardFragment
import com.dortedex.net.features.playground.stamp.presentation.ui.activities.PGStampActivity
import com.dortedex.net.features.playground.stamp.presentation.ui.activities.StampMissionsActivity
import com.dortedex.net.features.playground.stamp.presentation.ui.fragments.PGAxisStampBonusFragment
import com.dortedex.net.features.playground.stamp.presentation.ui.fragments.PGAxisStampFragment
import com.dortedex.net.features.playground.sureprize.ui.activities.PGSureprizeActivity
import com.dortedex.net.features.playground.topupsureprize.ui.activities.PGTopUpSureprizeActivity
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment
import com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterActivity
import com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterResultActivity
import com.dortedex.net.features.quickMenu.ui.activities.QuickMenuActivity
import com.dortedex.net.features.quotaDonation.ui.DetailDonationQuotaActivity
import com.dortedex.net.features.quotaDonation.ui.DonationOptionsActivity
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationReceiptActivity
import com.dortedex.net.features.reactivations.ui.activities.IccidInputActivity
import com.dortedex.net.features.reactivations.ui.activities.ImeiVerificationActivity
import com.dortedex.net.features.reactivations.ui.activities.ReactivationContactActivity
import com.dortedex.net.features.reactivations.ui.activities.ReactivationNikActivity
import com.dortedex.net.features.registrations.main.RegistrationServiceActivity
import com.dortedex.net.features.registrations.prefix.InputNumberActivity
import com.dortedex.net.features.registrations.puk.PUKRegistrationActivity
import com.dortedex.net.features.registrations.register.ManualVerificationActivity
import com.dortedex.net.features.registrations.registration_method.RegistrationMethodActivity
import com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity
import com.dortedex.net.features.selnovel.ui.activities.SelnovelWebViewActivity
import com.dortedex.net.features.selnovel.ui.activities.SelnovelWebViewContentActivity
import com.dortedex.net.features.settings.SettingsActivity
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementInputIccidActivity
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementMethodActivity
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementStepActivity
import com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementVerifyNikActivity
import com.dortedex.net.features.talnovik.ui.fragments.BaseTokenizationFragment
import com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity
import com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity
import com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity
import com.dortedex.net.features.gallemex.ui.activities.GalleMexActivity
import com.dortedex.net.ui.AppFragment
import com.dortedex.net.ui.about.AboutActivity
import com.dortedex.net.ui.aigo.aigoCheck.AigoActivity
import com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchActivity
import com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity
import com.dortedex.net.ui.homePage.home.MainFragment
import com.dortedex.net.ui.myProfile.MyProfileActivity
import com.dortedex.net.ui.ixlaTro.IxlaTroActivity

import javax.inject.Singleton

@Singleton
interface ActivityFragmentInjector {

    /**
     * The factory of the view models the injected screens ask for.
     */
    fun viewModelFactory(): ViewModelProvider.Factory

    /**
     * The parameter name fragment does not limit what may be passed; the declared SecurityActivity
     * type does, and the caller keeps its own reference to the same object the call fills.
     */
    fun injectSecurityActivity(fragment: SecurityActivity)

    fun injectBiometricStateActivity(activity: BiometricStateActivity)

    fun injectIxlaTroActivity(activity: IxlaTroActivity)

    fun injectAigoActivity(activity: AigoActivity)

    fun injectAboutActivity(activity: AboutActivity)

    fun injectTransferBalanceActivity(activity: TransferBalanceActivity)

    /**
     * The four SimReplacement screens come from one presenter package but each has its own method,
     * one per type. A new screen in that flow needs a new method here before it can be injected
     * through this interface.
     */
    fun injectSimReplacementMethodActivity(activity: SimReplacementMethodActivity)

    fun injectSimReplacementInputIccidActivity(activity: SimReplacementInputIccidActivity)

    fun injectSimReplacementVerifyNikActivity(activity: SimReplacementVerifyNikActivity)

    fun injectSimReplacementStepActivity(activity: SimReplacementStepActivity)

    fun injectSelnovelActivity(activity: SelnovelActivity)

    /**
     * SelnovelWebViewActivity and SelnovelWebViewContentActivity are separate types, so each
     * needs its own entry even if one extends the other.
     */
    fun injectSelnovelWebViewActivity(activity: SelnovelWebViewActivity)

    fun injectSelnovelWebViewContentActivity(activity: SelnovelWebViewContentActivity)

    /**
     * The four reactivation screens share features.reactivations.ui.activities. Their order in
     * this block carries no meaning, since every method is called on its own.
     */
    fun injectReactivationContactActivity(activity: ReactivationContactActivity)

    fun injectIccidInputActivity(activity: IccidInputActivity)

    fun injectReactivationNikActivity(activity: ReactivationNikActivity)

    fun injectImeiVerificationActivity(activity: ImeiVerificationActivity)

    /**
     * Five registration screens follow, each from its own subpackage of features.registrations
     * (main, registration_method, prefix, puk, register). They share a feature but not a type, so
     * none is filled through another's method.
     */
    fun injectRegistrationServiceActivity(activity: RegistrationServiceActivity)

    fun injectRegistrationMethodActivity(activity: RegistrationMethodActivity)

    fun injectInputNumberActivity(activity: InputNumberActivity)

    fun injectPUKRegistrationActivity(activity: PUKRegistrationActivity)

    fun injectManualVerificationActivity(activity: ManualVerificationActivity)

    fun injectHistoryActivity(activity: HistoryActivity)

    fun injectProductsActivity(activity: ProductsActivity)

    /**
     * Activities and fragments are mixed in this interface, with blocks following the feature
     * packages rather than the UI kind. Search by type when looking for an entry.
     */
    fun injectProductDashboardFragment(fragment: ProductDashboardFragment)

    /**
     * These five screens and the later PackageDetailActivity, SyncPaymentActivity,
     * PayOnOutletActivity and BalanceRefundableActivity entries all come from features.payment.ui.
     * AutoRepurchaseActivity, placed among the later ones, comes from a different package.
     */
    fun injectPaymentMethodActivity(activity: PaymentMethodActivity)

    fun injectPaymentOTPActivity(activity: PaymentOTPActivity)

    fun injectProductConfirmationActivity(activity: ProductConfirmationActivity)

    fun injectPaymentConfirmationActivity(activity: PaymentConfirmationActivity)

    fun injectBuyConfirmationActivity(activity: BuyConfirmationActivity)

    fun injectPrisaRaActivity(activity: PrisaRaActivity)

    fun injectDonationOptionsActivity(activity: DonationOptionsActivity)

    fun injectGalleMexActivity(activity: GalleMexActivity)

    fun injectDeviceSupportActivity(activity: DeviceSupportActivity)

    fun injectInformation5GActivity(activity: Information5GActivity)

    /**
     * LiveChatActivity, from the ui.help.ui package beneath HelpActivity's, has its own entry near
     * the end. Injecting one of the two does nothing to the other object.
     */
    fun injectHelpActivity(activity: HelpActivity)

    fun injectOrderReceiptActivity(activity: OrderReceiptActivity)

    fun injectPackageDetailActivity(activity: PackageDetailActivity)

    fun injectSyncPaymentActivity(activity: SyncPaymentActivity)

    fun injectAutoRepurchaseActivity(activity: AutoRepurchaseActivity)

    fun injectPayOnOutletActivity(activity: PayOnOutletActivity)

    fun injectBalanceRefundableActivity(activity: BalanceRefundableActivity)

    fun injectMyPackageDetailActivity(activity: MyPackageDetailActivity)

    /**
     * Both fragments from myPackageDetail.ui.fragment are passed on their own. A call with
     * MyPackageDetailActivity works on a different object and does not reach these fragment
     * instances.
     */
    fun injectMyPackageFragment(fragment: MyPackageFragment)

    fun injectMyBonusPackageFragment(fragment: MyBonusPackageFragment)

    fun injectVoucherSubscriptionActivity(activity: VoucherSubscriptionActivity)

    fun injectVoucherEntertainmentFragments(fragment: VoucherEntertainmentFragments)

    /**
     * The method name says home while the parameter type is MainFragment from ui.homePage.home.
     * Callers must hold a MainFragment to use it.
     */
    fun injectHomeFragment(fragment: MainFragment)

    /**
     * The parameter is named activity, but the declared type is PlaygroundDashboardFragment, and
     * that is what callers must pass.
     */
    fun injectPlaygroundDashboardFragment(activity: PlaygroundDashboardFragment)

    fun injectLifestyleDashboardFragment(fragment: LifestyleDashboardFragment)

    /**
     * Three Lordenix fragments from the dashboard package come first, then three Lordenix
     * activities from the level, detail and membership packages.
     */
    fun injectLordenixProfileDashboardFragment(fragment: LordenixProfileDashboardFragment)

    fun injectLordenixVoucherFragment(fragment: LordenixVoucherFragment)

    fun injectLordenixBonusFragment(fragment: LordenixBonusFragment)

    fun injectLordenixLevelUpSuccessActivity(activity: LordenixLevelUpSuccessActivity)

    fun injectLordenixDetailActivity(activity: LordenixDetailActivity)

    fun injectLordenixMembershipActivity(activity: LordenixMembershipActivity)

    fun injectSettingsActivity(activity: SettingsActivity)

    fun injectNotificationActivity(activity: NotificationActivity)

    fun injectQuickMenuActivity(activity: QuickMenuActivity)

    fun injectFavoriteActivity(activity: FavoriteActivity)

    fun injectMyProfileActivity(activity: MyProfileActivity)

    fun injectTopUpBalanceActivity(activity: TopUpBalanceActivity)

    fun injectProductsRecommendedActivity(activity: ProductsRecommendedActivity)

    fun injectProductsFilterResultActivity(activity: ProductsFilterResultActivity)

    fun injectProductsFilterActivity(activity: ProductsFilterActivity)

    /**
     * PGStampActivity and the two PGAxisStamp fragments come from the playground stamp
     * presentation package. StampMissionsActivity, from the same package, sits further down after
     * TnCBonusActivity.
     */
    fun injectPGStampActivity(activity: PGStampActivity)

    fun injectPGAxisStampFragment(fragment: PGAxisStampFragment)

    fun injectPGAxisStampBonusFragment(fragment: PGAxisStampBonusFragment)

    fun injectPGSureprizeActivity(activity: PGSureprizeActivity)

    fun injectPGTopUpSureprizeActivity(activity: PGTopUpSureprizeActivity)

    /**
     * PGParadeBonusActivity is from the playground package, while SuccessClaimBonusActivity,
     * NestedBonusActivity and TnCBonusActivity come from features.bonus. The three FW entries
     * between them come from features.obneria.
     */
    fun injectPGParadeBonusActivity(activity: PGParadeBonusActivity)

    fun injectSuccessClaimBonusActivity(activity: SuccessClaimBonusActivity)

    fun injectNestedBonusActivity(activity: NestedBonusActivity)

    fun injectFWBonusActivity(activity: FWBonusActivity)

    fun injectFWDetailActivity(activity: FWDetailActivity)

    fun injectFWBonusDetailActivity(activity: FWBonusDetailActivity)

    fun injectTnCBonusActivity(activity: TnCBonusActivity)

    fun injectStampMissionsActivity(activity: StampMissionsActivity)

    fun injectGeminiLandingActivity(activity: GeminiLandingActivity)

    /**
     * The three Iou screens all sit in features.iou.ui. An IouInfoActivity object gets nothing
     * from a call made with an IouMainActivity.
     */
    fun injectIouMainActivity(activity: IouMainActivity)

    fun injectIouDenomListActivity(activity: IouDenomListActivity)

    fun injectIouInfoActivity(activity: IouInfoActivity)

    fun injectInputPhoneActivity(activity: InputPhoneActivity)

    /**
     * These three share features.quotaDonation.ui with DonationOptionsActivity, whose entry sits
     * much earlier, after PrisaRaActivity.
     */
    fun injectQuotaDonationMainActivity(activity: QuotaDonationMainActivity)

    fun injectQuotaDonationReceiptActivity(activity: QuotaDonationReceiptActivity)

    fun injectDetailDonationQuotaActivity(activity: DetailDonationQuotaActivity)

    fun injectPremiumSubscriptionActivity(activity: PremiumSubscriptionActivity)

    fun injectOTTSubscriptionActivity(activity: OTTSubscriptionActivity)

    fun injectTalnovikMainActivity(activity: TalnovikMainActivity)

    /**
     * Kotlin accepts any subtype of BaseTokenizationFragment as the argument here. Which members
     * get filled is decided by whatever implements this method, not by this declaration.
     */
    fun injectBaseTokenizationFragment(fragment: BaseTokenizationFragment)

    fun injectZenvaVikDetailActivity(activity: ZenvaVikDetailActivity)

    fun injectListZenvaVikActivity(activity: ListZenvaVikActivity)

    /**
     * Ten BYOP entries follow, drawn from the custom, addon, addondetail, edit, confirmation,
     * recommendation and others packages under features.byop.
     */
    fun injectByopCustomActivity(activity: ByopCustomActivity)

    fun injectByopPaketanFragment(fragment: ByopPaketanFragment)

    fun injectByopSatuanFragment(fragment: ByopSatuanFragment)

    fun injectByopAddOnActivity(activity: ByopAddOnActivity)

    /**
     * Alongside activities and fragments, this takes a bottom sheet from
     * byop.addondetail.ui.views, passed as one object like the rest.
     */
    fun injectByopAddOnDetailBottomSheet(bottomSheet: ByopAddOnDetailBottomSheet)

    fun injectByopEditActivity(activity: ByopEditActivity)

    fun injectByopConfirmationActivity(activity: ByopConfirmationActivity)

    fun injectByopPersonaActivity(activity: ByopPersonaActivity)

    fun injectByopPersonaBundleActivity(activity: ByopPersonaBundleActivity)

    fun injectByopEntryPointActivity(activity: ByopEntryPointActivity)

    fun injectLivenessWebviewActivity(activity: LivenessWebviewActivity)

    /**
     * ZenvaVikSearchActivity and ListZenvaVikActivity are imported from ui.zenvaVik.fragments,
     * while ZenvaVikDetailActivity comes from features.zenvaVik.ui.activity.
     */
    fun injectZenvaVikSearchActivity(activity: ZenvaVikSearchActivity)

    fun injectUncaughtHandlerActivity(activity: UncaughtHandlerActivity)

    fun injectGlobalStateActivity(activity: GlobalStateActivity)

    fun injectLiveChatActivity(activity: LiveChatActivity)

    fun injectCCDCActivity(activity: CCDCActivity)

    /**
     * AppFragment is imported from com.dortedex.net.ui. A type with no method in this interface
     * cannot be injected through it, so each new screen type needs its own entry.
     */
    fun injectAppFragment(fragment: AppFragment)
}
