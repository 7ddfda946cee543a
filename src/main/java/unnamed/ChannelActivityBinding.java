/*
 * Binds the activity_channel layout by holding its views as final fields. It also declares
 * bindable variables that a concrete subclass fills through its setters. The static inflate
 * methods inflate the layout without a parent and return the binding. The one-argument form passes
 * the default binding component to the two-argument form.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.braroto.cashstagram.ui.stream.StreamView;
import com.braroto.cashstagram.ui.widget.EditableTextView;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChannelActivityBinding extends ViewDataBinding
{
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EditableTextView searchInput;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final HeaderView header;
    @NonNull
    public final StreamView stream;
    @NonNull
    public final TabLayout tabs;
    /**
     * Null until setUserProfile is called on the concrete binding.
     */
    @Bindable
    public Channel mUserProfile;
    /**
     * Null until setChannelData is called on the concrete binding.
     */
    @Bindable
    public ChannelPageView mChannelData;
    @Bindable
    public ChannelPresenterApi mChannelMenu;

    public ChannelActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar, CircleImageView profileImage, ConstraintLayout container, EditableTextView searchInput, ImageView backButton,
            HeaderView header, StreamView stream, TabLayout tabs)
    {
        // The local field count tells the base class how many observable fields the subclass may
        // watch for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.profileImage = profileImage;
        this.container = container;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.header = header;
        this.stream = stream;
        this.tabs = tabs;
    }

    public abstract void setUserProfile(@Nullable Channel userProfile);

    public abstract void setChannelData(@Nullable ChannelPageView channelData);

    @NonNull
    public static ChannelActivityBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChannelActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component)
    {
        // Root is null and attachToRoot is false, so the returned binding's root view has no
        // parent, and the caller has to add it to a view hierarchy.
        return (ChannelActivityBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.activity_channel, null, false,
                        component);
    }
}
