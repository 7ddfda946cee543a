/*
 * Two content kinds, post and comment, each with a lowercase string key.
 */
package unnamed

import java.io.Serializable

enum class GramContentType(val key: String) : Serializable {
    POST("post"),
    COMMENT("comment"),//댓글;
}
