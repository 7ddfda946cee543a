/*
 * Abstract data-binding base that holds the keyword layout's container and its RecyclerView of
 * keywords. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Data-binding base of layout view_search_keyword (the search screen's hot keywords). */
public abstract class SearchEditTextViewModel extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView keywordList;

    protected SearchEditTextViewModel(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout container, androidx.recyclerview.widget.RecyclerView keywordList) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.keywordList = keywordList;
    }
}
