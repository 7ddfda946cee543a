/*
 * Wraps block as a coroutine at construction; t0 passes it and this object to nz.b.
 */
package unnamed

class LaunchedCoroutine(
    parentContext: ff0,
    block: (lf0, we0<Unit>) -> Any?
) : ks4(parentContext, false) {
    private val coroutine: we0<Unit> = ez1.a(block, this, this)

    override fun t0() {
        nz.b(coroutine, this)
    }
}
