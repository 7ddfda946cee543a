/*
 * Gson maps an AccuWeather current-conditions object into these fields: icon number, temperature
 * and mobile page link.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** AccuWeather's current conditions of one location (capitalized JSON keys). */
data class AccuCurrentCondition(
    @SerializedName("WeatherIcon")
    val weatherIcon: Int,
    @SerializedName("Temperature")
    val temperature: Temperature,
    @SerializedName("MobileLink")
    val mobileLink: String
) {
    /**
     * Metric is declared non-null but Imperial may be absent, so callers must handle a null
     * imperial value.
     */
    data class Temperature(
        @SerializedName("Metric")
        val metric: AccuUnitValue,
        @SerializedName("Imperial")
        val imperial: AccuUnitValue?
    )
}
