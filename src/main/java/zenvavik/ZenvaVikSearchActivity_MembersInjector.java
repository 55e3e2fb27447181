/*
 * Sets the activity's moHelper and viewModelFactory fields from two providers through Dagger's
 * MembersInjector. create builds an injector that holds the providers. injectMembers asks each
 * provider for a value only when it is called and writes it to the instance, the helper first and
 * then the factory. Each static method can also set its one field on its own.
 */
package zenvavik;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.MoEngageHelper;
import com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ZenvaVikSearchActivity_MembersInjector implements MembersInjector<ZenvaVikSearchActivity> {
  private final Provider<MoEngageHelper> moHelperProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ZenvaVikSearchActivity_MembersInjector(Provider<MoEngageHelper> moHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.moHelperProvider = moHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ZenvaVikSearchActivity> create(Provider<MoEngageHelper> moHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ZenvaVikSearchActivity_MembersInjector(moHelperProvider, viewModelFactoryProvider);
  }

  /**
   * Each call gets new values from the providers, so whether instances are shared depends on how
   * those providers are scoped.
   */
  @Override
  public void injectMembers(ZenvaVikSearchActivity instance) {
    injectHelper(instance, moHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Despite its shorter name, injectHelper writes the moHelper field, as the annotation records.
   */
  @InjectedFieldSignature("com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchActivity.moHelper")
  public static void injectHelper(ZenvaVikSearchActivity instance, MoEngageHelper moHelper) {
    instance.moHelper = moHelper;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchActivity.viewModelFactory")
  public static void injectViewModelFactory(ZenvaVikSearchActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
