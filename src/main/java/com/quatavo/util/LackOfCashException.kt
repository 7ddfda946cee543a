/*
 * Exception whose message, unless given, says cash is too low to withdraw.
 */
package com.quatavo.util

class LackOfCashException(message: String = "lack of cash to withdraw") : Exception(message)
