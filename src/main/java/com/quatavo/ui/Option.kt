/*
 * Holds an order option; its stock is the order target count minus the count ordered, never below
 * zero.
 */
package com.quatavo.ui

data class Option(
    val id: Int = 0,
    val optionName: String = "",
    val orderCnt: Int = 0,
    val orderTargetCnt: Int = 0
) {
    /**
     * For example, a target of 10 with 12 ordered gives 0, and a target of 10 with 3 ordered gives
     * 7.
     */
    var stockCount: Int = 0
        get() {
            return if (orderTargetCnt - orderCnt < 0) {
                0
            } else {
                orderTargetCnt - orderCnt
            }
        }
}
