/*
 * Binds the item_icon_recommend_ad layout and exposes its icon and title views. It also declares a
 * bindable RecommendAd item that a concrete subclass sets through setItem. The short inflate
 * passes the default binding component to the longer one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class ItemIconRecommendAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Null until setItem is called on the concrete binding.
     */
    @Bindable
    public RecommendAd mItem;

    public ItemIconRecommendAdBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount
                                         , ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setItem(@Nullable RecommendAd item);

    @NonNull
    public static ItemIconRecommendAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIconRecommendAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; false uses root only for layout parameters.
        return (ItemIconRecommendAdBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_icon_recommend_ad, root,
                        attachToRoot, component);
    }
}
