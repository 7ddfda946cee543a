package unnamed

/**
 * If the class lookup throws, the fixed name is used instead.
 */
internal val baseContinuationClassName: String =
    runCatching {
        BaseContinuation::class.java.canonicalName
    }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

// 이 파일 클래스의 정식 이름 (조회 실패 시 기본값 사용)
internal val stackTraceRecoveryClassName: String =
    runCatching {
        Class.forName("unnamed.StackTraceUtilKt").canonicalName
    }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }

/**
 * Returns the exception unchanged.
 */
internal fun <E : Throwable> sanitizeException(exception: E): E = exception
