/*
 * Binding of activity_permission: the screen that asks for the app's permissions on first start.
 * A title, one item_permission row per permission (filled from the permission map by key) and the
 * confirm button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.braroto.moves.R;

import java.util.Map;

public class ActivityPermissionBinding extends ViewDataBinding {
    /** The keys of the permission map, in the order of the rows. */
    public static final String[] ROW_KEYS = {"phone", "activity", "location", "notification", "audio", "contact", "storage"};

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root, 1 to 7 the included rows, 8 the top description, 9 the
        // confirm button and 10 the row list; the mapBindings call below is sized to match.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The seven rows are item_permission includes of the row list (binding index 10), at
        // binding indexes 1 to 7.
        sIncludes.setIncludes(10,
                new String[]{"item_permission", "item_permission", "item_permission", "item_permission",
                        "item_permission", "item_permission", "item_permission"},
                new int[]{1, 2, 3, 4, 5, 6, 7},
                new int[]{R.layout.item_permission, R.layout.item_permission, R.layout.item_permission,
                        R.layout.item_permission, R.layout.item_permission, R.layout.item_permission,
                        R.layout.item_permission});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_desc, 8);
        sViewsWithIds.put(R.id.confirm_button, 9);
    }

    @NonNull
    public final View rootLayout;
    @NonNull
    public final ItemPermissionBinding permissionPhone;
    @NonNull
    public final ItemPermissionBinding permissionActivity;
    @NonNull
    public final ItemPermissionBinding permissionLocation;
    @NonNull
    public final ItemPermissionBinding permissionNotification;
    @NonNull
    public final ItemPermissionBinding permissionAudio;
    @NonNull
    public final ItemPermissionBinding permissionContact;
    @NonNull
    public final ItemPermissionBinding permissionStorage;
    @NonNull
    public final android.widget.LinearLayout rowList;
    @NonNull
    public final TextView topDesc;
    @NonNull
    public final Button confirmButton;

    /**
     * executeBindings never reads this, and setCurrentStep stores it without setting a dirty bit
     * or requesting a rebind.
     */
    @Nullable
    public Integer mCurrentStep;
    /**
     * Keyed by the strings in ROW_KEYS; a key missing from the map leaves its row with a null
     * item.
     */
    @Nullable
    public Map<String, PermissionItem> mPermissionMap;

    /**
     * Bit 0x4 marks a full invalidate and 0x2 a new permission map; the initial -1 is replaced
     * with 0x4 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public ActivityPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.permissionPhone = (ItemPermissionBinding) bindings[1];
        this.permissionActivity = (ItemPermissionBinding) bindings[2];
        this.permissionLocation = (ItemPermissionBinding) bindings[3];
        this.permissionNotification = (ItemPermissionBinding) bindings[4];
        this.permissionAudio = (ItemPermissionBinding) bindings[5];
        this.permissionContact = (ItemPermissionBinding) bindings[6];
        this.permissionStorage = (ItemPermissionBinding) bindings[7];
        this.topDesc = (TextView) bindings[8];
        this.confirmButton = (Button) bindings[9];
        this.rowList = (android.widget.LinearLayout) bindings[10];
        this.rowList.setTag(null);
        // Marks each row binding as contained in this one, the link the library uses for nested
        // bindings.
        for (ItemPermissionBinding row : rows()) {
            setContainedBinding(row);
        }
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Builds a new array on each call, in the same order as ROW_KEYS; executeBindings relies on
     * index i of one matching index i of the other.
     */
    public ItemPermissionBinding[] rows() {
        return new ItemPermissionBinding[]{permissionPhone, permissionActivity, permissionLocation,
                permissionNotification, permissionAudio, permissionContact, permissionStorage};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing, which is enough because executeBindings refills the rows
            // when either 0x4 or 0x2 is set.
            dirtyFlags = 0x4L;
        }
        // Rows are invalidated too, so a full refresh reaches the included layouts.
        for (ItemPermissionBinding row : rows()) {
            row.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or any row has work left; the lock is released before the
            // rows are asked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        for (ItemPermissionBinding row : rows()) {
            if (row.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // binding id of the permissions variable
        if (33 == variableId) {
            // A value that is not a Map throws here. A map whose values are not PermissionItem
            // throws later, when executeBindings reads an entry.
            setPermissionMap((Map<String, PermissionItem>) variable);
            return true;
        }
        return false;
    }

    public void setCurrentStep(@Nullable Integer currentStep) {
        this.mCurrentStep = currentStep;
    }

    @Nullable
    public Integer getCurrentStep() {
        return mCurrentStep;
    }

    public void setPermissionMap(@Nullable Map<String, PermissionItem> permissionMap) {
        this.mPermissionMap = permissionMap;
        synchronized (this) {
            // ORs in the map bit so that a pending full invalidate is kept.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public Map<String, PermissionItem> getPermissionMap() {
        return mPermissionMap;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Rows get the same owner, so any lifecycle-aware observation inside them follows this
        // screen's lifecycle.
        for (ItemPermissionBinding row : rows()) {
            row.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reads and clears the flags under the lock, so a change that arrives during the rest of
        // this pass schedules another pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        Map<String, PermissionItem> map = mPermissionMap;
        // 0x6 covers both bits: flags of 0x2 after setPermissionMap or 0x4 after invalidateAll
        // both refill the rows, while 0 skips straight to the row rebinds.
        if ((flags & 0x6L) != 0) {
            ItemPermissionBinding[] rows = rows();
            for (int i = 0; i < rows.length; i++) {
                // A null map gives every row a null item; otherwise ROW_KEYS[2], "location", fills
                // the third row, permissionLocation.
                PermissionItem item = map != null ? map.get(ROW_KEYS[i]) : null;
                rows[i].setItem(item);
            }
        }
        // Runs each row's pending bindings on every pass, even when the rows were not refilled.
        for (ItemPermissionBinding row : rows()) {
            executeBindingsOn(row);
        }
    }

    @NonNull
    @Deprecated
    public static ActivityPermissionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach; the library picks the binding class
        // registered for activity_permission.
        return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
