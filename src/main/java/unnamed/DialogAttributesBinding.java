/*
 * Binds a dialog Attributes object onto a dialog layout's views. The constructor maps twelve view
 * slots and clears their tags; setAttributes or invalidateAll raise a dirty bit and request a
 * rebind; executeBindings then reads the bits and copies text, gravity, visibility and top and
 * bottom padding into the views. mDirtyFlags is the state shared between these calls and is read
 * and reset only inside synchronized blocks. Whether the attributes carry a non-zero icon decides
 * both the icon image's visibility and which padding dimensions the root layout gets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.R;

public class DialogAttributesBinding extends DialogBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Views that have ids but no bound expressions, each paired with the bindings-array slot
     * mapBindings stores it in; slots 9 to 11 lie after the bound views in slots 0 to 8.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.caption_view, 10);
        sViewsWithIds.put(R.id.custom_view, 11);
    }
    /**
     * Taken from slot 1 of the bindings array in the constructor rather than passed to the
     * superclass like the other views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means attributes changed and 0x2 means invalidate all; the initial all-ones value is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public DialogAttributesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the highest being the custom_view entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }

    public DialogAttributesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot mapBindings filled for that view, or the cast can
        // fail with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (com.braroto.common.widget.ClipPathConstraintLayout) bindings[0]
            , (ScrollView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (TextView) bindings[3]
            );
        this.descriptionText.setTag(null);
        this.buttonLayout.setTag(null);
        this.captionText.setTag(null);
        this.dialogLayout.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if
        // setAttributes is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x2 left by the constructor, means executeBindings still has
        // work to do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the attributes variable belongs to this layout; any other id returns false and
        // changes nothing.
        if (BR.attributes == variableId) {
            setAttributes((com.braroto.common.util.dialog.Attributes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttributes(@Nullable com.braroto.common.util.dialog.Attributes Attributes) {
        // The field is stored before the dirty bit is raised, so the bind that the bit triggers
        // reads the new value.
        this.attributes = Attributes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attributes);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces a pending 0x1, which loses nothing because 0x2 also
                // passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that arrives during this
        // bind sets a fresh bit and needs another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when attributes is null: texts null, gravities 0, no icon and
        // orientation false.
        boolean hasIcon = false;
        com.braroto.common.util.dialog.Attributes Attributes = attributes;
        int captionGravity = 0;
        int hasIconImplValue = 0;
        int descriptionGravity = 0;
        java.lang.String AttributesSecondaryButtonCaption = null;
        java.lang.String AttributesCaption = null;
        float hasIconRootLayoutAndroidDimenNbt_dialog_padding_top_on_icon = 0;
        boolean buttonOrientation = false;
        java.lang.String AttributesTitle = null;
        java.lang.String AttributesPrimaryButtonCaption = null;
        float descriptionGravityRootLayoutAndroidDimenNbt_dialog_padding_bottom_on_icon = 0;
        int AttributesTitleGravity = 0;
        DialogStyle AttributesStyle = null;
        java.lang.String AttributesDescription = null;

        // Either bit triggers a full read of every attribute; no partial update exists.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Attributes != null) {
                    // read Attributes.icon
                    hasIconImplValue = Attributes.getIcon();
                    // read Attributes.primaryButtonCaption
                    AttributesPrimaryButtonCaption = Attributes.getPrimaryButtonText();
                    // read Attributes.title
                    AttributesTitle = Attributes.getTitleText();
                    // read Attributes.captionGravity
                    captionGravity = Attributes.getCaptionTextGravity();
                    // read Attributes.style
                    AttributesStyle = Attributes.getButtonType();
                    // read Attributes.titleGravity
                    AttributesTitleGravity = Attributes.getTitleTextGravity();
                    // read Attributes.description
                    AttributesDescription = Attributes.getBodyText();
                    // read Attributes.secondaryButtonCaption
                    AttributesSecondaryButtonCaption = Attributes.getSecondaryButtonText();
                    // read Attributes.caption
                    AttributesCaption = Attributes.getCaptionText();
                    // read Attributes.descriptionGravity
                    descriptionGravity = Attributes.getBodyTextGravity();
                }


                // read Attributes.icon != 0
                hasIcon = (hasIconImplValue) != (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(hasIcon) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            // read Attributes.style.buttonOrientation
            buttonOrientation = (AttributesStyle != null) ? AttributesStyle.getButtonOrientation() : false;
                // read the root layout paddings for a dialog with or without an icon
                descriptionGravityRootLayoutAndroidDimenNbt_dialog_padding_bottom_on_icon = this.rootLayout.getResources().getDimension((hasIcon) ? (R.dimen.nbt_dialog_padding_bottom_on_icon) : (R.dimen.nbt_dialog_padding_bottom_on_title));

                // An icon of 0 (or null attributes) gives hasIcon false and selects the on_title
                // top and bottom dimensions; any non-zero icon selects the on_icon ones.
                hasIconRootLayoutAndroidDimenNbt_dialog_padding_top_on_icon = (hasIcon) ? this.rootLayout.getResources().getDimension(R.dimen.nbt_dialog_padding_top_on_icon) : this.rootLayout.getResources().getDimension(R.dimen.nbt_dialog_padding_top_on_title);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Description, caption and title each go through TextBindings.setTextValue first
                // and DpUtil.setTextOrGone second.
                TextBindings.setTextValue(this.descriptionText, AttributesDescription);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                DpUtil.setTextOrGone(this.descriptionText, AttributesDescription);
                this.descriptionText.setGravity(descriptionGravity);
                // Follows the style's button orientation, which is false when the style is null.
                DpUtil.setVisibleIf(this.buttonLayout, buttonOrientation);
                TextBindings.setTextValue(this.captionText, AttributesCaption);


                DpUtil.setTextOrGone(this.captionText, AttributesCaption);
                this.captionText.setGravity(captionGravity);
                // Uses the same hasIcon value that chose the paddings, so icon visibility and
                // padding always agree.
                DpUtil.setVisibleIf(this.iconImage, hasIcon);
                // Values come from getDimension in pixels and are applied only to the root layout.
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, hasIconRootLayoutAndroidDimenNbt_dialog_padding_top_on_icon);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, descriptionGravityRootLayoutAndroidDimenNbt_dialog_padding_bottom_on_icon);
                // Button captions use setTextValue alone, unlike the three text views above.
                TextBindings.setTextValue(this.primaryButton, AttributesPrimaryButtonCaption);
                TextBindings.setTextValue(this.secondaryButton, AttributesSecondaryButtonCaption);
                TextBindings.setTextValue(this.titleText, AttributesTitle);


                DpUtil.setTextOrGone(this.titleText, AttributesTitle);
                this.titleText.setGravity(AttributesTitleGravity);
        }
    }
}
