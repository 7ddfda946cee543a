/*
 * Abstract data-binding base that adds two bindable public fields, Glide request options and a
 * title string, for subclass layouts to read.
 */
package unnamed;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.request.RequestOptions;

public abstract class ImageBindingBase extends ViewDataBinding {

    @Bindable
    public RequestOptions requestOptions;

    @Bindable
    public String title;

    public ImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
