/*
 * Only the static proxy yields a ContactApiService: it calls provideContactService on the
 * ApiModule passed to it and rejects null. An instance's get() throws IllegalStateException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.contactUs.componens.ContactApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactApiServiceFactory implements Factory<ContactApiService> {
  @Override
  public ContactApiService get() {
    throw new IllegalStateException();
  }

  public static ContactApiService proxyProvideContactService(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideContactService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
