/*
 * Assigns the given repository to the service's notificationRepository field. The constructor is
 * private, so this class is used only through its static method.
 */
package unnamed;

import com.braroto.ncenter.service.NotificationListenerService;

/** Members injector of NotificationListenerService (Hilt-generated form). */
public final class NotificationListenerServiceInjector {
    private NotificationListenerServiceInjector() {
    }

    public static void injectRepository(NotificationListenerService instance, NotificationCenterRepository repository) {
        instance.notificationRepository = repository;
    }
}
