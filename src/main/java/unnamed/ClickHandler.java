package unnamed;

import android.view.View;

/**
 * Data binding's generated click listener: forwards a click to the binding's callback together with the id of the
 * bound expression it belongs to.
 */
public final class ClickHandler implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        callback.onClick(sourceId, callbackArg_0);
    }
}
