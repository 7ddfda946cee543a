/*
 * Abstract data-binding base holding the empty-result layout's container and its keyword text
 * view. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and keeps both views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Data-binding base of layout view_no_search_result (the search screen's empty result). */
public abstract class SearchKeywordViewModel extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView keywordText;

    protected SearchKeywordViewModel(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout container, android.widget.TextView keywordText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.keywordText = keywordText;
    }
}
