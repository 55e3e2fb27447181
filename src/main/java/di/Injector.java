package di;

/**
 * Marks the hand-kept members injectors of one target type; its static accessors reach the
 * application-wide component, as AppComponent's do.
 */
public interface Injector<T> {

  static DaggerAppComponent getComponent() {
    return DaggerAppComponent.instance();
  }

  static AppComponent get() {
    return DaggerAppComponent.instance();
  }
}
