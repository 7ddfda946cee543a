package unnamed

import kotlinx.serialization.modules.SerializersModule as DataViewModel

interface DataSource2 {

    /**
     * Returns null when no view model is available; callers must handle this.
     */
    fun getViewModel(): DataViewModel?
}
