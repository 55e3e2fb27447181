/*
 * Declares inject methods that each take one already-created view model and fill its injected
 * members in place, returning nothing. Nothing here holds state or fixes an order between calls.
 * Each view model only has to go through its method before it reads a member that the call fills.
 */
package app.di

import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.contactUs.viewModel.ContactUsViewModel
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenViewModel
import com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavHiburanViewModel
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
import com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModel
import com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModel
import com.dortedex.net.ui.splashLogin.viewModel.AutoLoginViewModel
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel
import com.dortedex.net.ui.homePage.voucherku.viewModel.VoucherkuViewModel
import com.dortedex.net.features.digitalVoucher.viewModels.DigitalVoucherViewModel
import com.dortedex.net.features.promo.viewmodels.PromoViewModel
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModel
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.features.selnovel.viewmodels.SelnovelViewModel

import javax.inject.Singleton

@Singleton
interface ViewModelInjector {

    /**
     * This is named by a package-qualified path without an import; the history view model takes
     * the prefs and history API service this injection fills.
     */
    fun injectConfigViewModel(viewModel: com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel)

    /**
     * Several method names here differ from their parameter types. This one is named for a splash
     * view model but takes OtpLoginViewModel, and the next takes AutoLoginViewModel, so pick the
     * method by the type held.
     */
    fun injectSplashViewModel(viewModel: OtpLoginViewModel)

    fun injectSplashLoginViewModel(viewModel: AutoLoginViewModel)

    fun injectLogoutViewModel(viewModel: LogoutViewModel)

    fun injectForgotMsisdnViewModel(viewModel: ForgotMsisdnViewModel)

    fun injectDisclaimerViewModel(viewModel: DisclaimerViewModel)

    fun injectMainViewModel(viewModel: MainViewModel)

    /**
     * The name says home section, while the type is OtpViewModel from ui.homePage.home.viewModel,
     * not the OtpLoginViewModel taken above.
     */
    fun injectHomeSectionViewModel(viewModel: OtpViewModel)

    fun injectEntertainmentViewModel(viewModel: EntertainmentViewModel)

    fun injectPaketDetailViewModel(viewModel: PaketDetailViewModel)

    fun injectCustomWishlishPackageViewModel(viewModel: CustomWishlishPackageViewModel)

    fun injectFavHiburanViewModel(viewModel: FavHiburanViewModel)

    /**
     * VoucherkuViewModel goes through a method named for a voucher main view model.
     * DigitalVoucherViewModel, just below, has its own entry.
     */
    fun injectVoucherMainViewModel(viewModel: VoucherkuViewModel)

    fun injectDigitalVoucherViewModel(viewModel: DigitalVoucherViewModel)

    /**
     * Likewise, SharedViewModel is named by its package-qualified path, not through an import.
     */
    fun injectSharedViewModel(viewModel: app.shared.SharedViewModel)

    fun injectContactUsViewModel(viewModel: ContactUsViewModel)

    fun injectMeldeRenViewModel(viewModel: MeldeRenViewModel)

    /**
     * The method is named for a general Lordenix view model, and it takes LordenixViewModel from
     * features.lordenix.viewmodels.
     */
    fun injectLordenixGeneralViewModel(viewModel: LordenixViewModel)

    fun injectLockUnlockViewModel(viewModel: LockUnlockViewModel)

    fun injectOrderViewModel(viewModel: OrderViewModel)

    fun injectPromoViewModel(viewModel: PromoViewModel)

    fun injectSelnovelViewModel(viewModel: SelnovelViewModel)
}
