package unnamed

interface SuspendSource<T>: BaseSuspendable {
    /**
     * Called from a coroutine; returns the fetched T once available.
     */
    suspend fun fetchSuspend(): T
}
