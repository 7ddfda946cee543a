/*
 * Yields the whole regex match, including the leading # sign.
 */
package unnamed

object HashtagToStringFunction : (MatchResult) -> String {
    override fun invoke(matchResult: MatchResult) = matchResult.value
}
