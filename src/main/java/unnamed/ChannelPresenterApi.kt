package unnamed

import android.net.Uri
import java.io.File

/** What a channel page (ChannelActivity, a ChannelPageView) asks of its presenter. */
interface ChannelPresenterApi {
    fun start()
    fun selectTab(index: Int)
    fun updateDisplayName(displayName: String)
    fun uploadProfileImage(uri: Uri, file: File)
    /** Removes the channel's profile and background images. */
    fun deleteChannelImages()
    fun destroy()
}
