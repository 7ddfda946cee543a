package unnamed

/**
 * Returns an iterator that traverses every item in the boolean array.
 */
public fun iterator(array: BooleanArray): bw = uj(array)

/**
 * Returns an iterator that traverses every item in the byte array.
 */
public fun iterator(array: ByteArray): ox = vj(array)

/**
 * Returns an iterator that traverses every item in the long array.
 */
public fun iterator(array: LongArray): yk2 = jk(array)

/**
 * Returns an iterator that traverses every item in the short array.
 */
public fun iterator(array: ShortArray): ol4 = lk(array)


/**
 * Returns an iterator that traverses every item in the char array.
 */
public fun iterator(array: CharArray): x30 = xj(array)

/**
 * Returns an iterator that traverses every item in the int array.
 */
public fun iterator(array: IntArray): jx1 = ck(array)

/**
 * Returns an iterator that traverses every item in the float array.
 */
public fun iterator(array: FloatArray): ya1 = bk(array)


/**
 * Returns an iterator that traverses every item in the double array.
 */
public fun iterator(array: DoubleArray): hw0 = ak(array)
