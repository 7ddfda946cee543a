package unnamed

/**
 * Adds nothing to BaseAdapter; being open lets item adapters subclass it.
 */
internal open class BaseItemAdapter : BaseAdapter()
