/*
 * Gson adapter that reads a JSON number as a Float priority plus a random part, nextFloat()/1000;
 * for example, 3 becomes a value in [3, 3.001).
 */
package co.vellezo.offerwall.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.util.Random

internal class RandomPriorityAdapter : TypeAdapter<Float?>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): Float {
        var priority = 0f
        try {
            // 같은 우선순위끼리 순서가 섞이도록 작은 난수를 더함
            priority =
                input.nextDouble().toFloat() + Random().nextFloat() / 1000f
        } catch (exception: Exception) {
            // A non-numeric value is skipped so the reader moves past it, and the priority stays
            // 0.
            input.skipValue()
        }
        return priority
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Float?) {
    }
}
