/*
 * Keeps one process-wide list of lock screen controllers. getInstance creates it lazily under the
 * class lock and does not use the context. register skips null and duplicates.
 */
package com.braroto.lockscreen.ui;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LockScreenController;

/** Keeps the lock screens that are up, so that lock screen events reach them. */
public final class EventListener {
    private static EventListener instance;

    private final List<LockScreenController> controllers = new CopyOnWriteArrayList<>();

    private EventListener() {
    }

    public static synchronized EventListener getInstance(Context context) {
        if (instance == null) {
            instance = new EventListener();
        }
        return instance;
    }

    public void register(LockScreenController controller) {
        if (controller != null && !controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    public void unregister(LockScreenController controller) {
        controllers.remove(controller);
    }

    /**
     * This returns the live copy-on-write list, not a copy. Callers can iterate it while others
     * register or unregister, and they see a snapshot without ConcurrentModificationException.
     */
    public List<LockScreenController> getControllers() {
        return controllers;
    }
}
