/*
 * Tracks paged loading through a cursor value. load passes current to the loader and marks
 * PROGRESS. The caller then reports back through update with the next cursor and whether the list
 * ended, which sets IDLE or END_OF_LIST.
 */
package unnamed

class PagingState<T>(private val initialValue: T, private val loader: (T) -> Unit) {

	var current: T = initialValue
	var state: State = State.NONE
	// Stays true until a page after the first one is requested
	var enabled = true
		private set

	enum class State {
		NONE,
		IDLE,
		PROGRESS,
		END_OF_LIST,
		ERROR
	}

	fun load() {
		// Drops calls while a page is in flight or after the end, so requests never overlap.
		if (isLoading() || isEndOfList()) return
		if (state != State.NONE) {
			enabled = false
		}
		state = State.PROGRESS
		loader(current)
	}

	fun refresh() {
		// Refresh is ignored mid-load, so a pending update can't land after the reset.
		if (isLoading()) return
		reset()
		load()
	}

	fun reset() {
		state = State.NONE
		current = initialValue
		enabled = true
	}

	fun update(next: T, endOfList: Boolean) {
		current = next
		state = if (endOfList) State.END_OF_LIST else State.IDLE
	}

	fun isEndOfList(): Boolean = state == State.END_OF_LIST

	fun isLoading(): Boolean = state == State.PROGRESS
}
