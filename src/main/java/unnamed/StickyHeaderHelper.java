/*
 * Keeps a copy of the current section header pinned over a RecyclerView. It binds that header's
 * ViewHolder and adds its itemView to the RecyclerView's parent ViewGroup. The caller drives it
 * through updateHeader, passing the first visible position, a map from visible positions to views,
 * and a HolderProvider. findHeaderPosition picks the closest header at or before that position,
 * bindHeader swaps in the pinned view, and updateHeaderLayout slides it away as the next header's
 * view reaches it. Removal is deferred through needsRefresh and a posted runnable, and elevation
 * applies only after setHeaderHeightDp has given a height. orientation starts at 0, which equals
 * RecyclerView.HORIZONTAL.
 */
package unnamed;

import static androidx.recyclerview.widget.RecyclerView.HORIZONTAL;
import static androidx.recyclerview.widget.RecyclerView.NO_POSITION;
import static androidx.recyclerview.widget.RecyclerView.VERTICAL;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

import java.util.List;
import java.util.Map;

/**
 * Helper handling view binding and position of a sticky header view.
 */
public final class StickyHeaderHelper {

    public final RecyclerView recyclerView;
    /**
     * Keeps the pinned header's visibility equal to the RecyclerView's on every layout pass; it is
     * added in bindHeader and removed in removeHeader.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int visibility = recyclerView.getVisibility();
            if (headerView != null)
                headerView.setVisibility(visibility);
        }
    };
    /**
     * Computed once in the constructor, so padding changed later isn't seen.
     */
    public final boolean hasRecyclerPadding;
    /**
     * Optional listener told when a header view is attached or detached; null means no
     * notifications.
     */
    public @Nullable
    HeaderCallback callback;
    /**
     * Adapter positions of header items, which must be ascending for the search loop; null makes
     * findHeaderPosition return NO_POSITION, so nothing is pinned.
     */
    public List<Integer> headerPositions;
    public int orientation;
    public View headerView;
    public RecyclerView.ViewHolder headerHolder;
    /**
     * Marks a pending deferred removal; bindHeader clears it.
     */
    public boolean needsRefresh;
    public int currentPosition = NO_POSITION;
    /**
     * Elevation in px for the pinned header; -1 means none, and updateHeaderVisibility then does
     * nothing.
     */
    public float headerOffset = -1;
    public int headerHeightDp = -1;

    public StickyHeaderHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        hasRecyclerPadding = hasRecyclerPadding();
    }

    /**
     * Removes the header only if needsRefresh is still set when the runnable runs; a bindHeader in
     * between clears it and so cancels the removal.
     */
    private void refreshHeaderAt(int position) {
        if (needsRefresh)
            removeHeader(position);
    }

    public final void postHeaderUpdate() {
        // The position is captured now because callers reset currentPosition to NO_POSITION right
        // after posting.
        final int position = currentPosition;
        getParentView().post(new Runnable() {
            public void run() {
                refreshHeaderAt(position);
            }
        });
    }

    public void setCallback(@Nullable HeaderCallback callback) {
        this.callback = callback;
    }

    /**
     * @param headerHeightDp Height of the header (dp)
     */
    public void setHeaderHeightDp(int headerHeightDp) {
        // Passing -1 also clears the computed offset, so elevation stops. Any other height takes
        // effect only once headerOffset is -1, because initHeaderHeight converts only then.
        if (headerHeightDp != -1) {
            this.headerHeightDp = headerHeightDp;
        } else {
            headerOffset = -1;
            this.headerHeightDp = -1;
        }
    }

    public void setHeaderPositions(List<Integer> positions) {
        headerPositions = positions;
    }

    public void clearHeader() {
        removeHeader(currentPosition);
    }

    public void removeLayoutListener() {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public final void resetElevation() {
        // The tag marks an elevated header; clearing it lets elevateHeader animate again.
        if (headerView.getTag() != null) {
            headerView.setTag(null);
            headerView.animate().z(0);
        }
    }

    public final boolean isBelowHeader(View view) {
        // True when the view's leading edge lies within the header's extent, e.g. a header 48 px
        // tall and the next view at y = 30.
        return orientation == VERTICAL ? view.getY() < headerView.getHeight() : view.getX() < headerView.getWidth();
    }

    public void updateHeader(int position, Map<Integer, View> views, HolderProvider provider, boolean clearHeader) {
        // clearHeader forces NO_POSITION, which takes the removal branch whenever a header is
        // showing.
        int headerPosition = clearHeader ? NO_POSITION : findHeaderPosition(position, views.get(position));
        // The header item's own view, null when it is off-screen.
        View nextChild = views.get(headerPosition);

        if (headerPosition != currentPosition) {
            // With padding, a header whose own view still sits below the leading edge isn't pinned
            // yet, so the current one is dropped; the drop is posted so a bind in the same frame
            // can cancel it.
            if (headerPosition == NO_POSITION || (hasRecyclerPadding && isPastHeader(nextChild))) {
                needsRefresh = true;
                postHeaderUpdate();
                currentPosition = NO_POSITION;
            } else {
                currentPosition = headerPosition;
                bindHeader(provider.getViewHolder(headerPosition), headerPosition);
            }
        } else if (hasRecyclerPadding && isPastHeader(nextChild)) {
            removeHeader(currentPosition);
            currentPosition = NO_POSITION;
        }

        // Runs even when the header didn't change, so the translation follows every scroll.
        updateHeaderLayout(views);

        // update the elevation once the pending layout has run
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateHeaderVisibility();
            }
        });
    }

    public final void applyMargins(View nextChild) {
        applyPaddingAsMargins((ViewGroup.MarginLayoutParams) nextChild.getLayoutParams());
    }

    /**
     * A header that hasn't been measured (height 0) can't be translated, so the layout is retried
     * after its next global layout. The listener removes itself to fire only once, and headerView
     * is checked again because the header may have been removed meanwhile.
     */
    public final void waitForLayout(final Map<Integer, View> views) {
        final View header = headerView;
        if (header == null) return;
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        header.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        if (headerView != null) {
                            getParentView().requestLayout();
                            updateHeaderLayout(views);
                        }

                    }
                });
    }

    @VisibleForTesting
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        // Getting the same holder again only cancels any pending removal.
        if (headerHolder == holder) {
            needsRefresh = false;
            return;
        }

        removeHeader(currentPosition);

        headerHolder = holder;
        // getAdapter() must be non-null; binding fills the holder with the header item's data.
        recyclerView.getAdapter().onBindViewHolder(headerHolder, position);
        headerView = headerHolder.itemView;

        onHeaderAttached(position);

        initHeaderHeight(headerView.getContext());

        // Starts invisible; updateHeaderLayout, or the layout listener, makes it visible.
        headerView.setVisibility(View.INVISIBLE);
        headerView.setId(R.id.header_view);

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // getParentView casts the parent to ViewGroup, so a parent that isn't one throws
        // ClassCastException here.
        getParentView().addView(headerView);

        // offset the header by the RecyclerView's padding
        if (hasRecyclerPadding) {
            // Only the RecyclerView's left/right or top padding is mirrored, so the overlay lines
            // up with the padded content.
            applyMargins(headerView);
        }

        needsRefresh = false;
    }

    public final void onHeaderAttached(int position) {
        if (callback != null) {
            callback.onHeaderAttached(headerView, position);
        }
    }

    public final void onHeaderDetached(int position) {
        if (callback != null) {
            callback.onHeaderDetached(headerView, position);
        }
    }

    /**
     * Elevates the header while it rests at its position, otherwise removes the elevation.
     */
    public final void updateHeaderVisibility() {

        if ((headerOffset == -1) || (headerView == null)) {
            return;
        }

        // elevate the header if needed
        boolean needToElevate = (orientation == VERTICAL && headerView.getTranslationY() == 0) ||
                (orientation == HORIZONTAL && headerView.getTranslationX() == 0);

        // Zero translation means the header rests at its pinned spot, where it is raised; once the
        // next header pushes it, its elevation animates back to 0.
        if (needToElevate) {
            elevateHeader();
        } else {
            resetElevation();
        }
    }

    public void updateHeaderLayout(final Map<Integer, View> views) {
        if (headerView == null) return;
        if (headerView.getHeight() == 0) {
            waitForLayout(views);
            return;
        }

        // The first entry, in the map's iteration order, with a key beyond currentPosition decides
        // the result, and the loop stops there.
        boolean areAllHeadersInScreen = true;
        for (Map.Entry<Integer, View> entry : views.entrySet()) {
            if (entry.getKey() <= currentPosition) continue;

            // translateForView returns -1 when that view doesn't overlap, meaning nothing pushes
            // the header.
            areAllHeadersInScreen = translateForView(entry.getValue()) == -1;
            break;
        }

        // no following view pushes the header, so keep it in place
        if (areAllHeadersInScreen) resetTranslation();

        headerView.setVisibility(View.VISIBLE);
    }

    public final void removeHeader(int previousPosition) {
        if (headerView == null)
            return;
        // The detach callback runs after the view leaves the parent but before headerView is
        // nulled, so it still receives the view.
        getParentView().removeView(headerView);
        onHeaderDetached(previousPosition);
        removeLayoutListener();
        headerView = null;
        headerHolder = null;
    }

    public final void elevateHeader() {
        if (headerView.getTag() != null) return;
        headerView.setTag(true);
        headerView.animate().z(headerOffset);
    }

    public final int findHeaderPosition(int currentPosition, @Nullable View nextChild) {
        // When the view at currentPosition is itself a header and its edge is past 0, the previous
        // header is chosen: with headers [0, 10, 20], position 10 and its view at y = 5, the
        // result is 0.
        if (headerPositions != null && isAtHeaderEdge(nextChild)) {
            int index = headerPositions.indexOf(currentPosition);
            if (index > 0) return headerPositions.get(index - 1);
        }

        int headerPosition = NO_POSITION;

        if (headerPositions == null) {
            return headerPosition;
        }

        // Keeps the last header not after currentPosition: with [0, 10, 20], position 15 gives 10
        // and position 20 gives 20.
        for (int headerIndex : headerPositions) {
            if (headerIndex > currentPosition) break;
            headerPosition = headerIndex;
        }

        return headerPosition;
    }

    public final boolean isPastHeader(@Nullable View child) {
        return (child != null) && (orientation == VERTICAL ? child.getY() > 0 : child.getX() > 0);
    }

    public final boolean isAtHeaderEdge(@Nullable View edge) {
        return edge != null && (orientation == VERTICAL ? edge.getY() > 0 : edge.getX() > 0);
    }

    public final ViewGroup getParentView() {
        return (ViewGroup) recyclerView.getParent();
    }

    public final void applyPaddingAsMargins(ViewGroup.MarginLayoutParams layoutParams) {
        // Vertical turns left and right padding into margins, horizontal uses only top padding,
        // and the bottom margin is always 0.
        layoutParams.setMargins(
                orientation == VERTICAL ? recyclerView.getPaddingLeft() : 0,
                orientation == VERTICAL ? 0 : recyclerView.getPaddingTop(),
                orientation == VERTICAL ? recyclerView.getPaddingRight() : 0,
                0);
    }

    public final float translateForView(View next) {
        float translation;
        if (isBelowHeader(next)) {
            // Negative overlap: a header 48 px tall with the next view at y = 30 gives −(48 − 30)
            // = −18, sliding the header back 18 px.
            translation = orientation == VERTICAL ?
                    -(headerView.getHeight() - next.getY()) : -(headerView.getWidth() - next.getX());
            if (orientation == VERTICAL)
                headerView.setTranslationY(translation);
            else headerView.setTranslationX(translation);
        } else translation = -1;
        return translation;
    }

    public final boolean hasRecyclerPadding() {
        // Bottom padding isn't considered.
        return (recyclerView.getPaddingLeft() > 0 || recyclerView.getPaddingRight() > 0 || recyclerView.getPaddingTop() > 0);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // A new orientation drops the current header through the deferred removal.
        needsRefresh = true;
        postHeaderUpdate();
        currentPosition = NO_POSITION;
    }

    public final void resetTranslation() {
        if (orientation == VERTICAL)
            headerView.setTranslationY(0);
        else headerView.setTranslationX(0);
    }

    public final void initHeaderHeight(Context context) {
        // Converted only once; the offset stays fixed until setHeaderHeightDp(-1) resets it.
        if (headerHeightDp != -1 && headerOffset == -1)
            headerOffset = dpToPx(context, headerHeightDp);
    }

    public final float dpToPx(Context context, int dpHeight) {
        // For example, 4 dp at density 2.0 gives 8 px.
        return dpHeight * context.getResources().getDisplayMetrics().density;
    }
}
