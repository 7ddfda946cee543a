/*
 * Hands the component the context it was built with, and the Application taken from that context's
 * application context, which the cast requires to be an Application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Supplies the application and its context to the component.
 */
public final class AppContextModule {
    public final Context applicationContext;

    public AppContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideContext() {
        return applicationContext;
    }

    public Application provideApplication() {
        return (Application) applicationContext.getApplicationContext();
    }
}
