/*
 * Binds a search screen built from four included layouts and three id-tagged views inside a root
 * ConstraintLayout. The include table puts the four child bindings in slots 1 to 4 of an
 * eight-slot array, the id table puts two guidelines and a floating action button in slots 5 to 7,
 * and the constructor registers each child as contained. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each act on this binding and then on every child. Four
 * observed fields map to dirty bits 0x1 to 0x8, and bit 0x10 marks a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SearchPanelBinding extends SearchActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the bindings array. Index 0 puts the includes inside the root, and
        // the three parallel arrays pair each include name with its slot and its layout resource,
        // so they must keep the same length and order.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_search_edit_text", "view_search_keyword", "view_search_result", "view_no_search_result"},
            new int[] {1, 2, 3, 4},
            new int[] {com.braroto.moves.R.layout.view_search_edit_text, com.braroto.moves.R.layout.view_search_keyword, com.braroto.moves.R.layout.view_search_result, com.braroto.moves.R.layout.view_no_search_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braroto.moves.R.id.start_guide_line, 5);
        sViewsWithIds.put(com.braroto.moves.R.id.end_guide_line, 6);
        sViewsWithIds.put(com.braroto.moves.R.id.fab_top, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout root;

    public SearchPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SearchPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves observed fields 0 to 3, the same ids that onFieldChange
        // handles.
        super(bindingComponent, root, 4
            , (Guideline) bindings[5]
            , (FloatingActionButton) bindings[7]
            , (Guideline) bindings[6]
            , (SearchEditTextViewModel) bindings[2]
            , (SearchKeywordViewModel) bindings[4]
            , (EditorLayoutBinding) bindings[1]
            , (NoSearchResultViewModel) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Each child is linked to this binding as its container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.searchBarBinding);
        setContainedBinding(this.itemBinding);
        setContainedBinding(this.emptyStateBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies outside the four field bits, so it marks a full invalidation
                // separately from any field change. Every child is invalidated before one rebind
                // is requested.
                mDirtyFlags = 0x10L;
        }
        emptyStateBinding.invalidateAll();
        searchBarBinding.invalidateAll();
        footerBinding.invalidateAll();
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any child has work; the children are checked only when this
        // binding's own flags are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        if (searchBarBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field has its own handler; an unknown localFieldId returns false, so the
        // change is not taken.
        switch (localFieldId) {
            case 0 :
                return onChangeKeywordState((SearchKeywordViewModel) object, fieldId);
            case 1 :
                return onChangeEditTextState((SearchEditTextViewModel) object, fieldId);
            case 2 :
                return onChangeNoResultState((NoSearchResultViewModel) object, fieldId);
            case 3 :
                return onChangeResultState((EditorLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeKeywordState(SearchKeywordViewModel KeywordState, int fieldId) {
        // Only fieldId 0, the notice that the whole object changed, counts. It sets this field's
        // bit (keyword 0x1, edit text 0x2, no result 0x4, result 0x8) and returns true, while
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEditTextState(SearchEditTextViewModel EditTextState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoResultState(NoSearchResultViewModel NoResultState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeResultState(EditorLayoutBinding ResultState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view here reads the flags, so they are only cleared, and the real work is each
            // child executing its own pending bindings.
            mDirtyFlags = 0;
        }
        // Call Children executeBindings()
        ViewDataBinding.executeBindingsOn(emptyStateBinding);
        ViewDataBinding.executeBindingsOn(searchBarBinding);
        ViewDataBinding.executeBindingsOn(footerBinding);
        ViewDataBinding.executeBindingsOn(itemBinding);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every child gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
        searchBarBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        itemBinding.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
