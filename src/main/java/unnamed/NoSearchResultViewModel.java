/*
 * An abstract data-binding base that exposes five views of the view_search_result layout as public
 * final fields. A concrete subclass finds the views and hands them to the constructor, which
 * stores them unchanged.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Data-binding base of layout view_search_result (the search screen's result list with its sort order). */
public abstract class NoSearchResultViewModel extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView keywordText;
    @NonNull
    public final android.widget.LinearLayout sortButton;
    @NonNull
    public final android.widget.TextView sortText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable fields a
     * subclass may register. The view arguments are stored as given, with no null check.
     */
    protected NoSearchResultViewModel(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout container, android.widget.TextView keywordText, android.widget.LinearLayout sortButton, android.widget.TextView sortText, androidx.recyclerview.widget.RecyclerView resultList) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.keywordText = keywordText;
        this.sortButton = sortButton;
        this.sortText = sortText;
        this.resultList = resultList;
    }
}
