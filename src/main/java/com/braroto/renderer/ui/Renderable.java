/*
 * Contract for a lock-screen view that a host attaches through a callback, shows through getView,
 * and drives with start and stop, with clicks and finished actions reported along with their
 * ViewComponent.
 */
package com.braroto.renderer.ui;

import android.view.View;

import unnamed.ViewComponent;

public interface Renderable {
    public void render(RenderCallback callback);

    public View getView();

    public void setActionCompleteListener(ActionCompleteListener listener);

    public void setClickListener(ClickListener listener);

    public void start();

    public void stop();

    public static interface ActionCompleteListener {
        void onActionComplete(ViewComponent component);
    }

    public static interface ClickListener {
        void onClick(ViewComponent component);
    }

    public static interface RenderCallback {
        void onComplete(Renderable renderable);

        default void onError(Renderable renderable, Throwable throwable) {
        }
    }
}
