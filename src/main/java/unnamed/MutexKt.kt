/*
 * Declares named marker symbols and locked and unlocked state objects, and exposes createMutex,
 * which builds a coroutine MutexImpl that can start out locked.
 */
package unnamed

import kotlinx.coroutines.sync.MutexImpl

@Suppress("PrivatePropertyName")
private val LOCK_FAIL = Symbol("LOCK_FAIL")

@Suppress("PrivatePropertyName")
private val UNLOCK_FAIL = Symbol("UNLOCK_FAIL")

@Suppress("PrivatePropertyName")
private val LOCKED = Symbol("LOCKED")

@Suppress("PrivatePropertyName")
private val UNLOCKED = Symbol("UNLOCKED")

private val lockedState = SyncState(LOCKED)

private val unlockedState = SyncState(UNLOCKED)

fun createMutex(locked: Boolean = false): Mutex = MutexImpl(locked)
