package zenvavik;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ListZenvaVikActivity_MembersInjector implements MembersInjector<ListZenvaVikActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ListZenvaVikActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ListZenvaVikActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ListZenvaVikActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ListZenvaVikActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity.viewModelFactory")
  public static void injectViewModelFactory(ListZenvaVikActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
