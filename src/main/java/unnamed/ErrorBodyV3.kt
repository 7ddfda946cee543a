/*
 * Holds an error code and message that Gson fills from the JSON keys "code" and "message";
 * equality and hashing use both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ErrorBodyV3{

    @SerializedName(value ="code")
    private var code: Int = 0

    @SerializedName("message")
    private var message: String? = null


    fun getCode(): Int {
        return code
    }

    fun getMessage(): String? {
        return message
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ErrorBodyV3) return false
        val that: ErrorBodyV3 = o as ErrorBodyV3

        if (code != that.code) return false
        if (message != that.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = code

        // Combines both fields, with a null message counting as 0, e.g. code 5 and a null message
        // hash to 155.
        result = 31 * result + (message?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "ErrorBodyV3(code=$code, message=$message)"
    }
}
