/*
 * Holds one air-quality observation that Gson parses from JSON. The pollutant readings stay
 * private and only PM10 is exposed. Three derived indices are each computed lazily once per
 * instance; the overall value combines the reported index with the two PM10 grades.
 */
package com.quatavo.model.accuweather

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.mean
import unnamed.gradeByPm10
import unnamed.gradeByPm25

data class AccuAirQuality(
    @SerializedName("Index")
    val index: Int,
    @SerializedName("ParticulateMatter2_5")
    private val particulateMatter2_5: Double?,
    @SerializedName("ParticulateMatter10")
    private val particulateMatter10: Double?,
    @SerializedName("Ozone")
    private val ozone: Double?,
    @SerializedName("CarbonMonoxide")
    private val carbonMonoxide: Double?,
    @SerializedName("NitrogenMonoxide")
    private val nitrogenMonoxide: Double?,
    @SerializedName("NitrogenDioxide")
    private val nitrogenDioxide: Double?,
    @SerializedName("SulfurMonoxide")
    private val sulfurMonoxide: Double?,
    @SerializedName("SulfurDioxide")
    private val sulfurDioxide: Double?,
    @SerializedName("Lead")
    private val lead: Double?
) {
    /**
     * This no-arg constructor is kept for reflective creation. It sets index to -1 and every
     * reading to null, so both PM10 indices and the overall index also come out as -1.
     */
    @Keep
    constructor() : this(-1, null, null, null, null, null, null, null, null, null)

    // Highest of the reported index and the two indices derived from PM10
    val overallIndex: Int by lazy {
        // The list always has three items, so maxOrNull never returns null and the elvis branch is
        // never taken. For example, index 40, secondary 55 and pm10Index 50 give 55. With no PM10
        // reading both grades are -1, which leaves the reported index unless that is below -1.
        listOf(index, pm10SecondaryIndex, pm10Index).maxOrNull() ?: index
    }

    val pm10Index: Int by lazy {
        // The reading is truncated to Int before grading, so 80.9 is graded as 80. A null reading,
        // grade or range yields -1.
        pm10?.toInt()?.let { gradeByPm10(it) }?.range?.mean() ?: -1
    }

    val pm10SecondaryIndex: Int by lazy {
        // This grades the PM10 reading with the PM2.5 grading function but takes that grade's PM10
        // range, so the result can differ from pm10Index.
        pm10?.toInt()?.let { gradeByPm25(it) }?.rangePM10?.mean() ?: -1
    }

    val pm10: Double?
        get() = particulateMatter10
}
