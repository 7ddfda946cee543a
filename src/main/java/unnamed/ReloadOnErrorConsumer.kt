/*
 * On any asset-loading error, falls back to fetching configs remotely.
 */
package unnamed

object ReloadOnErrorConsumer : (Throwable) -> Unit by { e ->
    AppConfigStore.fetchRemote()
}
