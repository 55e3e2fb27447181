/*
 * Builds AppComponent2 by passing every builder step to DaggerAppComponent's builder and returning
 * the component that builder produces.
 */
package di;

import module.AppModule;

/**
 * Builds the view-model component, AppComponent2, over the given AppModule.
 */
public final class DaggerAppComponent2 {
  private DaggerAppComponent2() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent2 create() {
    return new Builder().build();
  }

  public static final class Builder {
    /**
     * Each Builder makes its own delegate when it is created, so separate Builders never share
     * module settings.
     */
    private final DaggerAppComponent.Builder delegate = DaggerAppComponent.builder();

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      delegate.appModule(appModule);
      return this;
    }

    public AppComponent2 build() {
      return delegate.build();
    }
  }
}
