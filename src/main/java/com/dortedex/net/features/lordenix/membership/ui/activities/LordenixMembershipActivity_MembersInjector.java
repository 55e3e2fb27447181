/*
 * Sets LordenixMembershipActivity's only injected field. The stored provider is called once per
 * injectMembers, and its value goes through the static setter.
 */
package com.dortedex.net.features.lordenix.membership.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LordenixMembershipActivity_MembersInjector implements MembersInjector<LordenixMembershipActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LordenixMembershipActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // The provider is kept, not called, so the factory is built no earlier than injection.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LordenixMembershipActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LordenixMembershipActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LordenixMembershipActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so the field can be assigned alone. It writes the lateinit property's
   * backing field directly.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lordenix.membership.ui.activities.LordenixMembershipActivity.viewModelFactory")
  public static void injectViewModelFactory(LordenixMembershipActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
