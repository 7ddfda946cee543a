/*
 * Empty custom View with the three standard constructors and no drawing or behavior of its own.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ANTabBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr)
