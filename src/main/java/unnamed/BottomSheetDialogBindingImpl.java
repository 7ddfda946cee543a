/*
 * Data-binding implementation for a bottom-sheet dialog layout. It maps the views once, stores an
 * Attributes object, and copies its texts, gravities, icon presence and button visibility onto
 * those views. Changes are tracked in mDirtyFlags: setAttributes sets bit 0x1 and invalidateAll
 * sets 0x2. executeBindings, scheduled through requestRebind, snapshots and clears the flags under
 * the object lock before reading mAttributes. Views are touched only when bit 0x1 or 0x2 is set,
 * so a null Attributes still resets every text to null and every gravity to 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.braroto.common.R;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.widget.ClipPathConstraintLayout;

public class BottomSheetDialogBindingImpl extends BottomSheetBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take slots 9 and 10 of the bindings
        // array; slots 0 to 8 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caption_view, 9);
        sViewsWithIds.put(R.id.custom_view, 10);
    }
    @NonNull
    public final ClipPathConstraintLayout mRoot;

    public BottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills an 11-slot array, which the other
        // constructor casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[2]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (TextView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to locate each view, so the tag slot is
        // left empty afterwards.
        this.body.setTag(null);
        this.buttonLayout.setTag(null);
        this.caption.setTag(null);
        this.headerLayout.setTag(null);
        this.icon.setTag(null);
        // The root sits in slot 0 and is kept here rather than passed to the base class.
        this.mRoot = (ClipPathConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first full bind.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone already passes the 0x3 mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the all-ones value held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the attributes variable is accepted; any other id returns false without storing
        // anything.
        if (BR.attributes == variableId) {
            setAttributes((Attributes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttributes(@Nullable Attributes attributes) {
        this.mAttributes = attributes;
        synchronized(this) {
            // Bit 0x1 marks the attributes as changed; notifyPropertyChanged informs observers and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attributes);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change arriving during the bind
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Attributes attributes = mAttributes;
        // Bits 0x1 and 0x2 both count as "attributes dirty", so a full invalidation and a new
        // Attributes object take the same path.
        long attributesDirty = dirtyFlags & 0x3L;
        String bodyText = null;
        int bodyGravity = 0;
        boolean buttonLayoutVisible = false;
        String primaryButtonText;
        String titleText;
        float paddingBottom;
        float paddingTop;
        int captionGravity;
        int titleGravity;
        String secondaryButtonText;
        boolean hasIcon;
        String captionText;
        if (attributesDirty != 0) {
            int iconRes;
            DialogStyle buttonType;
            if (attributes != null) {
                iconRes = attributes.getIcon();
                primaryButtonText = attributes.getPrimaryButtonText();
                titleText = attributes.getTitleText();
                captionGravity = attributes.getCaptionTextGravity();
                buttonType = attributes.getButtonType();
                titleGravity = attributes.getTitleTextGravity();
                bodyText = attributes.getBodyText();
                secondaryButtonText = attributes.getSecondaryButtonText();
                captionText = attributes.getCaptionText();
                bodyGravity = attributes.getBodyTextGravity();
            } else {
                primaryButtonText = null;
                titleText = null;
                buttonType = null;
                bodyText = null;
                secondaryButtonText = null;
                captionText = null;
                bodyGravity = 0;
                iconRes = 0;
                captionGravity = 0;
                titleGravity = 0;
            }
            hasIcon = iconRes != 0;
            // Bits 0x8 and 0x20 record the icon branch, and 0x4 and 0x10 the title branch; they
            // are set only on the local copy of the flags.
            if (attributesDirty != 0) {
                if (hasIcon) {
                        dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L;
                }
            }
            if (buttonType != null) {
                // A null button type leaves buttonLayoutVisible false, which is what the button
                // row then receives.
                buttonLayoutVisible = buttonType.isVisible();
            }
            // the header padding depends on whether an icon or only a title is shown
            paddingBottom = this.headerLayout.getResources()
                    .getDimension(hasIcon ? R.dimen.nbt_bottom_sheet_dialog_padding_bottom_on_icon
                    : R.dimen.nbt_bottom_sheet_dialog_padding_bottom_on_title);
            // A non-zero icon resource selects both on_icon dimensions; an icon of 0 selects both
            // on_title dimensions.
            paddingTop = hasIcon ? this.headerLayout.getResources().getDimension(R.dimen.nbt_bottom_sheet_dialog_padding_top_on_icon)
                    : this.headerLayout.getResources().getDimension(R.dimen.nbt_bottom_sheet_dialog_padding_top_on_title);
        } else {
            // These defaults are never applied, because the view block below is guarded by the
            // same 0x3 mask and is skipped.
            paddingBottom = 0.0F;
            paddingTop = 0.0F;
            captionText = null;
            secondaryButtonText = null;
            primaryButtonText = null;
            titleText = null;
            captionGravity = 0;
            hasIcon = false;
            titleGravity = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.bindText(this.body, bodyText);
            // Visibility is driven by the same string that was just bound as text.
            DpUtil.setVisibleIfNotEmpty(this.body, bodyText);
            this.body.setGravity(bodyGravity);
            DpUtil.setVisible(this.buttonLayout, buttonLayoutVisible);
            TextBindings.bindText(this.caption, captionText);
            DpUtil.setVisibleIfNotEmpty(this.caption, captionText);
            this.caption.setGravity(captionGravity);
            // Padding is applied only to the header layout, whose resources were used to resolve
            // the dimensions.
            ViewBindingAdapter.setPaddingTop(this.headerLayout, paddingTop);
            ViewBindingAdapter.setPaddingBottom(this.headerLayout, paddingBottom);
            DpUtil.setVisible(this.icon, hasIcon);
            TextBindings.bindText(this.primaryButton, primaryButtonText);
            TextBindings.bindText(this.secondaryButton, secondaryButtonText);
            TextBindings.bindText(this.title, titleText);
            DpUtil.setVisibleIfNotEmpty(this.title, titleText);
            this.title.setGravity(titleGravity);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first bind; the
     * constructor's invalidateAll narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
