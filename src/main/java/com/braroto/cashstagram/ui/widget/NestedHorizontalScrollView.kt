/*
 * A HorizontalScrollView declared as a NestedScrollingParent, relying on the nested-scroll methods
 * it inherits from ViewGroup instead of overriding any.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import androidx.core.view.NestedScrollingParent

class NestedHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle), NestedScrollingParent
