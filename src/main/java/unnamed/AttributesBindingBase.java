/*
 * Holds the views of layout fragment_cash_out_caption_dialog as public fields: a title, seven
 * description TextViews and seven dot ImageViews. It also holds an Attributes variable, which a
 * subclass takes through setAttributes. The static inflate and bind helpers go through
 * ViewDataBinding with this layout's resource id. The overloads that take no component fill in
 * DataBindingUtil's default one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout fragment_cash_out_caption_dialog (the generated abstract binding that AttributesItemBinding implements). */
public abstract class AttributesBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView desc1;

    @NonNull
    public final android.widget.TextView desc2;

    @NonNull
    public final android.widget.TextView desc3;

    @NonNull
    public final android.widget.TextView desc4;

    @NonNull
    public final android.widget.TextView desc5;

    @NonNull
    public final android.widget.TextView desc6;

    @NonNull
    public final android.widget.TextView desc7;

    @NonNull
    public final android.widget.ImageView dot1;

    @NonNull
    public final android.widget.ImageView dot2;

    @NonNull
    public final android.widget.ImageView dot3;

    @NonNull
    public final android.widget.ImageView dot4;

    @NonNull
    public final android.widget.ImageView dot5;

    @NonNull
    public final android.widget.ImageView dot6;

    @NonNull
    public final android.widget.ImageView dot7;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Read back by getAttributes. Storing it and refreshing the views is up to the subclass's
     * setAttributes.
     */
    @Nullable
    protected com.braroto.common.util.dialog.Attributes mAttributes;

    /**
     * Stores each view as given. Since fourteen of the arguments share two types, a caller that
     * swaps two TextViews or two ImageViews still compiles and silently binds the wrong view.
     */
    protected AttributesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView desc1, android.widget.TextView desc2, android.widget.TextView desc3, android.widget.TextView desc4, android.widget.TextView desc5, android.widget.TextView desc6, android.widget.TextView desc7, android.widget.ImageView dot1, android.widget.ImageView dot2, android.widget.ImageView dot3, android.widget.ImageView dot4, android.widget.ImageView dot5, android.widget.ImageView dot6, android.widget.ImageView dot7, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.desc4 = desc4;
        this.desc5 = desc5;
        this.desc6 = desc6;
        this.desc7 = desc7;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.dot6 = dot6;
        this.dot7 = dot7;
        this.title = title;
    }

    @Nullable
    public com.braroto.common.util.dialog.Attributes getAttributes() {
        return mAttributes;
    }

    public abstract void setAttributes(@Nullable com.braroto.common.util.dialog.Attributes attributes);

    @NonNull
    public static AttributesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttributesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_cash_out_caption_dialog into root, attaching it only when attachToRoot
        // is true, and returns the binding made for it.
        return ViewDataBinding.<AttributesBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.fragment_cash_out_caption_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static AttributesBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the layout root's own layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AttributesBindingBase bind(@NonNull View view) {
        // Binds a view already inflated from this layout. The cast assumes that the binding found
        // for the view is of this type.
        return (AttributesBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.fragment_cash_out_caption_dialog);
    }
}
