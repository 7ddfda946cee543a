/*
 * Holds small collection helpers: array copying, shuffled copies, ListBuilder wrappers and
 * single-element lists.
 */
package unnamed

import java.util.Arrays
import java.util.Collections

/**
 * The array is reused only for varargs already typed Array<Any?>. Otherwise it is copied, so
 * writes may or may not reach the caller's array.
 */
@PublishedApi
internal inline fun <T> Array<T>.toObjectArray(isVarargs: Boolean): Array<Any?> =
    if (isVarargs && this::class.java == Array<Any?>::class.java) this as Array<Any?> else Arrays.copyOf(
        this,
        size,
        Array<Any?>::class.java
    )

/**
 * Shuffles a fresh copy and leaves the receiver unchanged.
 */
fun <T> Iterable<T>.shuffled(): List<T> =
    toMutableList().apply { shuffle() }

internal inline fun <E> newListBuilder(): MutableList<E> = ListBuilder()

internal inline fun <E> newListBuilderWithCapacity(capacity: Int): MutableList<E> = ListBuilder(capacity)

/**
 * This throws ClassCastException unless the builder came from newListBuilder.
 */
internal inline fun <E> unwrapBuilder(builder: MutableList<E>): MutableList<E> = (builder as ListBuilder<E>).build()

/**
 * The result is immutable.
 */
fun <T> listOfOne(element: T): List<T> = Collections.singletonList(element)
