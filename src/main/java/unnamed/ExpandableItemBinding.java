/*
 * Data binding for an expandable notification item that fills a title and two text views from a
 * NotificationEntity. The constructor maps 17 views into slots, clears the tags on the root and on
 * the three bound text views, and marks everything dirty. setEntity stores the entity, sets bit
 * 0x1 and requests a rebind. executeBindings then takes and resets the flags and, when bit 0x1 or
 * 0x2 is set, pushes the entity's title and text into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.common.widget.ClipPathImageView;
import com.braroto.moves.R;

public class ExpandableItemBinding extends AbstractExpandableItemBinding {
  @Nullable
      public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
      public static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        // Maps layout IDs to slots 4 to 16 of the bindings array; slots 0 to 3 are absent because
        // those views carry binding expressions and are found through their tags instead.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.content_container, 4);
        VIEW_ID_MAP.put(R.id.large_icon, 5);
        VIEW_ID_MAP.put(R.id.small_icon_container, 6);
        VIEW_ID_MAP.put(R.id.icon_mask, 7);
        VIEW_ID_MAP.put(com.facebook.R.id.icon, 8);
        VIEW_ID_MAP.put(R.id.guideline_start, 9);
        VIEW_ID_MAP.put(R.id.delete, 10);
        VIEW_ID_MAP.put(R.id.text_container, 11);
        VIEW_ID_MAP.put(R.id.date, 12);
        VIEW_ID_MAP.put(R.id.toggle, 13);
        VIEW_ID_MAP.put(R.id.toggle_expand, 14);
        VIEW_ID_MAP.put(R.id.toggle_collpase, 15);
        VIEW_ID_MAP.put(R.id.toggle_icon, 16);
    }
    @NonNull
  public final ConstraintLayout mboundView0;
    public long dirtyFlags = -1L;
    public ExpandableItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 17 slots: the root at 0, the three bound text views at 1 to 3, and the thirteen
        // ID-mapped views at 4 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_ID_MAP));
    }
    public ExpandableItemBinding(final DataBindingComponent bindingComponent, final View root,
            Object[] bindings) {
        // Passes 0 observable local fields, then each child cast from its slot; the order must
        // match the abstract parent's constructor parameters.
        super(bindingComponent, root, 0
            , (ClipPathConstraintLayout) bindings[4]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[10]
            , (Guideline) bindings[9]
            , (ClipPathImageView) bindings[8]
            , (ClipPathImageView) bindings[7]
            , (ClipPathImageView) bindings[5]
            , (ClipPathConstraintLayout) bindings[6]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (View) bindings[16]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        this.textExpanded.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 belongs to the entity variable, so
                // executeBindings tests 0x3 to cover both.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the variable ID for the entity; any other ID is rejected by returning false.
        if (20 == variableId) {
            setEntity((NotificationEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Last entity set, read once per executeBindings pass into a local.
     */
    @Nullable
    private NotificationEntity entity;

    @Override
    public void setEntity(@Nullable NotificationEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            // Sets the entity bit so the next pass re-reads title and text.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 20 changed before scheduling the
        // rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags under the lock, so a setEntity arriving during binding
        // sets fresh bits for a later pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textExt = null;
        java.lang.String textExtGetTitle = null;
        NotificationEntity entity = this.entity;
        // A null entity leaves both strings null, so the views below are given null text rather
        // than being skipped.
        if ((dirtyFlags & 0x3L) != 0 && entity != null) {
            textExtGetTitle = entity.getTitle();
            textExt = entity.getText();
        }
        // Example: after setEntity on a fresh binding the flags are 0x2 | 0x1 = 0x3, so all three
        // views update; flags of 0 skip every view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.setText(this.text, textExt);
            TextBindings.setText(this.textExpanded, textExt);
            TextBindings.setText(this.title, textExtGetTitle);
            // Runs after setText with the same title string, so the title's visibility follows the
            // value just shown.
            DpUtil.setTextOrGone(this.title, textExtGetTitle);
        }
    }
}
