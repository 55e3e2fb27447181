/*
 * Builds RegistrationOtpViewModel objects, which need no dependencies, so the factory holds no
 * state. get and newInstance each return a new view model, and create returns a new factory.
 */
package com.dortedex.net.features.registrations.viewModels;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegistrationOtpViewModel_Factory implements Factory<RegistrationOtpViewModel> {
  public RegistrationOtpViewModel_Factory() {
  }

  @Override
  public RegistrationOtpViewModel get() {
    return newInstance();
  }

  public static RegistrationOtpViewModel_Factory create() {
    return new RegistrationOtpViewModel_Factory();
  }

  public static RegistrationOtpViewModel newInstance() {
    return new RegistrationOtpViewModel();
  }
}
