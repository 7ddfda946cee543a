package unnamed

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
        checkParallelism(parallelism)
        return this
    }

    override fun toString(): String = describe() ?: "${classSimpleName(this)}@${hexAddress(this)}"
}
