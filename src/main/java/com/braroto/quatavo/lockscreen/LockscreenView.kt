package com.braroto.quatavo.lockscreen

import unnamed.LockScreenSettings

/**
 * Keeps the lock screen out of the way of phone calls: a ringing call sends a showing lock screen to the back,
 * and the end of that call brings it back. reset forgets a pending return (the user left with home/recents,
 * or a new lock screen came up).
 */
class LockscreenView {
    companion object {
        @Volatile
        private var hiddenForCall = false

        @JvmStatic
        fun reset() {
            hiddenForCall = false
        }

        @JvmStatic
        fun onCallRinging() {
            val lockScreen = LockScreenActivity.getInstance() ?: return
            if (!lockScreen.isFinishing) {
                hiddenForCall = true
                lockScreen.runOnUiThread { lockScreen.moveTaskToBack(true) }
            }
        }

        @JvmStatic
        fun onCallIdle() {
            if (hiddenForCall) {
                hiddenForCall = false
                LockScreenSettings.showLockScreen()
            }
        }
    }
}
