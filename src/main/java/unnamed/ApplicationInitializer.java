/*
 * Declares one hook through which an implementation receives the main application instance.
 */
package unnamed;

import com.quatavo.AbstractMainApplication;

public interface ApplicationInitializer {
	void injectApplication(AbstractMainApplication application);
}
