/*
 * Helpers that pair a value with a double weight.
 */
package unnamed

/**
 * value와 가중치로 WeightedValue를 생성한다
 */
fun createWeightedValue(value: Any?, weight: Double): WeightedValue<Any?> {
    return value.newWeightedValue(weight)
}

/**
 * Extension form: the receiver becomes the weighted value.
 */
fun <E> E.newWeightedValue(weight: Double): WeightedValue<E> {
    return WeightedValue(this, weight)
}
