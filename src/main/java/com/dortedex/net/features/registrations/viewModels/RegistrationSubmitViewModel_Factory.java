/*
 * Creates RegistrationSubmitViewModel objects, which have no dependencies, so the factory keeps no
 * fields. Each call to get or newInstance constructs a new view model, while create returns a new
 * factory.
 */
package com.dortedex.net.features.registrations.viewModels;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegistrationSubmitViewModel_Factory implements Factory<RegistrationSubmitViewModel> {
  public RegistrationSubmitViewModel_Factory() {
  }

  @Override
  public RegistrationSubmitViewModel get() {
    return newInstance();
  }

  public static RegistrationSubmitViewModel_Factory create() {
    return new RegistrationSubmitViewModel_Factory();
  }

  public static RegistrationSubmitViewModel newInstance() {
    return new RegistrationSubmitViewModel();
  }
}
