/*
 * Binds the activity layout's header and web view and nothing else. There are no variables,
 * observed fields or binding expressions, so setVariable and onFieldChange refuse every id and
 * executeBindings does no work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;
import com.quatavo.ui.webview.QuatavoWebView;

/** Binding of quatavo_web_view_activity (implements WebViewActivityBinding): the header and the web view. */
public class WebViewActivityBindingImpl extends WebViewActivityBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public WebViewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped. Index 0 is the root, and sViewsWithIds puts the header at 1 and
        // the web view at 2, the indexes the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WebViewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing is observed.
        super(bindingComponent, root, 0, (HeaderView) bindings[1], (QuatavoWebView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is never anything to bind, even right after invalidateAll
        // requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
