/*
 * Callback that receives the LockScreenActivity once it is shown.
 */
package unnamed;

import com.braroto.quatavo.lockscreen.LockScreenActivity;

public interface LockScreenCallback {

    public void onLockScreenShown(LockScreenActivity activity);
}
