/*
 * Abstract data-binding base for the search screen layout. It holds the layout's two guidelines,
 * the floating action button and four nested objects as final fields, each set once by the
 * constructor. Static inflate helpers build the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braroto.moves.R;

public abstract class SearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final SearchEditTextViewModel searchBarBinding;

    @NonNull
    public final SearchKeywordViewModel itemBinding;

    @NonNull
    public final EditorLayoutBinding emptyStateBinding;

    @NonNull
    public final NoSearchResultViewModel footerBinding;

    /**
     * localFieldCount is passed straight to ViewDataBinding, and the remaining arguments are
     * stored as they are.
     */
    public SearchActivityBinding(Object bindingComponent, @NonNull View root,
                                 int localFieldCount, Guideline guidelineStart,
                                 FloatingActionButton floatingButton, Guideline guidelineEnd,
                                 SearchEditTextViewModel searchBarBinding,
                                 SearchKeywordViewModel itemBinding,
                                 EditorLayoutBinding emptyStateBinding,
                                 NoSearchResultViewModel footerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.floatingButton = floatingButton;
        this.guidelineEnd = guidelineEnd;
        this.searchBarBinding = searchBarBinding;
        this.itemBinding = itemBinding;
        this.emptyStateBinding = emptyStateBinding;
        this.footerBinding = footerBinding;
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
        // if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // succeeds only when that binding is a SearchActivityBinding subclass; otherwise it throws
        // a ClassCastException.
        return (SearchActivityBinding)inflateInternal(inflater, R.layout.activity_reward_group_search, root, attachToRoot, bindingComponent);
    }
}
