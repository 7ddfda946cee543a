package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * 스택 트레이스 없이 CoroutineContext 정보를 메시지로 전달하는 예외
 */
internal class ContextAwareException(
    val context: CoroutineContext,
) : RuntimeException() {
    /**
     * No frames are captured, so the stack trace is always empty.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = arrayOf()
        return this
    }

    override fun getLocalizedMessage(): String = context.toString()
}
