package unnamed

import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.Ad
import org.json.JSONException

interface OfferwallHost : Listener {

    @Throws(JSONException::class)
    fun openAd(ad: Ad, title: String, url: String)
    fun getFragment(position: Int): Fragment
    fun reload()

}
