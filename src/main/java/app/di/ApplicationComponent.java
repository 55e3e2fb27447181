/*
 * Wires dependencies into the app's view models by hand, in Dagger style. A Builder collects
 * modules and fills in defaults for all but the application module, then hands itself to the
 * private constructor. The constructor's init creates the shared helper providers and keeps the
 * ApiModule. Each public inject method passes an already-constructed view model to a private
 * method, which sets its fields through that view model's Injector class. Preferences, Firebase
 * and AppsFlyer helpers come from cached providers and are shared across injections, while API
 * services and repositories are requested from their factories with the ApiModule on every
 * injection.
 */
package app.di;

import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenViewModelInjector;

import android.app.Application;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel;
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModelInjector;
import com.dortedex.net.features.digitalVoucher.viewModels.DigitalVoucherViewModel;
import com.dortedex.net.features.digitalVoucher.viewModels.DigitalVoucherViewModelInjector;
import com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModel;
import com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModelInjector;
import com.dortedex.net.features.order.viewModels.OrderViewModel;
import com.dortedex.net.features.order.viewModels.OrderViewModelInjector;
import com.dortedex.net.features.promo.viewmodels.PromoViewModel;
import com.dortedex.net.features.promo.viewmodels.PromoViewModelInjector;
import com.dortedex.net.features.selnovel.viewmodels.SelnovelViewModel;
import com.dortedex.net.features.selnovel.viewmodels.SelnovelViewModelInjector;
import com.dortedex.net.ui.homePage.voucherku.viewModel.VoucherkuViewModel;
import com.dortedex.net.ui.homePage.voucherku.viewModel.VoucherkuViewModelInjector;
import com.dortedex.net.helper.FirebaseHelper;
import com.dortedex.net.helper.AppsFlyerHelper;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel;
import com.dortedex.net.payment.viewmodel.PaketDetailViewModelInjector;
import com.dortedex.net.ui.contactUs.viewModel.ContactUsViewModel;
import com.dortedex.net.ui.contactUs.viewModel.ContactUsViewModelInjector;
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenViewModel;
import com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModel;
import com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModelInjector;
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel;
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModelInjector;
import com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavHiburanViewModel;
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel;
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModelInjector;
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel;
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModelInjector;
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel;
import com.dortedex.net.ui.logout.viewModel.LogoutViewModelInjector;
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel;
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModelInjector;
import com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModel;
import com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModelInjector;
import com.dortedex.net.ui.splashLogin.viewModel.AutoLoginViewModel;
import com.dortedex.net.ui.splashLogin.viewModel.AutoLoginViewModelInjector;
import com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModel;
import com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModelInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.di.factories.AigoApiServiceFactory;
import app.di.factories.ApiServiceFactory;
import app.di.factories.AnalyticRepositoryFactory;
import module.AppModule;
import app.di.factories.AppsFlyerHelperFactory;
import app.di.factories.AppsFlyerModule;
import app.di.factories.AuthApiServiceFactory;
import app.di.factories.AuthRepositoryFactory;
import app.di.factories.ContactApiServiceFactory;
import app.di.factories.CrossSellRepositoryFactory;
import app.di.factories.DigitalVoucherRepositoryFactory;
import app.di.factories.DisclaimerServiceFactory;
import app.di.factories.EntertainmentApiServiceFactory;
import app.di.factories.FirebaseHelperFactory;
import app.di.factories.FirebaseModule;
import app.di.factories.ForgotMsisdnApiServicesFactory;
import app.di.factories.HistoryApiServiceFactory;
import app.di.factories.LockUnlockApiServiceFactory;
import app.di.factories.MainApiServiceFactory;
import app.di.factories.OrderApiServiceFactory;
import app.di.factories.PackagesApiServiceFactory;
import app.di.factories.MeldeRenApiServiceFactory;
import app.di.factories.PaymentApiServiceFactory;
import app.di.factories.ProfileSectionRepositoryFactory;
import app.di.factories.PromoApiServiceFactory;
import app.di.factories.SelnovelRepositoryFactory;
import app.di.factories.SharedPreferencesHelperFactory;
import app.di.factories.VoucherkuApiServicesFactory;

import application.ApplicationModuleFactory;
import application.ApplicationModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.shared.SharedViewModel;
import com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel;
import com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModelInjector;

import auth.AuthRepository;

import com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavHiburanViewModelInjector;

/**
 * Callers construct each view model themselves and pass it in, so this class never creates view
 * models and only fills their dependencies. The fields below are set once in init and not
 * reassigned afterwards.
 */
public final class ApplicationComponent implements ViewModelInjector {
    /**
     * Source for every API service and repository factory call below. It stays null until init
     * copies it from the builder, so no injection may run before construction finishes.
     */
    private ApiModule apiModule;
    private Provider<FirebaseHelper> firebaseHelperProvider;
    /**
     * Kept as a field so the Firebase and AppsFlyer factories receive the same application
     * provider object the preferences factory got.
     */
    private ApplicationModuleFactory applicationProvider;
    private Provider<AppsFlyerHelper> appsFlyerHelperProvider;
    /**
     * Wrapped in DoubleCheck in init, so the first get() builds the helper and later calls on this
     * component return that same object. For example, injecting MainViewModel and then
     * PromoViewModel gives both one shared SharedPreferencesHelper.
     */
    private Provider<SharedPreferencesHelper> prefsProvider;

    /**
     * Only the application module can be supplied from outside. The other four modules have no
     * setter here, so build always fills them with fresh defaults.
     */
    public static final class Builder {
        private ApplicationModule module;
        private AppModule sessionModule;
        private FirebaseModule firebaseModule;
        private ApiModule apiModule;
        private AppsFlyerModule serviceModule;

        private Builder() {
        }

        /**
         * Rejects null immediately through Preconditions.checkNotNull, which throws
         * NullPointerException, so a null module fails at the call site rather than later in
         * build.
         */
        public Builder setModule(ApplicationModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException when setModule was never called, because the application
         * provider that all three helpers depend on cannot be made without it. Defaults are stored
         * back into the builder, so a second build call reuses the same default module objects.
         */
        public ViewModelInjector build() {
            if (this.module == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // Each default feeds one factory in init: AppModule goes to the preferences helper,
            // ApiModule to all services and repositories, FirebaseModule to the Firebase helper
            // and AppsFlyerModule to the AppsFlyer helper.
            if (this.sessionModule == null) {
                this.sessionModule = new AppModule();
            }
            if (this.apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (this.firebaseModule == null) {
                this.firebaseModule = new FirebaseModule();
            }
            if (this.serviceModule == null) {
                this.serviceModule = new AppsFlyerModule();
            }
            return new ApplicationComponent(this);
        }

        /**
         * These static accessors let init read the builder's fields; applyConstraints returns the
         * AppsFlyer module and addSegments returns the Firebase module.
         */
        static ApplicationModule getModule(Builder component) {
            return component.module;
        }

        static AppsFlyerModule applyConstraints(Builder component) {
            return component.serviceModule;
        }

        static FirebaseModule addSegments(Builder component) {
            return component.firebaseModule;
        }

        static ApiModule getApiModule(Builder component) {
            return component.apiModule;
        }

        static AppModule getAppModule(Builder component) {
            return component.sessionModule;
        }
    }

    /**
     * Calls the auth repository factory anew on each use, passing an auth service also requested
     * fresh from its factory. Unlike the helpers, nothing here caches the result, so every view
     * model that needs a repository triggers its own factory calls.
     */
    private AuthRepository provideNetworkRepository() {
        return AuthRepositoryFactory.proxyProvideAuthRepository(this.apiModule,
                AuthApiServiceFactory.proxyProvideAuthService(this.apiModule));
    }

    /**
     * Order matters here. The application factory is created first because all three helper
     * factories take it, and apiModule is copied in before any injection can read it. Each helper
     * is wrapped in DoubleCheck, so its factory runs at most once per component.
     */
    private void init(Builder component) {
        // The wrapped application module is both stored as a field and passed directly to the
        // preferences factory.
        ApplicationModuleFactory applicationModule = ApplicationModuleFactory.create(Builder.getModule(component));
        this.applicationProvider = applicationModule;
        // The application factory is handed to the helper factories as a plain Provider<Application>.
        this.prefsProvider = DoubleCheck.provider(SharedPreferencesHelperFactory.create(Builder.getAppModule(component),
                (Provider<Application>) (Provider) applicationModule));
        // The builder has already put a default ApiModule in place, so this field is non-null once
        // build returns.
        this.apiModule = Builder.getApiModule(component);
        this.firebaseHelperProvider = DoubleCheck.provider(FirebaseHelperFactory.create(
                Builder.addSegments(component), (Provider<Application>) (Provider) this.applicationProvider));
        this.appsFlyerHelperProvider = DoubleCheck.provider(AppsFlyerHelperFactory.create(
                Builder.applyConstraints(component), (Provider<Application>) (Provider) this.applicationProvider));
    }

    @CanIgnoreReturnValue
    private OtpLoginViewModel splashViewModel(OtpLoginViewModel instance) {
        // The repository is built per call, while the three helpers come from the cached providers
        // and are the same objects other view models receive.
        OtpLoginViewModelInjector.injectRepository(instance, provideNetworkRepository());
        OtpLoginViewModelInjector.injectAppsFlayerHelper(instance, this.appsFlyerHelperProvider.get());
        OtpLoginViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        OtpLoginViewModelInjector.injectFirebaseHelper(instance, this.firebaseHelperProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private HistoryNewViewModel injectStateView(HistoryNewViewModel instance) {
        HistoryNewViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        HistoryNewViewModelInjector.injectApiServices(instance, HistoryApiServiceFactory.provideHistoryNewServiceNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private OtpViewModel homeSectionViewModel(OtpViewModel instance) {
        // Gets the same kind of repository and the same Firebase and AppsFlyer helpers as
        // OtpLoginViewModel, but no preferences helper.
        OtpViewModelInjector.injectRepository(instance, provideNetworkRepository());
        OtpViewModelInjector.injectFirebaseHelper(instance, this.firebaseHelperProvider.get());
        OtpViewModelInjector.injectAppsFlayerHelper(instance, this.appsFlyerHelperProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private EntertainmentViewModel entertainmentViewModel(EntertainmentViewModel instance) {
        EntertainmentViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        // The entertainment service is requested here and again, separately, for
        // PaketDetailViewModel; these are two independent factory calls.
        EntertainmentViewModelInjector.injectApiServices(instance, EntertainmentApiServiceFactory.provideEntertainmentServiceNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private DisclaimerViewModel disclaimerViewModel(DisclaimerViewModel instance) {
        DisclaimerViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        DisclaimerViewModelInjector.injectApiService(instance, DisclaimerServiceFactory.provideDisclaimerServiceNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private DigitalVoucherViewModel digi(DigitalVoucherViewModel instance) {
        DigitalVoucherViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        // This view model receives a repository from its factory rather than a raw API service.
        DigitalVoucherViewModelInjector.injectRepository(instance, DigitalVoucherRepositoryFactory.proxyProvideDigitalVoucherRepository(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private LockUnlockViewModel lockUnlockViewModel(LockUnlockViewModel instance) {
        LockUnlockViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        LockUnlockViewModelInjector.injectApiServices(instance, LockUnlockApiServiceFactory.provideLockUnlockServiceNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private AutoLoginViewModel splashLoginViewModel(AutoLoginViewModel instance) {
        AutoLoginViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        AutoLoginViewModelInjector.injectRepository(instance, provideNetworkRepository());
        // The auth service is requested twice for this view model: once inside
        // provideNetworkRepository to build the repository, and once here for direct injection.
        // The two results come from separate factory calls.
        AutoLoginViewModelInjector.injectAuthApiService(instance, AuthApiServiceFactory.proxyProvideAuthService(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private FavHiburanViewModel favHiburanViewModel(FavHiburanViewModel instance) {
        FavHiburanViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        // Uses the same general API factory as CustomWishlishPackageViewModel.
        FavHiburanViewModelInjector.injectApi(instance, ApiServiceFactory.proxyProvideApi(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private ForgotMsisdnViewModel forgotMsisdnViewModel(ForgotMsisdnViewModel instance) {
        ForgotMsisdnViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        ForgotMsisdnViewModelInjector.injectApiService(instance, ForgotMsisdnApiServicesFactory.proxyForgotMsisdn(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private LogoutViewModel logoutViewModel(LogoutViewModel instance) {
        // Logout receives the auth repository and preferences but neither the Firebase nor the
        // AppsFlyer helper.
        LogoutViewModelInjector.injectRepository(instance, provideNetworkRepository());
        LogoutViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private MainViewModel mainViewModel(MainViewModel instance) {
        MainViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        MainViewModelInjector.injectApiServices(instance, MainApiServiceFactory.proxyProvideApiService(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private PaketDetailViewModel paketDetailViewModel(PaketDetailViewModel instance) {
        // Has the most dependencies of any view model here: five values from ApiModule-backed
        // factories plus the shared preferences helper.
        PaketDetailViewModelInjector.injectApi(instance, PaymentApiServiceFactory.providePaymentServiceNonNull(this.apiModule));
        PaketDetailViewModelInjector.injectCrossSellRepository(instance, CrossSellRepositoryFactory.proxyProvideCrossSellrepository(this.apiModule));
        PaketDetailViewModelInjector.injectApiPackage(instance, PackagesApiServiceFactory.providePackageServiceNonNull(this.apiModule));
        PaketDetailViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        PaketDetailViewModelInjector.injectApiAigo(instance, AigoApiServiceFactory.proxyProvideAigoService(this.apiModule));
        PaketDetailViewModelInjector.injectEntertainmentApi(instance, EntertainmentApiServiceFactory.provideEntertainmentServiceNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private MeldeRenViewModel meldeRenViewModel(MeldeRenViewModel instance) {
        MeldeRenViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        MeldeRenViewModelInjector.injectApi(instance, MeldeRenApiServiceFactory.provideMeldeRenApiServiceNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private CustomWishlishPackageViewModel customWishlishPackageViewModel(CustomWishlishPackageViewModel instance) {
        CustomWishlishPackageViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        CustomWishlishPackageViewModelInjector.injectApi(instance, ApiServiceFactory.proxyProvideApi(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private LordenixViewModel lordenixGeneralViewModel(LordenixViewModel instance) {
        // The repository comes from the profile section factory.
        LordenixViewModelInjector.injectRepository(instance, ProfileSectionRepositoryFactory.proxyProfileSection(this.apiModule));
        LordenixViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private PromoViewModel promoViewModel(PromoViewModel instance) {
        PromoViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        PromoViewModelInjector.injectService(instance, PromoApiServiceFactory.providePromoApiServicesNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private SelnovelViewModel selnovelViewModel(SelnovelViewModel instance) {
        SelnovelViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        SelnovelViewModelInjector.injectRepository(instance, SelnovelRepositoryFactory.create(this.apiModule));
        SelnovelViewModelInjector.injectAnalyticRepository(instance, AnalyticRepositoryFactory.proxyProvideAnalyticRepository(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private OrderViewModel orderViewModel(OrderViewModel instance) {
        OrderViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        OrderViewModelInjector.injectService(instance, OrderApiServiceFactory.provideOrderApiServicesNonNull(this.apiModule));
        return instance;
    }

    @CanIgnoreReturnValue
    private ContactUsViewModel contactUsViewModel(ContactUsViewModel instance) {
        ContactUsViewModelInjector.injectApiServices(instance, ContactApiServiceFactory.proxyProvideContactService(this.apiModule));
        ContactUsViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private VoucherkuViewModel voucherMainViewModel(VoucherkuViewModel instance) {
        VoucherkuViewModelInjector.injectApiServices(instance, VoucherkuApiServicesFactory.create(this.apiModule));
        VoucherkuViewModelInjector.injectPrefs(instance, this.prefsProvider.get());
        return instance;
    }

    /**
     * Public entry points: each one forwards to its private helper and discards the returned
     * instance. Method names do not always match the type taken, so go by the parameter:
     * injectConfigViewModel takes HistoryNewViewModel, injectSplashViewModel takes
     * OtpLoginViewModel, and injectHomeSectionViewModel takes OtpViewModel.
     */
    @Override
    public void injectVoucherMainViewModel(VoucherkuViewModel viewModel) {
        voucherMainViewModel(viewModel);
    }

    @Override
    public void injectSplashViewModel(OtpLoginViewModel viewModel) {
        splashViewModel(viewModel);
    }

    @Override
    public void injectConfigViewModel(HistoryNewViewModel viewModel) {
        injectStateView(viewModel);
    }

    @Override
    public void injectHomeSectionViewModel(OtpViewModel homeSectionViewModel) {
        homeSectionViewModel(homeSectionViewModel);
    }

    @Override
    public void injectEntertainmentViewModel(EntertainmentViewModel fragmentViewModel) {
        entertainmentViewModel(fragmentViewModel);
    }

    @Override
    public void injectDisclaimerViewModel(DisclaimerViewModel viewModel) {
        disclaimerViewModel(viewModel);
    }

    @Override
    public void injectDigitalVoucherViewModel(DigitalVoucherViewModel dvViewModel) {
        // digi is the private helper that fills DigitalVoucherViewModel.
        digi(dvViewModel);
    }

    @Override
    public void injectLockUnlockViewModel(LockUnlockViewModel lockUnlockViewModel) {
        lockUnlockViewModel(lockUnlockViewModel);
    }

    @Override
    public void injectSplashLoginViewModel(AutoLoginViewModel loginViewModel) {
        // Fills an AutoLoginViewModel, whereas injectSplashViewModel fills an OtpLoginViewModel.
        splashLoginViewModel(loginViewModel);
    }

    @Override
    public void injectFavHiburanViewModel(FavHiburanViewModel favHiburanViewModel) {
        favHiburanViewModel(favHiburanViewModel);
    }

    @Override
    public void injectForgotMsisdnViewModel(ForgotMsisdnViewModel forgotMsisdnViewModel) {
        forgotMsisdnViewModel(forgotMsisdnViewModel);
    }

    @Override
    public void injectSharedViewModel(SharedViewModel sharedViewModel) {
    }

    @Override
    public void injectLogoutViewModel(LogoutViewModel logoutViewModel) {
        logoutViewModel(logoutViewModel);
    }

    @Override
    public void injectMainViewModel(MainViewModel mainViewModel) {
        mainViewModel(mainViewModel);
    }

    @Override
    public void injectPaketDetailViewModel(PaketDetailViewModel paketDetailViewModel) {
        paketDetailViewModel(paketDetailViewModel);
    }

    @Override
    public void injectMeldeRenViewModel(MeldeRenViewModel meldeRenViewModel) {
        meldeRenViewModel(meldeRenViewModel);
    }

    @Override
    public void injectSelnovelViewModel(SelnovelViewModel selnovelViewModel) {
        selnovelViewModel(selnovelViewModel);
    }

    @Override
    public void injectLordenixGeneralViewModel(LordenixViewModel lordenixGeneralViewModel) {
        lordenixGeneralViewModel(lordenixGeneralViewModel);
    }

    @Override
    public void injectOrderViewModel(OrderViewModel orderViewModel) {
        orderViewModel(orderViewModel);
    }

    @Override
    public void injectContactUsViewModel(ContactUsViewModel contactUsViewModel) {
        contactUsViewModel(contactUsViewModel);
    }

    @Override
    public void injectCustomWishlishPackageViewModel(CustomWishlishPackageViewModel customWishlishPackageViewModel) {
        customWishlishPackageViewModel(customWishlishPackageViewModel);
    }

    @Override
    public void injectPromoViewModel(PromoViewModel promoViewModel) {
        promoViewModel(promoViewModel);
    }

    /**
     * Private, so instances come only from Builder.build, which guarantees the modules init reads
     * are set.
     */
    private ApplicationComponent(Builder builder) {
        init(builder);
    }

    /**
     * Entry point: call setModule with an ApplicationModule before build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }
}
