package aigo;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.ui.aigo.aigoCheck.AigoActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class AigoActivity_MembersInjector implements MembersInjector<AigoActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AigoActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AigoActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AigoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AigoActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.ui.aigo.aigoCheck.AigoActivity.viewModelFactory")
  public static void injectViewModelFactory(AigoActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
