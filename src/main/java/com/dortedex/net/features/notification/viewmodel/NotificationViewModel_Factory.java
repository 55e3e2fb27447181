/*
 * Creates NotificationViewModel for injection: get() takes a use case from the stored provider and
 * calls newInstance, so each call yields a new view model. create() and newInstance() let callers
 * build the factory or the view model without the other.
 */
package com.dortedex.net.features.notification.viewmodel;

import com.dortedex.net.features.notification.usecase.NotificationUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationUseCase> notificationUseCaseProvider;

  public NotificationViewModel_Factory(Provider<NotificationUseCase> notificationUseCaseProvider) {
    this.notificationUseCaseProvider = notificationUseCaseProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(notificationUseCaseProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<NotificationUseCase> notificationUseCaseProvider) {
    return new NotificationViewModel_Factory(notificationUseCaseProvider);
  }

  public static NotificationViewModel newInstance(NotificationUseCase notificationUseCase) {
    return new NotificationViewModel(notificationUseCase);
  }
}
