/*
 * Interface with two no-argument hooks, onStart and onStop.
 */
package unnamed

interface LifecycleCallbacks {

    fun onStart()

    fun onStop()

}
