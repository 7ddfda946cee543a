/*
 * Binds the home fragment layout, locating the root, a floating button, an included mboundView2
 * layout and three id-mapped views. It wires the button's click to the view model: clicks go from
 * ClickHandler to _internalCallbackOnClick, which calls showEmptyState on whatever view model is
 * set at that moment. The included mboundView2 binding is driven alongside this one, since
 * invalidation, pending checks, lifecycle owner and executeBindings all reach it. mDirtyFlags bits
 * are 0x1 for mboundView2 changes, 0x2 for the view model and 0x4 for a full refresh.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.moves.R;

public class FragmentHomeBinding extends AbstractFragmentHomeBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The mboundView2 layout is included into the root (layout index 0), and its binding lands in
        // slot 2 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"home_fragment_skeleton"},
            new int[] {2},
            new int[] { R.layout.home_fragment_skeleton});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 3);
        sViewsWithIds.put(R.id.banner_ad_container, 4);
        // The slots are 0 for the root, 1 for the floating button, 2 for the mboundView2 binding, and
        // 3 to 5 for these id views, so mapBindings gets size 6.
        sViewsWithIds.put(R.id.stream_view, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentHomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (com.braroto.common.widget.HeaderView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (HomeFragmentSkeletonBinding) bindings[2]
            , (com.braroto.cashstagram.ui.stream.StreamView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1.setTag(null);
        // Links the mboundView2 to this binding, so its updates are applied through this binding's
        // executeBindings.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full refresh here must also redraw the included layout.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((HomeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private HomeView viewModel;

    @Override
    public void setViewModel(@Nullable HomeView ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 leads to no view change in executeBindings, because the click handler reads
            // viewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onSkeletonFieldChanged(HomeFragmentSkeletonBinding skeletonBinding
        , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSkeletonFieldChanged((HomeFragmentSkeletonBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener depends only on mCallback1, which never changes, so it is attached only on
        // a full refresh. After the constructor's invalidateAll, dirtyFlags is 0x4 and 0x4 & 0x4
        // is nonzero; a later setViewModel gives 0x2 and skips this.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Runs on every pass, whatever bits were set, so pending mboundView2 bindings are applied
        // together with this one.
        executeBindingsOn(mboundView2);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        HomeView viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.showEmptyState();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mboundView2
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
