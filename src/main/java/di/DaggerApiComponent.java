package di;

import application.ApplicationModule;
import com.dortedex.net.dagger.modules.ApiModule;

/**
 * Builds a component over the given ApiModule (and Application); with no modules it is built over
 * the running application, like AppComponent.getInstance().
 */
public final class DaggerApiComponent {
  private DaggerApiComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private final DaggerAppComponent.Builder delegate = DaggerAppComponent.builder();

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      delegate.apiModule(apiModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      delegate.applicationModule(applicationModule);
      return this;
    }

    public AppComponent build() {
      return delegate.build();
    }
  }
}
