package unnamed

/** Called once an offerwall action (sign-in before a participation, SDK init) has succeeded. */
interface ActionCallback {
    fun success()
}
