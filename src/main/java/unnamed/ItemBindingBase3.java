/*
 * Abstract binding for the item_image_quest layout. It holds two bound containers, a CardView at
 * the root and a ConstraintLayout inside it, and declares the quest and listener setters that a
 * concrete subclass fills in. Each inflate overload ends in the four-argument one, which inflates
 * the layout through ViewDataBinding.inflateInternal. bind wraps a view that was already inflated
 * from that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quatavo.model.Quest;

/** Data-binding base of layout item_image_quest (the generated abstract binding that ItemImageQuestBinding implements). */
public abstract class ItemBindingBase3 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    @NonNull
    public final androidx.cardview.widget.CardView rootView;

    /**
     * The subclass finds the views and passes them in; this constructor only stores them after the
     * base class has recorded the component, root and local field count.
     */
    protected ItemBindingBase3(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout mboundView1, androidx.cardview.widget.CardView rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView1 = mboundView1;
        this.rootView = rootView;
    }

    public abstract void setQuest(@Nullable Quest Quest);

    public abstract void setListener(@Nullable QuestActionListener Listener);

    @NonNull
    public static ItemBindingBase3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBindingBase3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBindingBase3>inflateInternal(inflater, com.braroto.moves.R.layout.item_image_quest, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBindingBase3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the view was inflated from item_image_quest.
     */
    public static ItemBindingBase3 bind(@NonNull View view) {
        return (ItemBindingBase3) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.item_image_quest);
    }
}
