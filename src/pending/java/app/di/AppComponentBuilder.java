/*
 * Builds an ApiGraph backed by AppComponent, putting a default ApiModule in place when none is
 * set; AppComponent can read it back through getApiModule.
 */
package app.di;

import com.dortedex.net.dagger.modules.modules.ApiModule;

public final class AppComponentBuilder {

    private ApiModule apiModule;

    private AppComponentBuilder() {
    }

    public ApiGraph build() {
        if (apiModule == null) {
            this.apiModule = new ApiModule();
        }
        return new AppComponent(this, null);
    }

    static ApiModule getApiModule(AppComponentBuilder component) {
        return component.apiModule;
    }
}
