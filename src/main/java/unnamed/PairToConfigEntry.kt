/*
 * Wraps a name and value pair into an AuthAppConfig for the asset pipeline.
 */
package unnamed

object PairToConfigEntry : (Pair<String, String>) -> AuthAppConfig by { pair ->
    AuthAppConfig(pair.first, pair.second)
}
