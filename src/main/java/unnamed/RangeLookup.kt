/*
 * Integer range midpoint, and the first AirQualityGrade whose PM10 or PM2.5 range holds a value,
 * else null.
 */
@file:JvmName("RangeLookup")

package unnamed

import kotlin.ranges.IntRange

fun IntRange.mean(): Int = (start + last) / 2

fun gradeByPm10(n: Int): AirQualityGrade? = AirQualityGrade.values().find { n in it.rangePM10 }
fun gradeByPm25(n: Int): AirQualityGrade? = AirQualityGrade.values().find { n in it.rangePM2_5 }
