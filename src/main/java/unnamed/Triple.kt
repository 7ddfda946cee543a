/*
 * Serializable data class of three values, printed as (first, second, third), for example (1, a,
 * true).
 */
package unnamed

import java.io.Serializable

public data class Triple<out A, out B, out C>(
    public val first: A,
    public val second: B,
    public val third: C
) : Serializable {

    public override fun toString(): String = "($first, $second, $third)"
}
