/*
 * Builds a grid of tiles in two columns (three in large mode), with an optional auto-scrolling
 * image banner above them, all placed by absolute margins inside one container centered in this
 * view. Callers set a TileGroup, optionally call setBanner, then call refresh. refresh runs
 * layoutTiles, which creates one TileView per item and computes gridWidth and gridHeight, then
 * re-adds the container so its layout params pick up those sizes. A tile tap reports the tile's
 * list index through CellClickListener, and a banner tap reports the pair's first string through
 * BannerClickListener. One shared Handler drives AutoScroller from attach until detach.
 */
package com.quatavo.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DpUtil;
import unnamed.Logger2;
import unnamed.RecyclerViewAdapter;
import unnamed.WindowUtilsKt;

public class LiveTileView extends FrameLayout {
    public static final String TAG = Logger2.tagOf(LiveTileView.class);
    /**
     * Filled by the banner adapter on every bind; clearTiles cancels the Glide loads on these
     * views and empties the list.
     */
    public List<ImageView> bannerImages = new ArrayList<>();

    public final long autoScrollDelayMs = 3000;
    public final float largeRatio = 1.0f;
    /**
     * Height-to-width ratio for compact tiles: a 492 px wide tile gets (int)(492 * 0.756) = 371
     * px. Large mode uses 1.0, which gives square tiles.
     */
    public final float compactRatio = 0.756f;
    public Context context;
    public ViewGroup tileContainer;
    public ClipPathConstraintLayout bannerContainer;
    public ViewPager2 bannerPager;
    public BannerAdapter bannerAdapter;
    public View.OnClickListener clickListener = null;
    public BannerClickListener bannerClickListener;
    public CellClickListener cellClickListener = null;
    /**
     * Both are computed by layoutTiles and read by addCenteredView. They are 0 during
     * construction, so the container is first added with 0x0 params.
     */
    public int gridWidth;
    public int gridHeight;
    public boolean isLargeMode = false;
    /**
     * Tile tags set in layoutTiles are indices into this group's list, and getTileItem and
     * getTileUri read from the same list.
     */
    public TileGroup tileGroup = new TileGroup();
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * view.
     */
    public Handler handler = new Handler();
    public int bannerHeight;
    public AutoScroller autoScroller = new AutoScroller();

    public LiveTileView(Context context) {
        this(context, null);
    }

    public LiveTileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClipChildren(false);
        setClipToPadding(false);

        this.context = context;
        this.bannerContainer = new ClipPathConstraintLayout(context);
        this.bannerContainer.setBackgroundResource(R.color.color_white_100);
        this.bannerContainer.setClipRadius(true);
        this.bannerContainer.setRadius(DpUtil.dpToPx(6));
        this.bannerContainer.setVisibility(GONE);
        this.bannerPager = new ViewPager2(context);
        this.bannerAdapter = new BannerAdapter();
        this.bannerPager.setAdapter(this.bannerAdapter);

        // One sixth of the screen width minus horizontal padding, computed once here; for example
        // a 1080 px screen with no padding gives 180 px.
        this.bannerHeight = (int) ((WindowUtilsKt.getScreenWidth(context) - this.getPaddingLeft() - this.getPaddingRight()) * 0.16666667f);

        // The pager gets a fixed height here. The banner container itself is only added to the
        // tile container later, in layoutTiles.
        this.bannerContainer.addView(this.bannerPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));

        tileContainer = new FrameLayout(context);
        tileContainer.setClipChildren(false);

        // At this point gridWidth and gridHeight are still 0; refresh re-adds the container with
        // the computed grid size.
        addCenteredView(tileContainer);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // auto-scroll
            this.handler.postDelayed(this.autoScroller, 3000);
        } catch (Exception e) {
            Logger2.d(TAG, "Error=%s", e.getMessage());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // A null token removes every pending callback and message on this handler, which stops
            // the auto-scroll loop.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }

        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds the container's children: the banner container first, then each tile, placed by top
     * and left margins taken from a row and column cursor. It does not resize the container
     * itself; refresh does that afterwards.
     */
    public void layoutTiles() {
        tileContainer.removeAllViews();

        gridWidth = 0;
        gridHeight = 0;

        int tileWidth;
        int tileHeight;
        int tileSpacing = toPixels(8);
        int verticalMargin = toPixels(10);

        int row = 0;
        int col = 0;

        int currentTilePositionTop = 0;

        // When the banner is visible, every tile moves down by the banner height plus 10dp.
        // bannerOffset keeps that shift so it can be added back after each cursor move.
        if(this.bannerContainer.getVisibility() == View.VISIBLE) {
            currentTilePositionTop = this.bannerHeight + verticalMargin;
        }

        int bannerOffset = currentTilePositionTop;

        boolean leftColumnTakenUp = false;
        boolean rightColumnTakenUp = false;

        // layout width and heights of tiles
        tileWidth = getTileWidth();
        tileHeight = getTileHeight(tileWidth);

        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The banner container has to be re-added on each layout because removeAllViews above
        // detached it, and it stays the first child.
        this.tileContainer.addView(this.bannerContainer, bannerLayoutParams);

        int i = 0;
        int currentViewLeftOffset = 0;

        for (TileItem tile : tileGroup.getTiles()) {
            TileView tileView = new TileView(context);

            if (tile.viewType > 0) {
                tileView.setViewType(tile.viewType);
            }

            // Large mode overrides any per-item view type with 2.
            if (isLargeMode) {
                tileView.setViewType(2);
            }

            // A span covers the gaps between the cells it crosses. For example, tileWidth 492,
            // spacing 24 and colSpan 2 give 2*492 + 24 = 1008.
            int currentViewWidth = (tile.getColSpan() * tileWidth) + ((tile.getColSpan() - 1) * tileSpacing);
            int currentViewHeight = (tile.getRowSpan() * tileHeight) + ((tile.getRowSpan() - 1) * verticalMargin);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(currentViewWidth, currentViewHeight);

            layoutParams.setMargins(currentViewLeftOffset, currentTilePositionTop, 0, 0);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

            tileView.setLayoutParams(layoutParams);

            // Turns literal backslash-n sequences into real line breaks. The title must be
            // non-null because replace is called on it directly, while the subtitle is checked
            // first.
            tileView.setTitle(tile.title.replace("\\n", "\n"));
            if (tile.subtitle != null) {
                tileView.setSubtitle(tile.subtitle.replace("\\n", "\n"));
            }
            tileView.setImage(tile.imageUrl);

            // Writes the cursor position back into the item, replacing its defaults.
            tile.setColumn(col);
            tile.setRow(row);

            if(!TextUtils.isEmpty(tile.backgroundImageUrl)){
                tileView.setBackgroundImage(tile.backgroundImageUrl);
            }

            if(!TextUtils.isEmpty(tile.badgeText)) {
                if(this.isLargeMode) {
                    // In large mode the badge text is passed to setBadgeImage rather than shown as
                    // text.
                    tileView.setBadgeImage(tile.badgeText);
                } else {
                    tileView.setBadgeText(tile.badgeText);
                }
            }

            // The tag holds the tile's position in the group list, and dispatchCellClick reads it
            // back.
            tileView.setTag(i);
            tileView.setOnClickListener(v -> dispatchCellClick(v));

            tileContainer.addView(tileView);

            // gridHeight follows the lowest bottom edge plus one margin; the trailing margin is
            // removed after the loop.
            int tilePositionTopUpdated = currentTilePositionTop + currentViewHeight + verticalMargin;

            if (gridHeight < tilePositionTopUpdated) {
                gridHeight = tilePositionTopUpdated;
            }

            // A tall tile flags column 0 or 1 so that the next row skips the cell it still covers.
            if (tile.getRowSpan() > 1) {
                if (col == 0) {
                    leftColumnTakenUp = true;
                } else if (col == 1) {
                    rightColumnTakenUp = true;
                }
            }

            col += tile.getColSpan();

            // wrap to the next row, skipping cells still covered by tall tiles
            if (col >= getCols()) {
                if (leftColumnTakenUp) {
                    if (rightColumnTakenUp) {
                        row += 1;
                        rightColumnTakenUp = false;
                        col = 0;
                    } else {
                        col = 1;
                    }
                    leftColumnTakenUp = false;
                } else {
                    col = 0;
                }

                row += 1;

            } else if (col == 1 && rightColumnTakenUp){
                row += 1;
                col = 0;
                rightColumnTakenUp = false;
            }

            // Pixel offsets are recomputed from the cursor; for example, column 1 gives a left
            // margin of tileWidth + spacing.
            currentViewLeftOffset = (tileWidth + tileSpacing) * col;
            currentTilePositionTop = (tileHeight + verticalMargin) * row;

            if(bannerOffset > 0) {
                currentTilePositionTop += bannerOffset;
            }

            i++;
        }

        // Calculate container width and height
        int cols = getCols();
        // For example, 2 columns of 492 px with 24 px spacing give 1008 px.
        gridWidth = (tileWidth * cols) + (tileSpacing * (cols - 1));
        gridHeight = gridHeight - verticalMargin;
    }

    private void dispatchCellClick(View v) {
        // The tag is the Integer index set in layoutTiles. The listener always receives null as
        // the parent.
        int position = (int)v.getTag();
        if (cellClickListener != null) {
            cellClickListener.onCellClick(null, v, position);
        }
    }

    /**
     * Screen width minus 12dp on each side and the gaps between columns, split evenly, with
     * integer division rounding down. At density 3 on a 1080 px screen: (1080 - 72 - 24) / 2 =
     * 492.
     */
    public int getTileWidth() {
        int widthScreen = WindowUtilsKt.getScreenWidth(this.context);
        int cols = getCols();
        int tileSpacing = toPixels(8);
        return (widthScreen - toPixels(12) * 2 - tileSpacing * (cols - 1)) / cols;
    }

    /**
     * Reads gridWidth and gridHeight as they are now, so it only sizes the container correctly
     * after layoutTiles.
     */
    public void addCenteredView(View centeredView) {
        LayoutParams centeredLayoutParams = new LayoutParams(gridWidth, gridHeight);
        centeredLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        centeredLayoutParams.setMargins(0, 0, 0, 0);
        addView(centeredView, centeredLayoutParams);
    }

    /**
     * Cancels the banner image loads, releases each TileView and removes every child. An exception
     * is logged and skips the remaining steps.
     */
    public void clearTiles() {
        try {
            while(this.bannerImages.size() > 0) {
                ImageView bannerImage = this.bannerImages.get(0);
                Glide.with(bannerImage).clear(bannerImage);
                bannerImage.setImageDrawable(null);
                this.bannerImages.remove(bannerImage);
            }

            this.bannerImages.clear();

            for(int i = 0; i < tileContainer.getChildCount(); i++) {
                if (tileContainer.getChildAt(i) instanceof TileView) {
                    TileView tv = (TileView) tileContainer.getChildAt(i);
                    tv.release();
                }
            }

            tileContainer.removeAllViews();
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Returns null for an index past the end of the list, while a negative index throws from get.
     */
    public TileItem getTileItem(int index) {
        List<TileItem> tiles = tileGroup.getTiles();
        if (tiles.size() > index) {
            return tiles.get(index);
        }
        return null;
    }


    /**
     * Data for one tile. layoutTiles reads its spans, texts and URLs and writes its column and
     * row.
     */
    public static class TileItem implements Cloneable {
        public int index;
        public int style = 2;
        public int viewType;

        public int colSpan = 1;
        public int rowSpan = 1;
        public int column = 1;
        public int row = 1;
        public int sortOrder = 0;

        public String title;
        public String imageUrl;
        public String subtitle;
        public String backgroundImageUrl;
        public String badgeText;
        public Uri uri;
        /** The live tile's id, the interstitial interval (0: none) and the action bar theme of the page it opens. */
        public int tileId;
        public int adInterval;
        public int theme = -1;

        public int getSortOrder() {
            return sortOrder;
        }

        public int getColSpan() {
            return colSpan;
        }

        public int getIndex() {
            return index;
        }

        public int getRowSpan() {
            return rowSpan;
        }

        public int getColumn() {
            return column;
        }

        public int getRow() {
            return row;
        }

        public void setColSpan(int colSpan) {
            this.colSpan = colSpan;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setRowSpan(int rowSpan) {
            this.rowSpan = rowSpan;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public void setRow(int row) {
            this.row = row;
        }
    }

    public static class TileGroup implements Cloneable{
        public List<TileItem> tiles;
        public TileGroup(){
            tiles = new ArrayList<>();
        }
        public void addTiles(List<TileItem> items){
            tiles.addAll(items);
        }
        public List<TileItem> getTiles(){
            return tiles;
        }
    }

    public Uri getTileUri(int index) {
        TileItem tile = getTileItem(index);
        return tile != null ? tile.uri : null;
    }

    public int getCols() {
        // Compact mode has 2 columns and large mode has 3; tile width, tile height and wrapping
        // all follow from this.
        return this.isLargeMode == false ? 2 : 3;
    }

    public TileGroup getTileGroup() {
        return tileGroup;
    }

    public void setTileGroup(TileGroup tileGroup) {
        this.tileGroup = tileGroup;
    }

    public int toPixels(int dp) {
        return DpUtil.dpToPx(dp);
    }

    /**
     * Truncates toward zero after scaling the width by the mode's ratio.
     */
    public int getTileHeight(int width) {
        float ratio = isLargeMode ? largeRatio : compactRatio;
        return (int) (width * ratio);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is also stored in clickListener.
        super.setOnClickListener(listener);
        this.clickListener = listener;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public interface BannerClickListener {
        public void onBannerClick(final int position, final String url);
    }

    public void setOnCellClickListener(CellClickListener listener) {
        this.cellClickListener = listener;
    }

    public interface CellClickListener {
        public void onCellClick(final AdapterView<?> parent, final View view, final int position);
    }

    /**
     * Removing and re-adding the container is how new gridWidth and gridHeight values reach its
     * layout params.
     */
    public void reattachContainer() {
        removeView(tileContainer);
        addCenteredView(tileContainer);
    }

    public void refresh() {
        layoutTiles();
        reattachContainer();
    }

    /**
     * Only changes the banner's visibility and items. Tiles are shifted for the banner on the next
     * layoutTiles, so call refresh afterwards.
     */
    public void setBanner(List<Pair<String, String>> bannerImageUrls) {
        if(bannerImageUrls == null || bannerImageUrls.size() == 0) {
            this.bannerContainer.setVisibility(View.GONE);
        } else {
            this.bannerContainer.setVisibility(View.VISIBLE);
        }

        this.bannerAdapter.getItems().clear();
        if (bannerImageUrls != null) {
            for (Pair<String, String> item : bannerImageUrls) {
                // Appends each pair in order. The first string is what a click reports, and the
                // second string is the image URL.
                this.bannerAdapter.addItemAt(this.bannerAdapter.getItems().size(), item, 0);
            }
        }
        this.bannerAdapter.notifyDataSetChanged();
    }

    public class BannerAdapter extends RecyclerViewAdapter {
        @Override
        public ViewHolder<Pair<String, String>> createViewHolder(int viewType) {
            return new ViewHolder<Pair<String, String>>(this, R.layout.renew_view_cover) {
                public ImageView bannerImage;

                {
                    this.bannerImage = this.itemView.findViewById(R.id.imageView);
                }

                @Override
                public void bind(Pair<String, String> item, int position) {
                    // Loads the image without using Glide's memory cache and shows a placeholder
                    // while loading. Every bind adds this image view to bannerImages.
                    super.bind(item, position);

                    try {
                        Glide
                                .with(LiveTileView.this.context)
                                .load(item.second)
                                .skipMemoryCache(true)
                                .placeholder(R.drawable.banner_placeholder)
                                .into(this.bannerImage);

                        LiveTileView.this.bannerImages.add(this.bannerImage);

                        // The listener is set again on each bind so that the captured position and
                        // item match the current binding.
                        this.itemView.setOnClickListener(v -> onBannerItemClick(position, item, v));
                    } catch (Exception e) {
                        Logger2.d(LiveTileView.TAG, "error=%s", e.getMessage());
                    }
                }
            };
        }

        private void onBannerItemClick(int position, Pair<String, String> item, View v) {
            if(LiveTileView.this.bannerClickListener != null) {
                LiveTileView.this.bannerClickListener.onBannerClick(position, item.first);
            }
        }
    }

    /**
     * Moves the banner forward one page and wraps from the last page to the first; with 3 items it
     * goes 0, 1, 2, 0. It re-posts itself every 3000 ms while the adapter has items.
     */
    public class AutoScroller implements Runnable {
        @Override
        public void run() {
            int currentPage = bannerPager.getCurrentItem();

            // With an empty adapter, 0 < -1 is false, so the target page is 0 and nothing is
            // re-posted.
            if(currentPage < LiveTileView.this.bannerAdapter.getItemCount() - 1) {
                currentPage += 1;
            }
            else {
                currentPage = 0;
            }

            bannerPager.setCurrentItem(currentPage, true);

            if(LiveTileView.this.bannerAdapter.getItemCount() > 0) {
                handler.postDelayed(autoScroller, 3000);
            }
        }
    }

}
