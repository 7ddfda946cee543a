package unnamed

import kotlinx.coroutines.Dispatchers

@JvmField
@PublishedApi
internal val MISSING_DELAY_FEATURE_ENABLED = getBooleanOrDefault("kotlinx.coroutines.main.delay", false)

@PublishedApi
internal val MAIN_DISPATCHER: DelayScheduler = createMainDispatcher()

internal fun createMainDispatcher(): DelayScheduler {
    // Unless the system property is true, the default scheduler is returned and Dispatchers.Main is
    // never read.
    if (!MISSING_DELAY_FEATURE_ENABLED)
        return DefaultDelayScheduler
    val dispatcher = Dispatchers.Main
    return when {
        // Falls back if that dispatcher failed or isn't a DelayScheduler.
        !MainDispatcherFallback.hasFailed(dispatcher) && dispatcher is DelayScheduler -> dispatcher
        else -> DefaultDelayScheduler
    }
}
