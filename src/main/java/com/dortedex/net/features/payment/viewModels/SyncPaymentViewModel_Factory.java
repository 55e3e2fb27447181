/*
 * Dagger Factory for SyncPaymentViewModel, which takes no constructor arguments; get and
 * newInstance each build a new view model, and nothing is cached.
 */
package com.dortedex.net.features.payment.viewModels;

import dagger.internal.Factory;

public final class SyncPaymentViewModel_Factory implements Factory<SyncPaymentViewModel> {
  public SyncPaymentViewModel_Factory() {
  }

  @Override
  public SyncPaymentViewModel get() {
    return newInstance();
  }

  public static SyncPaymentViewModel_Factory create() {
    return new SyncPaymentViewModel_Factory();
  }

  public static SyncPaymentViewModel newInstance() {
    return new SyncPaymentViewModel();
  }
}
