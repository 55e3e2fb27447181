/*
 * Fills ByopAddOnActivity's viewModelFactory field for Dagger. injectMembers reads the factory
 * provider once per call and writes the result straight into the field. Because the field is
 * assigned directly from this class, it cannot be private. Injection has to run before the
 * activity uses viewModelFactory.
 */
package com.dortedex.net.features.byop.addon.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopAddOnActivity_MembersInjector implements MembersInjector<ByopAddOnActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopAddOnActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopAddOnActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopAddOnActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopAddOnActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified path.
   */
  @InjectedFieldSignature("com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity.viewModelFactory")
  public static void injectViewModelFactory(ByopAddOnActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
