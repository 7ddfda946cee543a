/*
 * Builds a lenient Gson that maps fields to upper camel case, e.g. remainTime to RemainTime.
 */
package unnamed

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal val GsonProvider: () -> Gson = {
    GsonBuilder()
        .setLenient()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .create()
}
