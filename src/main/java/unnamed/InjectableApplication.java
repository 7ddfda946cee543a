/*
 * A base application that builds its Dagger AppComponent through an AppComponentHolder and runs
 * ApplicationInitializer.initialize on itself once, before the rest of onCreate.
 */
package unnamed;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.quatavo.AbstractMainApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends MultiDexApplication implements GeneratedComponentManager {

  public boolean injected = false;

  public final AppComponentHolder componentManager =
          new AppComponentHolder(
                  new ComponentProvider() {
                      @Override
                      public Object get() {
                          return DaggerAppComponent.builder()
                                  .appContextModule(new AppContextModule(InjectableApplication.this))
                                  .build();
                      }
                  });

  public void injectIfNeeded() {
    if (!injected) {
        // The flag is set before initialize runs, so a re-entrant call during initialization does
        // not start it a second time.
        injected = true;
        ((ApplicationInitializer) generatedComponent()).injectApplication((AbstractMainApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the initializer has finished before the
    // superclass's creation logic runs.
    injectIfNeeded();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final AppComponentHolder getComponentManager() {
    return componentManager;
  }
}
