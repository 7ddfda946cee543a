/*
 * Pairs each of eight grades, mildest first, with three contiguous inclusive ranges (overall,
 * PM2.5 and PM10), all ending at 900.
 */
package unnamed

import kotlin.ranges.IntRange

enum class AirQualityGrade(val range: IntRange, val rangePM2_5: IntRange, val rangePM10: IntRange) {
    PERFECT(0..20, 0..15, 0..8),
    GOOD(21..40, 16..30, 9..15),
    SO_SO(41..60, 31..40, 16..20),
    NORMAL(61..80, 41..50, 21..25),
    BAD(81..100, 51..75, 26..37),
    VERY_BAD(101..200, 76..100, 38..50),
    SO_BAD(201..300, 101..150, 51..75),
    HAZARDOUS(301..900, 151..900, 76..900);
}
