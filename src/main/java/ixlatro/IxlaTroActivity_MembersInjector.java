/*
 * Fills three fields of IxlaTroActivity: the preferences helper, the MoEngage helper and the
 * ViewModel factory. create wraps the three providers. injectMembers asks each provider once per
 * call and hands the value to a static setter. Each setter can also be called on its own to set
 * just its field.
 */
package ixlatro;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.MoEngageHelper;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.ixlaTro.IxlaTroActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class IxlaTroActivity_MembersInjector implements MembersInjector<IxlaTroActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<MoEngageHelper> dataHelperProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IxlaTroActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<MoEngageHelper> dataHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.dataHelperProvider = dataHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IxlaTroActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<MoEngageHelper> dataHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IxlaTroActivity_MembersInjector(prefsProvider, dataHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IxlaTroActivity instance) {
    // The fields are set in this order, preferences first, so an exception from one provider
    // leaves the later fields unset.
    injectPrefs(instance, prefsProvider.get());
    injectHelper(instance, dataHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records which activity field this setter writes. The setter assigns the field
   * directly from another package, so the field must be public.
   */
  @InjectedFieldSignature("com.dortedex.net.ui.ixlaTro.IxlaTroActivity.prefs")
  public static void injectPrefs(IxlaTroActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.ixlaTro.IxlaTroActivity.dataHelper")
  public static void injectHelper(IxlaTroActivity instance, MoEngageHelper dataHelper) {
    instance.dataHelper = dataHelper;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.ixlaTro.IxlaTroActivity.viewModelFactory")
  public static void injectViewModelFactory(IxlaTroActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
