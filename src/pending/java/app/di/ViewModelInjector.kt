package app.di

import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.contactUs.viewModel.ContactUsViewModel
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenViewModel
import com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavHiburanViewModel
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.home.viewModel.HomeSectionViewModel
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
import com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModel
import com.dortedex.net.ui.splashLogin.viewModel.SplashViewModel
import com.dortedex.net.ui.splashLogin.viewModel.SplashLoginViewModel
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel
import com.dortedex.net.features.voucher.ui.main.VoucherMainViewModel
import com.dortedex.net.features.digitalVoucher.viewModels.DigitalVoucherViewModel
import com.dortedex.net.features.promo.viewmodels.PromoViewModel
import com.dortedex.net.features.lordenix.general.viewmodels.LordenixGeneralViewModel
import com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModel
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.features.selnovel.viewmodels.SelnovelViewModel

import javax.inject.Singleton

@Singleton
interface ViewModelInjector {

    /**
     * This is named by a package-qualified path without an import, so it resolves to
     * ConfigViewModel in the top-level package config, outside com.dortedex.net.
     */
    fun injectConfigViewModel(viewModel: config.ConfigViewModel)

    fun injectSplashViewModel(viewModel: SplashViewModel)

    fun injectSplashLoginViewModel(viewModel: SplashLoginViewModel)

    fun injectLogoutViewModel(viewModel: LogoutViewModel)

    fun injectForgotMsisdnViewModel(viewModel: ForgotMsisdnViewModel)

    fun injectDisclaimerViewModel(viewModel: DisclaimerViewModel)

    fun injectMainViewModel(viewModel: MainViewModel)

    fun injectHomeSectionViewModel(viewModel: HomeSectionViewModel)

    fun injectEntertainmentViewModel(viewModel: EntertainmentViewModel)

    fun injectPaketDetailViewModel(viewModel: PaketDetailViewModel)

    fun injectCustomWishlishPackageViewModel(viewModel: CustomWishlishPackageViewModel)

    fun injectFavHiburanViewModel(viewModel: FavHiburanViewModel)

    fun injectVoucherMainViewModel(viewModel: VoucherMainViewModel)

    fun injectDigitalVoucherViewModel(viewModel: DigitalVoucherViewModel)

    /**
     * Likewise, shared.SharedViewModel resolves through a top-level package named shared, not
     * through an imported class.
     */
    fun injectSharedViewModel(viewModel: shared.SharedViewModel)

    fun injectContactUsViewModel(viewModel: ContactUsViewModel)

    fun injectMeldeRenViewModel(viewModel: MeldeRenViewModel)

    fun injectLordenixGeneralViewModel(viewModel: LordenixGeneralViewModel)

    fun injectLockUnlockViewModel(viewModel: LockUnlockViewModel)

    fun injectOrderViewModel(viewModel: OrderViewModel)

    fun injectPromoViewModel(viewModel: PromoViewModel)

    fun injectSelnovelViewModel(viewModel: SelnovelViewModel)
}
