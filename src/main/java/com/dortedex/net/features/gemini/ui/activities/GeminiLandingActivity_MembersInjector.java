/*
 * Fills GeminiLandingActivity.viewModelFactory from its provider when injectMembers runs, with one
 * read per activity instance.
 */
package com.dortedex.net.features.gemini.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class GeminiLandingActivity_MembersInjector implements MembersInjector<GeminiLandingActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GeminiLandingActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GeminiLandingActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GeminiLandingActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeminiLandingActivity instance) {
    // Injection must happen before the activity reads its lateinit field, or the read throws.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the field this setter writes, and the static method lets a component
   * assign it without an injector instance.
   */
  @InjectedFieldSignature("com.dortedex.net.features.gemini.ui.activities.GeminiLandingActivity.viewModelFactory")
  public static void injectViewModelFactory(GeminiLandingActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
