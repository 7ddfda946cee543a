// Stand-in for Taboola's (not served) TBLClassicListener: the callbacks of a classic widget unit.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
}
