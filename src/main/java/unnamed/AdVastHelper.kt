/*
 * Builds a VAST ad request from string resources and the current network state, fetches it over
 * Volley and parses the XML into a CoviNativeItem. createVastParams makes a VastAdLoader, whose
 * load method builds the URL, sends the request and hands the body to a callback. On success the
 * callback stores the trimmed response, vastData and the loaded flag, then calls the
 * AdLoadListener. Errors and parse failures reach the listener through onError.
 */
package unnamed

import android.content.Context
import android.util.Xml
import com.quatavo.MainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.moves.R
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

object AdVastHelper {
    private val TAG = Logger3.tagOf(AdVastHelper::class.java)!!
    /**
     * Resolved on first use through MainApplicationProvider, so the application instance must
     * exist before any ad is requested.
     */
    private val context: Context by lazy(MainApplicationProvider)

    fun createVastParams(): VastAdLoader {
        // Fixed when the loader is created: a loader built while offline keeps "ctp" even after
        // the network comes back.
        val playType = if (NetworkStateHelper.isConnected()) "atp" else "ctp"
        val type = context.getString(R.string.covi_lockscreen_native_ad_type)
        val pCode = context.getString(R.string.covi_lockscreen_native_ad_pcode_v2)
        val category = context.getString(R.string.covi_lockscreen_native_ad_category)
        return VastAdLoader(type, pCode, category, playType)
    }

    class VastAdLoader(
        private val type: String,
        private val pCode: String,
        private val category: String,
        private val playType: String
    ) {

        private val url: String
        var listener: AdLoadListener? = null
        var vastData: CoviNativeItem? = null
        /**
         * Becomes true only after a successful parse; nothing in this class sets it back to false.
         */
        var loaded = false
            private set
        var response: String? = null

        /**
         * Appends profile and ad id values to the base URL, for example a user with gender 1 and
         * age 30 adds "&gender=M&age=30"; any gender other than 1 gives "F".
         */
        fun buildUrl(): String {
            var result = url
            AdPrefs.getUser()?.apply {
                val sex = if (gender == 1) "M" else "F"
                val age = age
                result += "&gender=" + sex + "&age=" + age
            }
            // A null ad id becomes an empty adid value, while limited mode leaves the parameter
            // out entirely.
            val advId = AdIdManager.getAdId() ?: ""
            if (!AdIdManager.isLimitedMode()) {
                result += "&adid=$advId"
            }
            return result
        }


        fun load() {
            val callback = object : AdApiContract.AdCallback<String>() {
                override fun onFailure() {
                    Logger3.d(TAG, "getUrl:onErrorResponse()")
                    listener?.onError("Failed to connect to network")
                }

                override fun onSuccess(vastXml: String?) {
                    // A null body ends the callback here without notifying the listener.
                    if (vastXml == null) {
                        return
                    }
                    // The stored response has VideoClicks removed, but the parser below still
                    // reads the full text vastXml.
                    response = trimVideoClicks(vastXml)
                    try {
                        val xpp: XmlPullParser = Xml.newPullParser()
                        xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                        xpp.setInput(StringReader(vastXml))

                        when (val result = NativeItemResult.parse(xpp)) {
                            is NativeItemResult.Success -> {
                                vastData = result.coviNativeItem
                                loaded = true
                                listener?.onLoaded()
                            }
                            is NativeItemResult.Error -> {
                                Logger3.d(
                                    TAG,
                                    "response=%s",
                                    result.coviNativeItemError
                                )
                                listener?.onError(result.coviNativeItemError.message)
                            }
                        }
                    } catch (e: Exception) {
                        Logger3.d(TAG, "error=%s", e)
                        // With no exception message the callback returns before calling the
                        // listener or Crashlytics.
                        val errorMessage = e.message ?: return
                        listener?.onError(errorMessage)

                        // Crashlytics 기록.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            // The URL is rebuilt on each call, so the user profile and ad id are read at request
            // time; the callbacks read listener only when the response arrives.
            VolleyApiClient.enqueueStringRequest(context, buildUrl(), { callback.onSuccess(it) }, { callback.onFailure() })
        }

        /**
         * Removes the text from the first opening VideoClicks tag through the last closing one; if
         * the opening tag is missing, substring throws and the input is returned unchanged.
         */
        private fun trimVideoClicks(xml: String): String {
            var xml = xml
            try {
                val start = xml.indexOf("<VideoClicks>")
                val end = xml.lastIndexOf("</VideoClicks>")
                val videoClicks = xml.substring(start, end + 14 + 1)
                xml = xml.replace(videoClicks, "")
            } catch (e: Exception) {
                // Ignored.
            }
            return xml
        }

        /**
         * Runs after the constructor properties are set, so the base URL carries all four values
         * and buildUrl only appends to it.
         */
        init {
            url = "https://cnp-vast.covi.co.kr/vast/vast.covi?" +
                    ("type=$type" +
                            "&pcode=$pCode" +
                            "&category=$category" +
                            "&playtype=$playType")
        }
    }

    private object MainApplicationProvider : Function0<MainApplication> {
        override fun invoke(): MainApplication {
            return MainApplication.getInstance()
        }
    }

    interface AdLoadListener {
        fun onLoaded()
        fun onError(errorMessage: String)
    }
}
