/*
 * Turns a failed OkHttp response into a NetworkException carrying the HTTP status, a server error
 * code and a message, or null when the body yields no error. fromResponse tries three readings in
 * turn. First, a plain-text failure body maps to a generic server error. Then it tries a single
 * ErrorBody object, and last an ErrorListBody whose final entry supplies the code and message.
 */
package com.braroto.cashstagram.network

import com.braroto.quatavo.util.GsonUtils
import okhttp3.Response
import unnamed.ErrorBody
import unnamed.ErrorDetail
import unnamed.ErrorListBody
import unnamed.Logger3
import unnamed.readBodyString

class NetworkException(
        val statusCode: Int,
        val code: Int,
        override val message: String,
        cause: Throwable? = null) : RuntimeException(message, cause) {

    companion object NetworkExceptionFactory {
        fun fromResponse(response: Response): NetworkException? {
            val body = response.readBodyString()

            // Without a body there is nothing to parse, so no exception is built.
            if (body == null) return null

            try {
                val contentType = response.header("Content-Type")
                if (contentType != null) {
                    // html 본문 null 또는 IGA Fail 로 에러가 리턴될 경우 에러를 만들어 냅니다.
                    if (contentType.contains("text/html") && body.equals("null", true)) {
                        return createServerError()
                    } else if (body.equals("IGA Fail", true)) {
                        return createServerError()
                    }
                }
            } catch (e: Exception) {
                Logger3.d("NetworkException", "error=%s, body=%s", e, body)
                return null
            }

            // Parse failures here and in the next block are swallowed so the following format
            // still gets its try.
            try {
                // 서버에서 정해진 Error 객체의 특정 속성이 있는지 검사합니다.
                val error = GsonUtils.gson.fromJson<ErrorBody>(body, ErrorBody::class.java)
                // Only a nonzero code or a present message counts as an error, so JSON lacking
                // both falls through to the list format.
                if (error != null && (error.code != 0 || error.message != null)) {
                    return NetworkException(response.code, error.code, error.message)
                }
            } catch (e : Exception) {
            }

            try {
                // 서버에서 정해진 Error 객체의 특정 속성이 있는지 검사합니다.
                val error = GsonUtils.gson.fromJson<ErrorListBody>(body, ErrorListBody::class.java)
                if (error?.errors != null && error?.errors!!.isNotEmpty()) {
                    // With several errors, only the last one's code and message are kept.
                    val e: ErrorDetail = error?.errors!!.last()
                    return NetworkException(response.code, e.code, e.message)
                }
            } catch (e : Exception) {
            }

            return null
        }

        fun createServerError(): NetworkException {
            // Status and code are both 500, so callers handle it like any server-side failure.
            return NetworkException(500, 500, "데이터 처리에 실패하였습니다. 잠시 후 다시 시도해 주세요.")
        }
    }
}
