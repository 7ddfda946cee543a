package unnamed

import kotlinx.serialization.modules.SerializersModule

interface DataSource2 {

    /**
     * Returns null when no serializers module is available; callers must handle this.
     */
    fun getViewModel(): SerializersModule?
}
