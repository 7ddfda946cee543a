/*
 * One-method interface that receives a MainActivity instance for injection.
 */
package unnamed;

import com.quatavo.ui.main.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
