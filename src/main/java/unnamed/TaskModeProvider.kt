package unnamed

/**
 * What [FixedTaskModeProvider] implements: a task mode that can be read and reset.
 */
interface TaskModeProvider {
    fun reset()

    fun getTaskMode(): Int
}
