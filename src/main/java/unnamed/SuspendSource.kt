/*
 * A Job that also suspends to fetch a value of type T.
 */
package unnamed

import kotlinx.coroutines.Job

interface SuspendSource<T>: Job {
    suspend fun fetchSuspend(): T
}
