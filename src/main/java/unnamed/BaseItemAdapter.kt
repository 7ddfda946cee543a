package unnamed

import android.widget.BaseAdapter

/**
 * Adds nothing to BaseAdapter; being abstract lets item adapters subclass it.
 */
internal abstract class BaseItemAdapter : BaseAdapter()
