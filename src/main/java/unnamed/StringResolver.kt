package unnamed

import android.content.Context
import com.braroto.moves.R

/** Texts the settings list (MovesAppHelper.buildSettingsItems) takes from the screen's resources. */
class StringResolver(private val context: Context) {
    /** The remaining lock-screen suspension, e.g. "1시간 30분 남음". */
    fun formatRemainingTime(hours: Int, mins: Int): String =
        context.getString(R.string.lockscreen_mute_remaining, hours, mins)
}
