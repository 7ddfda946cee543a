package unnamed;

import android.view.View;

/**
 * Click listener of the data-binding classes: hands the click to the binding's callback together
 * with the source id that tells the bound views apart.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /** The binding side: one method for all of its click sources. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    /** The same callback under the name some bindings use. */
    public interface Listener extends ClickCallback {
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickDispatcher(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
