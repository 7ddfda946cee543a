/*
 * Forwards data binding work for a player layout to its two included child bindings and has no
 * expressions of its own. The static tables place each view in a five-slot array for mapBindings,
 * and the constructor hands that array to the superclass. Invalidation, pending checks, the
 * lifecycle owner and execution each act here and then on both children. Child changes arrive
 * through onFieldChange as bits in mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;
import com.braroto.moves.R;

public class ExoPlayerBinding extends PlayerBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root, and slots 1 and 2 get the bindings of the two layouts included under it,
    // matched by position in the name and layout arrays.
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(0, 
        new String[] {"view_auto_view", "view_max_view"},
        new int[] {1, 2},
        new int[] {R.layout.view_auto_view,
            R.layout.view_max_view});
    viewsWithIds = new SparseIntArray();
    // Views found by id fill slots 3 and 4, which the constructor reads back as bindings[3] and
    // bindings[4].
    viewsWithIds.put(R.id.exo_player_view, 3);
    viewsWithIds.put(R.id.exo_player_touch_view, 4);
  }

  // Bit 0: mboundView2 changed, bit 1: auto view changed, bit 2: everything invalidated
  public long mDirtyFlags = -1L;

  public ExoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  public ExoPlayerBinding (DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 local fields are mboundView2 (id 0) and mboundView1 (id 1), matching onFieldChange.
    super(bindingComponent, root, 2
      , (ViewAutoViewBinding) bindings[1]
      , (View) bindings[4]
      , (PlayerView) bindings[3]
      , (OverlayBinding) bindings[2]
      , (ConstraintLayout) bindings[0]
      );
    // Registers both children as contained in this binding before invalidateAll runs, because
    // invalidateAll calls into both of them.
    setContainedBinding(this.mboundView1);
    setContainedBinding(this.mboundView2);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 4 rather than OR-ing it in, so any pending child bits are replaced.
        mDirtyFlags = 4;
    }
    mboundView1.invalidateAll();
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
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onOverlayChanged((OverlayBinding) object, fieldId);
      case 1 :
        return onAutoViewChanged((ViewAutoViewBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onOverlayChanged(OverlayBinding binding, int fieldId) {
    // Only fieldId 0, a whole-object notification, sets a bit and asks for a rebind; any other id
    // returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // From a cleared state this makes mDirtyFlags 1, and a later auto view change makes it
            // 3.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onAutoViewChanged(ViewAutoViewBinding binding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Cleared before the children run, so a change that arrives during their bindings sets
        // fresh bits for a later pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView1);
    executeBindingsOn(mboundView2);
  }
}
