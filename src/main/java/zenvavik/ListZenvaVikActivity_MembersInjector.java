/*
 * Sets the activity's viewModelFactory and moHelper fields from two providers through Dagger's
 * MembersInjector. create builds an injector that holds the providers. injectMembers asks each
 * provider for a value only when it is called and writes that value to the instance, the factory
 * first and then the helper. Each static inject method can also set its one field on its own.
 */
package zenvavik;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.MoEngageHelper;
import com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ListZenvaVikActivity_MembersInjector implements MembersInjector<ListZenvaVikActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<MoEngageHelper> moHelperProvider;

  public ListZenvaVikActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<MoEngageHelper> moHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.moHelperProvider = moHelperProvider;
  }

  public static MembersInjector<ListZenvaVikActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<MoEngageHelper> moHelperProvider) {
    return new ListZenvaVikActivity_MembersInjector(viewModelFactoryProvider, moHelperProvider);
  }

  /**
   * Each call gets new values from the providers, so whether instances are shared between
   * activities depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(ListZenvaVikActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMoHelper(instance, moHelperProvider.get());
  }

  /**
   * The annotation names the field that this method writes.
   */
  @InjectedFieldSignature("com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity.viewModelFactory")
  public static void injectViewModelFactory(ListZenvaVikActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity.moHelper")
  public static void injectMoHelper(ListZenvaVikActivity instance, MoEngageHelper moHelper) {
    instance.moHelper = moHelper;
  }
}
