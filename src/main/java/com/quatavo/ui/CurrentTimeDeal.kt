/*
 * Time deal for one store item; getTimeDealStockCount sums every option's stockCount and gives 0
 * when there are no options.
 */
package com.quatavo.ui

data class CurrentTimeDeal(
    val options: MutableList<Option> = mutableListOf(),
    val storeItemId: Int = 0,
    val timeDealId: Int = 0
) {
    fun getTimeDealStockCount(): Int {
        var count = 0
        for (opt in options) {
            count += opt.stockCount
        }
        return count
    }
}
