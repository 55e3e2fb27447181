/*
 * Fills the apiServices field of a SelnovelRepository after it is built. injectMembers takes a
 * value from the stored provider and hands it to the static injectApiServices, which assigns the
 * field directly. The static create and the constructor produce the same injector.
 */
package app.selnovel;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.selnovel.repository.SelnovelRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelnovelRepositoryMembersInjector implements MembersInjector<SelnovelRepository> {
  private final Provider<AxisnetApiServices> apiServicesProvider;

  public SelnovelRepositoryMembersInjector(Provider<AxisnetApiServices> apiServicesProvider) {
    this.apiServicesProvider = apiServicesProvider;
  }

  public static MembersInjector<SelnovelRepository> create(
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new SelnovelRepositoryMembersInjector(apiServicesProvider);
  }

  public static void injectApiServices(SelnovelRepository instance,
      AxisnetApiServices apiServices) {
    instance.apiServices = apiServices;
  }

  @Override
  public void injectMembers(SelnovelRepository instance) {
    // The provider is asked again on every call, so whether repositories share one instance
    // depends on that provider.
    injectApiServices(instance, apiServicesProvider.get());
  }
}
