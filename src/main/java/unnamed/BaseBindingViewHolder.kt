/*
 * Abstract base for view holders that wrap a data-binding object and pass it to BindingHolder.
 */
package unnamed

import androidx.databinding.ViewDataBinding

abstract class BaseBindingViewHolder(binding: ViewDataBinding) : BindingHolder(binding)
