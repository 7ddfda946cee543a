/*
 * Holds one weather reading and derives two display values from it. weatherIconRes turns the raw
 * icon number into a drawable by index into weatherIcons. partnerUrl adds a partner query
 * parameter to mobileLink, and is built once on first read.
 */
package unnamed

import android.net.Uri
import com.braroto.moves.R

data class AccuWeatherInfo(
    val temperature: Double,
    val airIndex: Int,
    val weatherIcon: Int,
    private val mobileLink: String
) {
    /**
     * getOrElse returns ic_weather_01 for any index outside 0..44. For example, weatherIcon 10
     * maps to ic_weather_08, while 50 or -1 falls back to ic_weather_01.
     */
    val weatherIconRes: Int
        get() = weatherIcons.getOrElse(
            weatherIcon,
            defaultValue = { R.drawable.ic_weather_01 }
        )

    companion object {
        // Indexed by AccuWeather icon number; indices without a dedicated drawable reuse a neighbour
        val weatherIcons = listOf(
            R.drawable.ic_weather_01,
            R.drawable.ic_weather_01,
            R.drawable.ic_weather_02,
            R.drawable.ic_weather_03,
            R.drawable.ic_weather_04,
            R.drawable.ic_weather_05,
            R.drawable.ic_weather_06,
            R.drawable.ic_weather_07,
            R.drawable.ic_weather_08,
            R.drawable.ic_weather_08,
            R.drawable.ic_weather_08,
            R.drawable.ic_weather_11,
            R.drawable.ic_weather_12,
            R.drawable.ic_weather_13,
            R.drawable.ic_weather_14,
            R.drawable.ic_weather_15,
            R.drawable.ic_weather_16,
            R.drawable.ic_weather_17,
            R.drawable.ic_weather_18,
            R.drawable.ic_weather_19,
            R.drawable.ic_weather_20,
            R.drawable.ic_weather_21,
            R.drawable.ic_weather_22,
            R.drawable.ic_weather_23,
            R.drawable.ic_weather_24,
            R.drawable.ic_weather_25,
            R.drawable.ic_weather_26,
            R.drawable.ic_weather_26,
            R.drawable.ic_weather_26,
            R.drawable.ic_weather_29,
            R.drawable.ic_weather_30,
            R.drawable.ic_weather_31,
            R.drawable.ic_weather_32,
            R.drawable.ic_weather_33,
            R.drawable.ic_weather_34,
            R.drawable.ic_weather_35,
            R.drawable.ic_weather_36,
            R.drawable.ic_weather_37,
            R.drawable.ic_weather_38,
            R.drawable.ic_weather_39,
            R.drawable.ic_weather_40,
            R.drawable.ic_weather_41,
            R.drawable.ic_weather_42,
            R.drawable.ic_weather_43,
            R.drawable.ic_weather_44
        )
    }

    /**
     * This is declared in the class body, so it is not part of equals, hashCode or copy. Since
     * mobileLink is immutable, caching it with lazy cannot go stale.
     */
    val partnerUrl
            by lazy {
                // Uri.Builder encodes the value and adds it after any query already present in
                // mobileLink.
                Uri.parse(mobileLink)
                    .buildUpon()
                    .appendQueryParameter("partner", "quatavo")
                    .build()
                    .toString()
            }
}
