/*
 * Declares the injection entry point that supplies a NotificationListenerService's dependencies.
 */
package unnamed;

import com.braroto.ncenter.service.NotificationListenerService;

public abstract class ServiceGraph {
    public abstract void injectNotificationListenerService(NotificationListenerService service);
}
