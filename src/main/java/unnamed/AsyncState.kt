/*
 * Lists the four states an asynchronous task can report.
 */
package unnamed

enum class AsyncState {
    Ready, NotReady, Done, Failed
}
