package unnamed

// Log tag used by the scratch list adapter
internal val TAG: String = "ScratchListAdapter"
