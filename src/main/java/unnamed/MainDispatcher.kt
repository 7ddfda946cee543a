/*
 * Base class for a main-thread coroutine dispatcher that names itself by identity against
 * Dispatchers.Main and Main.immediate. If neither matches, toString falls back to the class name
 * and hex address. Any valid parallelism limit returns the dispatcher itself.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

public abstract class MainDispatcher : CoroutineDispatcher() {

    /**
     * The immediate variant of this dispatcher.
     */
    public abstract val immediate: MainDispatcher

    // Name of the main or main-immediate dispatcher, or null for any other instance.
    fun describe(): String? {
        val main = Dispatchers.Main
        if (this === main) {
            return "Dispatchers.Main"
        }
        // Reading Main.immediate may throw UnsupportedOperationException; that is treated as null,
        // so only the Main check can match.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // Zero or negative levels fail with IllegalArgumentException; any level of 1 or more
        // returns this same dispatcher.
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        return this
    }

    override fun toString(): String = describe() ?: "${CoroutineStrings.classSimpleName(this)}@${CoroutineStrings.hexAddress(this)}"
}
