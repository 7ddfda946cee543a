/*
 * Callback contract with a plain accept and a suspending emit.
 */
package unnamed

interface Subscriber {
    fun accept(item: Any?)
    suspend fun emit(owner: Any?)
}
