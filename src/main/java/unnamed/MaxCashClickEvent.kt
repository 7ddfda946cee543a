/*
 * Carries the current cash, held as text, and the cash-out unit for one click, compared by value:
 * events equal in both fields are equal and hash alike.
 */
package unnamed

class MaxCashClickEvent (
    val myCurrentCash: String,
    val cashOutUnit: Int
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaxCashClickEvent) return false

        if (myCurrentCash != other.myCurrentCash) return false
        if (cashOutUnit != other.cashOutUnit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = myCurrentCash.hashCode()
        result = 31 * result + cashOutUnit
        return result
    }

    override fun toString(): String {
        return "MaxCashClickEvent(myCurrentCash=$myCurrentCash, cashOutUnit=$cashOutUnit)"
    }


}
