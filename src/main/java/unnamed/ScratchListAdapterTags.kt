package unnamed

// Log tag used by the scratch list adapter
private val TAG: String = "ScratchListAdapter"
