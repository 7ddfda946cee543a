/*
 * Data-binding class for the store item row layout. It exposes that layout's description, divider,
 * thumbnail, price and title views as final fields, plus a bindable item model. The static bind
 * methods attach an already inflated view to its binding, and a concrete subclass implements
 * setItem.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.ClipPathImageView;
import com.braroto.moves.R;

public abstract class HolderStoreItemBinding extends ViewDataBinding
{
    /**
     * Set through setItem and exposed to the layout's binding expressions.
     */
    @Bindable
    public ItemModel item;

    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final ClipPathImageView thumbnailImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleView;

    /**
     * Each view argument is kept in a matching final field. localFieldCount is passed through to
     * ViewDataBinding unchanged.
     */
    public HolderStoreItemBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView descriptionText,
                                  View divider,
                                  ClipPathImageView thumbnailImage,
                                  TextView priceText,
                                  TextView titleView
    )
    {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.thumbnailImage = thumbnailImage;
        this.priceText = priceText;
        this.titleView = titleView;
    }

    /**
     * Same as bindWithComponent using the app-wide default binding component, which may be null.
     */
    public static HolderStoreItemBinding bind(@NonNull View view)
    {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderStoreItemBinding bindWithComponent(
            @NonNull View view, @Nullable Object bindingComponent)
    {
        // The cast assumes the view was inflated from holder_store_item. A view from another
        // layout gives a different binding type or none.
        return (HolderStoreItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.holder_store_item);
    }

    /**
     * Left to the concrete subclass, which stores the item and schedules the layout's expressions
     * to re-evaluate.
     */
    public abstract void setItem(@Nullable ItemModel item);
}
