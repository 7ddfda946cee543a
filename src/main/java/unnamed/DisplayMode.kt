/*
 * Two ways an item can be shown: as an icon or as text.
 */
package unnamed

enum class DisplayMode {
    Icon,
    Text
}
