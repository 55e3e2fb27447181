/*
 * Performs member injection by hand, assigning the given AxisnetApiServices to the apiService
 * field of an IxlaTroApiService.
 */
package app.inject;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService;

import di.Injector;

public final class IxlaTroServiceInjector implements Injector<IxlaTroApiService> {

    public static void injectApiServices(IxlaTroApiService target, AxisnetApiServices source) {
        target.apiService = source;
    }
}
