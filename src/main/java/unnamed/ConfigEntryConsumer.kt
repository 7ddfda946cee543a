/*
 * Receives each asset entry built in loadFromAsset, and its body takes no action.
 */
package unnamed

object ConfigEntryConsumer : (AuthAppConfig) -> Unit by t@{ e ->
}
