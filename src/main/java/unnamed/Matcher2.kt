/*
 * A match with its value and groups; result() wraps this matcher in a Result.
 */
package unnamed

interface Matcher2 {
    val value: String
    val groups: List<String>

    fun next(): Matcher2
    fun result(): Result = Result(this)

    class Result(
        val match: Matcher2
    )
}
