/*
 * Builds this service's Hilt component on the first get() and returns the same object afterwards.
 * Building asks the application for its builder entry point, binds the service and calls build.
 */
package unnamed;

import android.app.Application;
import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Creates and caches the component of a service.
 */
public final class HiltServiceComponentManager implements GeneratedComponentManager<Object> {
  public interface ComponentBuilderEntryPoint {
    ServiceBuilder getBuilder();
  }

  public final Service service;

  public Object component;

  public HiltServiceComponentManager(Service service) {
    this.service = service;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  public final Object createComponent() {
    Application application = service.getApplication();
    // The application must implement GeneratedComponentManager; otherwise the state check fails
    // before any entry point lookup.
    Checks2.checkState(
        application instanceof GeneratedComponentManager,
        "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
        application.getClass());
    return ComponentEntryPoints.get(application, ComponentBuilderEntryPoint.class)
        .getBuilder()
        .setService(service)
        .build();
  }
}
