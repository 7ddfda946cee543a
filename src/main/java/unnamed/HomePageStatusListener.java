/*
 * Callback for home page status changes, given as HOME_PAGE_STATUS integer constants.
 */
package unnamed;

import com.taboola.android.homepage.HOME_PAGE_STATUS;

public interface HomePageStatusListener extends HomePageCallback {

    void onHomePageStatusChanged(@HOME_PAGE_STATUS int status);

}
