/*
 * AppBarLayout behavior whose scrollEnabled flag, false by default, gates both dragging the bar by
 * touch and following nested scrolls from siblings. When it is false, touches go unconsumed and
 * nested scrolls are declined.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class ScrollAppBarLayoutBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    var scrollEnabled: Boolean = false

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        return if (scrollEnabled) super.onTouchEvent(parent, child, ev) else false
    }

    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        return scrollEnabled
    }
}
