/*
 * Callback that receives a MenuFragment through onMenuFragmentAttached.
 */
package unnamed;

import com.quatavo.ui.menu.MenuFragment;

public interface MenuFragmentListener {
    void onMenuFragmentAttached(MenuFragment menuFragment);
}
