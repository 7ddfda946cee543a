/*
 * Callback handed the MainActivity when onReady is called.
 */
package unnamed;

import com.quatavo.ui.main.MainActivity;

public interface OnMainActivityReady {

    void onReady(MainActivity activity);
}
