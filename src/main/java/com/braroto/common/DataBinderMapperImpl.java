/*
 * Maps the common module's two data-binding layouts to their binding classes: a layout id is
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, and the root view's tag then
 * picks the binding. getLayoutId runs the other way, from tag to layout id, and
 * collectDependencies hands back the base adapters' mapper.
 */
package com.braroto.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomSheetDialogBindingImpl;
import unnamed.DialogAttributesBinding;

/** Binder mapper of the common module's data-binding layouts (the dialogs). */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_DIALOGATTRIBUTES = 1;
    private static final int LAYOUT_NBTBOTTOMSHEETDIALOG = 2;
    /**
     * SparseIntArray reads 0 for an unknown key, which is why the local constants start at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_attributes, LAYOUT_DIALOGATTRIBUTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nbt_bottom_sheet_dialog, LAYOUT_NBTBOTTOMSHEETDIALOG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id from another module reads 0 and falls through to null, so the merged mapper
        // tries its other mappers.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Both layouts carry a tag on their root; without one the view cannot be checked
            // against its layout.
            if (tag == null) throw new RuntimeException("view must have a tag");
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGATTRIBUTES:
                    // Only the tag "layout/dialog_attributes_0" matches; any other tag means the
                    // view does not come from this layout, and it throws.
                    if ("layout/dialog_attributes_0".equals(tag)) return new DialogAttributesBinding(component, view);
                    throw new IllegalArgumentException("The tag for dialog_attributes is invalid. Received: " + tag);
                case LAYOUT_NBTBOTTOMSHEETDIALOG:
                    if ("layout/nbt_bottom_sheet_dialog_0".equals(tag)) {
                        return new BottomSheetDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nbt_bottom_sheet_dialog is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds several root views, so null is always returned.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, meaning no layout of this module.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/dialog_attributes_0": return R.layout.dialog_attributes;
            case "layout/nbt_bottom_sheet_dialog_0": return R.layout.nbt_bottom_sheet_dialog;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only the attributes variable has a name here; any other id gives null.
        return localId == unnamed.BR.attributes ? "attributes" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
