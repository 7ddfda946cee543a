/*
 * Keeps one process-wide application Context in a shared instance created eagerly in a static
 * block; callers set and read it through that instance.
 */
package unnamed;

import android.content.Context;

public class ApplicationContextHolder {

	public static ApplicationContextHolder instance;
	public Context appContext;

	static {
		instance = new ApplicationContextHolder();
	}

	public static ApplicationContextHolder getInstance() {
		return instance;
	}

	public void setAppContext(Context context) {
		// Storing the application context rather than the passed one avoids holding an Activity;
		// passing null clears it.
		appContext = context != null ? context.getApplicationContext() : null;
	}

	public Context getAppContext() {
		return appContext;
	}
}
