/*
 * True when any transaction has type TICKET_CASH_OUT, and false for an empty list.
 */
package unnamed

fun List<Transaction>.hasCashOutTicket() : Boolean {
    return this.any { transaction ->
        transaction.type == TicketType.TICKET_CASH_OUT
    }
}
