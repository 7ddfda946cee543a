// Stand-in for Tray's (net.grandcentrix.tray, not served) ItemNotFoundException: thrown when a preference is read
// that was never stored.
package net.grandcentrix.tray.core;

public class ItemNotFoundException extends Exception {
    public ItemNotFoundException(String message) {
        super(message);
    }
}
