/*
 * A RecyclerView that pages through full-size items one at a time. A nested PagerSnapHelper
 * subclass snaps each gesture to a page using a fast, capped smooth scroll. A scroll listener
 * installed in init turns raw scroll callbacks into page-level events for registered
 * OnPageChangeListener instances. Touch interception is filtered by the gesture's dominant
 * direction against the layout manager's scrollable axes. Horizontal nested scrolls from children
 * are tracked so that dispatchTouchEvent can replay an event the child did not use.
 * setLayoutManager must receive a RecyclerViewPagerLayoutManager before scrolling starts, because
 * the scroll listener reads that field.
 */
package com.braroto.quatavo.lockscreen.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class RecyclerViewPager extends RecyclerView implements NestedScrollingParent {
    public static final String TAG = "RecyclerViewPager";

    /**
     * The helper is built by a field initializer, which runs before the constructor body calls
     * init, so attachToRecyclerView in init always has a helper. It is an inner class and reaches
     * this pager through RecyclerViewPager.this.
     */
    public SnapHelper snapHelper = new PageSnapHelper();

    public RecyclerViewPagerLayoutManager layoutManager;
    /**
     * Stays null until the first addOnPageChangeListener call, so every dispatch site checks for
     * null. Duplicates are kept, so a listener added twice receives each event twice.
     */
    public List<OnPageChangeListener> pageListeners;

    /**
     * When true, onInterceptTouchEvent hands super an ACTION_UP copy of each ACTION_DOWN instead
     * of the real event.
     */
    public boolean cancelOnIntercept = false;

    /**
     * The position of the last ACTION_DOWN seen by onInterceptTouchEvent, which ACTION_MOVE
     * compares against to find the dominant axis.
     */
    public float downX = 0, downY = 0;

    public View nestedScrollTarget = null;
    public boolean nestedScrollHandled = false;
    public boolean forceRedispatch = false;

    /**
     * Set during the first dispatch pass while a nested target exists. It makes
     * onInterceptTouchEvent return false, so the child sees the event without the pager taking it.
     */
    public boolean dispatchingTouch = false;

    public RecyclerViewPager(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }
        pageListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean redispatch = false;
        boolean result = false;

        try {
            redispatch = nestedScrollTarget != null;
            if (redispatch)
                dispatchingTouch = true;

            result = super.dispatchTouchEvent(ev);
            if (redispatch) {
                dispatchingTouch = false;

                if (!result || forceRedispatch)
                    result = super.dispatchTouchEvent(ev);
            }
        } catch (Exception e) {
            // Cleared here as well, so an exception during the first pass cannot leave
            // interception blocked for later events.
            dispatchingTouch = false;
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }

    public void init(Context context) {
        snapHelper.attachToRecyclerView(this);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at NO_POSITION, so the first scroll that finds a snap view reports
            // onPageSelected(NO_POSITION, n).
            int lastSnapPosition = RecyclerView.NO_POSITION;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (pageListeners != null)
                    for (OnPageChangeListener pageListener : pageListeners)
                        pageListener.onPageScrollStateChanged(newState);
                Logger2.debug(TAG, "onScrollStateChanged newState:" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Logger2.debug(TAG, "OnScrollListener::onScrolled dx=" + dx + ", dy=" + dy);
                boolean mIsVertical = layoutManager.canScrollVertically();

                View firstVisibleItemView = layoutManager.findViewByPosition(layoutManager.getFirstVisiblePosition());
                float positionOffset;
                if (firstVisibleItemView == null) {
                    positionOffset = 0;
                } else {
                    if (mIsVertical) {
                        // Gives the fraction of a page that the first visible item has scrolled
                        // out of view. Example: with a height of 1000 and the item's top at -250,
                        // the offset is 0.25.
                        positionOffset = -firstVisibleItemView.getY() / layoutManager.getHeight();
                    } else {
                        positionOffset = -firstVisibleItemView.getX() / layoutManager.getWidth();
                    }
                }

                // Pages
                final int firstVisibleItemPosition = layoutManager.getFirstVisiblePosition();

                if (pageListeners != null)
                    for (OnPageChangeListener pageListener : pageListeners)
                        pageListener.onPageScrolled(firstVisibleItemPosition, positionOffset);

                // Page changed + going forward / backward

                final View view = snapHelper.findSnapView(layoutManager);
                int newPosition = RecyclerView.NO_POSITION;
                if (view != null)
                    newPosition = layoutManager.getPosition(view);

                // Also fires with newPosition NO_POSITION whenever findSnapView returns null, and
                // lastSnapPosition then becomes NO_POSITION.
                if (lastSnapPosition != newPosition) {
                    if (pageListeners != null)
                        for (OnPageChangeListener pageListener : pageListeners)
                            pageListener.onPageSelected(lastSnapPosition, newPosition);
                    lastSnapPosition = newPosition;
                }
            }
        });
    }

    /**
     * Every path that can intercept also requires dispatchingTouch to be false. ACTION_MOVE blocks
     * interception when the dominant axis is not scrollable. Example: in a vertical pager, a move
     * with dx=40 and dy=10 counts as horizontal, canScrollHorizontally is false, and the child
     * keeps the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No scrolling when no LayoutManager is set
        final LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null) {
            return !dispatchingTouch && super.onInterceptTouchEvent(event);
        }

        boolean result = false;
        final int action = event.getActionMasked();
        boolean scrollEnabled = true;

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (cancelOnIntercept) {
                    MotionEvent eventCopy = MotionEvent.obtain(event);
                    eventCopy.setAction(MotionEvent.ACTION_UP);
                    return !dispatchingTouch && super.onInterceptTouchEvent(eventCopy);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                float absDiffX = Math.abs(curX - downX);
                float absDiffY = Math.abs(curY - downY);

                // A tie, where both differences are equal, counts as horizontal movement.
                if (absDiffY > absDiffX) {
                    // Mostly vertical movement
                    scrollEnabled = layoutManager.canScrollVertically();
                } else {
                    // Mostly horizontal movement
                    scrollEnabled = layoutManager.canScrollHorizontally();
                }
                break;
        }

        if (scrollEnabled) {
            result = !dispatchingTouch && super.onInterceptTouchEvent(event);
        }

        return result;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only horizontal nested scrolls are accepted, so a vertical-only child never sets
        // nestedScrollTarget.
        return (nestedScrollAxes & View.SCROLL_AXIS_HORIZONTAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The decision is made once per nested scroll. If the child consumed horizontal distance,
        // the scroll is marked handled and no redispatch happens. If the child consumed none but
        // had some left over, forceRedispatch is set and the child's parent is allowed to
        // intercept again, so the second pass in dispatchTouchEvent can give the gesture to an
        // ancestor. After handled is set, later callbacks are ignored until the next accept.
        if (target == nestedScrollTarget && !nestedScrollHandled) {
            if (dxConsumed != 0) {
                nestedScrollHandled = true;
                forceRedispatch = false;
            } else if (dxConsumed == 0 && dxUnconsumed != 0) {
                forceRedispatch = true;

                if (target.getParent() != null)
                    target.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        if ((nestedScrollAxes & View.SCROLL_AXIS_HORIZONTAL) != 0) {
            // Each new horizontal nested scroll records its target and resets both flags, so a
            // previous gesture's decision does not carry over.
            nestedScrollTarget = target;
            nestedScrollHandled = false;
            forceRedispatch = false;
        }
        super.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        // Clearing the target returns dispatchTouchEvent to a single pass.
        nestedScrollTarget = null;
        nestedScrollHandled = false;
        forceRedispatch = false;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // super runs before the type check. A different manager is therefore already installed
        // when the exception is thrown, and the field keeps its previous value.
        super.setLayoutManager(layout);

        if (!(layout instanceof RecyclerViewPagerLayoutManager)) {
            throw new IllegalArgumentException("RecyclerViewPagerLayoutManager supported only");
        }

        this.layoutManager = (RecyclerViewPagerLayoutManager) layout;
    }

    public interface OnPageChangeListener {
        /**
         * Callback method to be invoked when the RecyclerView has been scrolled.
         *
         * @param position        Position index of the first visible item.
         * @param positionOffset  Offset of the first visible item as a fraction of the layout's
         *                        height (vertical) or width (horizontal).
         */
        void onPageScrolled(int position, float positionOffset);

        /**
         * Callback method to be invoked when the RecyclerView's scroll state changes.
         *
         * @param state The new scroll state.
         * @see RecyclerView#SCROLL_STATE_IDLE
         * @see RecyclerView#SCROLL_STATE_DRAGGING
         * @see RecyclerView#SCROLL_STATE_SETTLING
         */
        void onPageScrollStateChanged(int state);

        /**
         * This method will be invoked when a new page becomes selected.
         *
         * @param oldPosition Old Position index.
         * @param newPosition New Position index.
         */
        void onPageSelected(int oldPosition, int newPosition);
    }

    /**
     * Each child defaults to MATCH_PARENT in both dimensions, so one item fills the pager and
     * forms one page. Turning scrollEnabled off blocks scrolling on both axes, and it also blocks
     * ACTION_MOVE interception in the pager.
     */
    public static class RecyclerViewPagerLayoutManager extends LinearLayoutManager {
        public boolean scrollEnabled = true;

        public RecyclerViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public RecyclerViewPagerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public int getFirstVisiblePosition() {
            return findFirstVisibleItemPosition();
        }

        public void jumpToPage(int page) {
            scrollToPosition(page);
        }

        @Override
        public int getExtraLayoutSpace(State state) {
            // On the first page, extra space equal to the padded content height is laid out, so
            // the next page is prepared ahead of time. Height is used even in horizontal
            // orientation. Example: height 1920 with 40 px of top and bottom padding gives 1880.
            if (getFirstVisiblePosition() == 0) {
                return getHeight() - getPaddingTop() - getPaddingBottom();
            } else {
                return super.getExtraLayoutSpace(state);
            }
        }

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        @Override
        public boolean canScrollHorizontally() {
            return scrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }

    public class PageSnapHelper extends PagerSnapHelper {

        public RecyclerView recyclerView;

        @Override
        public void attachToRecyclerView(@Nullable final RecyclerView recyclerView) throws IllegalStateException {
            super.attachToRecyclerView(recyclerView);
            // Stored so createSnapScroller can get a Context. It stays null until the helper is
            // attached.
            this.recyclerView = recyclerView;
        }

        @Nullable
        @Override
        protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
            // Routing createScroller here makes fling snaps use the tuned scroller.
            return createSnapScroller(layoutManager);
        }

        @Override
        public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
            if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
                return null;
            }

            return new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                    // Once the target is laid out, the remaining distance to its snap position is
                    // recomputed. The deceleration time is taken from the larger axis distance,
                    // and a zero time leaves the action unchanged.
                    int[] snapDistances = PageSnapHelper.this.calculateDistanceToFinalSnap(PageSnapHelper.this.recyclerView.getLayoutManager(), targetView);
                    if (snapDistances != null && snapDistances.length >= 2) {
                        final int dx = snapDistances[0];
                        final int dy = snapDistances[1];
                        final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                        if (time > 0) {
                            action.update(dx, dy, time, mDecelerateInterpolator);
                        }
                    }
                }

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Gives 100 / densityDpi milliseconds per pixel. Example: at 480 dpi that is
                    // about 0.21 ms per pixel, so 1000 px would take about 208 ms before the cap
                    // below applies.
                    return 100f / displayMetrics.densityDpi;
                }

                @Override
                public int calculateTimeForScrolling(int dx) {
                    // Caps the scroll duration at 70 ms
                    return Math.min(70, super.calculateTimeForScrolling(dx));
                }
            };
        }

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Returning false hands the fling back to RecyclerView's default handling instead of
            // snapping. This happens when the pager is already at the first or last page and the
            // fling points past it. A velocity of zero counts as backward.
            Logger2.debug(TAG, "mRecyclerView.getScrollY()=" + RecyclerViewPager.this.getScrollY());

            LinearLayoutManager layoutManager = ((LinearLayoutManager) RecyclerViewPager.this.getLayoutManager());
            boolean mIsVertical = layoutManager.canScrollVertically();

            boolean forwardDirection;
            boolean backwardDirection;
            if (mIsVertical) {
                boolean isScrollBegin = (RecyclerViewPager.this.computeVerticalScrollOffset() <= 0);
                // The end test counts as reached when the last completely visible item is the
                // adapter's last index.
                boolean isScrollEnd = (layoutManager.findLastCompletelyVisibleItemPosition() >= RecyclerViewPager.this.getAdapter().getItemCount() - 1);

                forwardDirection = velocityY > 0;
                backwardDirection = !forwardDirection;

                if (isScrollBegin && backwardDirection) {
                    return false;
                }

                if (isScrollEnd && forwardDirection) {
                    return false;
                }

            } else {
                boolean isScrollBegin = (RecyclerViewPager.this.computeHorizontalScrollOffset() <= 0);
                boolean isScrollEnd = (layoutManager.findLastCompletelyVisibleItemPosition() >= RecyclerViewPager.this.getAdapter().getItemCount() - 1);

                forwardDirection = velocityX > 0;
                backwardDirection = !forwardDirection;

                if (isScrollBegin && backwardDirection) {
                    return false;
                }

                if (isScrollEnd && forwardDirection) {
                    return false;
                }
            }

            return super.onFling(velocityX, velocityY);
        }
    }
}
