/*
 * Follows the phone's call state and passes ringing and idle changes on to the lock screen.
 * registerListener attaches a new CallStateHandler to TelephonyManager, through TelephonyCallback
 * on Android S and later or through PhoneStateListener before that. Both adapters only forward the
 * state int. The handler stores every state in callState, and on S and later readCallState returns
 * that field instead of asking TelephonyManager. There it stays at 0 until registerListener has
 * run and a callback has arrived.
 */
package unnamed

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.content.Context
import androidx.annotation.RequiresApi
import com.braroto.quatavo.lockscreen.LockscreenView

object CallStateTracker {
    private val tag = Logger3.makeTag(CallStateTracker::class.java)

    /**
     * Last state delivered to any handler; 0 is the value of TelephonyManager.CALL_STATE_IDLE. It
     * is shared by every handler that registerListener creates.
     */
    private var callState: Int = 0

    /** Read the current call state from the tracked property on S and later, or from TelephonyManager before S */
    fun readCallState(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            callState
        } else {
            @Suppress("DEPRECATION")
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            manager.callState
        }

    @Suppress("DEPRECATION")
    fun registerListener(context: Context) {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Each registration gets its own handler, so wasInCall is tracked per listener while
        // callState is shared.
        val handler = CallStateHandler()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val callback = TelephonyCallbackAdapter(handler)
            manager.registerTelephonyCallback(context.mainExecutor, callback)
        } else {
            val listener = PhoneStateListenerAdapter(handler)
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    private class CallStateHandler {
        /**
         * Set only when ringing arrives while the lock screen is alive, so the idle branch undoes
         * setInCall only for a call that set it.
         */
        var wasInCall: Boolean = false
        fun onCallState(state: Int) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    if (LockScreenState.isAlive()) {
                        LockScreenState.setInCall()
                        wasInCall = true
                    }
                    LockscreenView.onCallRinging()
                    Logger3.debug(CallStateTracker.tag, "onCallStateChanged CALL_STATE_RINGING")
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    Logger3.debug(CallStateTracker.tag, "onCallStateChanged CALL_STATE_OFFHOOK")
                }
                TelephonyManager.CALL_STATE_IDLE -> {
                    // callState still holds the previous state here because it is written after
                    // the when. An idle that follows idle, such as the first callback after
                    // registering, skips setNotInCall.
                    if (CallStateTracker.callState != TelephonyManager.CALL_STATE_IDLE) {
                        if (wasInCall) {
                            LockScreenState.setNotInCall()
                        }
                    }
                    LockscreenView.onCallIdle()
                    Logger3.debug(CallStateTracker.tag, "onCallStateChanged CALL_STATE_IDLE")
                    wasInCall = false
                }
            }
            CallStateTracker.callState = state
        }
    }

    private class PhoneStateListenerAdapter(private val handler: CallStateHandler) :
        @Suppress("DEPRECATION")
        PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            handler.onCallState(state)
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private class TelephonyCallbackAdapter(private val handler: CallStateHandler) : TelephonyCallback(),
        TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            handler.onCallState(state)
        }
    }
}
