/*
 * Maps fixed strings to genders, and fromValue returns UNKNOWN when no value matches.
 */
package unnamed

/**
 *
 * Note:
 * 고정 매핑값 구현
 */
enum class Gender (val value: String) {
    UNKNOWN("other"),
    MALE("man"),
    FEMALE("woman");

    companion object {
        fun fromValue(value: String): Gender  = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
