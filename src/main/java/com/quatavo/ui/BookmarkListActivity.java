/*
 * Shows the user's bookmarked posts in a vertical list. Loading first pushes pending local
 * bookmark changes and, only on success, fetches the remote list into the shared items list. The
 * adapter reads that same list, so each change to it is followed by notifyDataSetChanged and
 * updateEmptyView. A tap opens the post in a screen chosen by its post type. A long press asks for
 * confirmation and then records the removal locally, after which rows with unsent local records
 * are dropped; pending changes are pushed again, with no callback, when the screen is destroyed.
 */
package com.quatavo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.db.LocalBookmark;
import com.braroto.quatavo.lockscreen.video.YouTubeVideoContentActivity;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiEndpoint;
import kotlin.Unit;
import unnamed.DialogStyle;
import unnamed.Logger2;
import unnamed.ContentPost;
import unnamed.CommentApi;
import unnamed.AnalyticsHelper;
import unnamed.BookmarkSyncHelper;

public class BookmarkListActivity extends BaseActivity {
    public static final String TAG = Logger2.makeTag(BookmarkListActivity.class);
    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * Backing list shared with BookmarkAdapter through getItems; applyBookmarks replaces it
     * wholesale and removeSyncedBookmarks shrinks it in place.
     */
    public List<ContentPost> items = new ArrayList<>();
    public BookmarkAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOverLockScreen();
        setContentView(R.layout.activity_bookmark_list);
        showOverLockScreen();

        refreshContent();
        // loadBookmarks reads emptyView and, through its callbacks, adapter; both are assigned in
        // onRefreshStart, so they must be set before this call.
        loadBookmarks();
    }

    @Override
    public void onDestroy() {
        // Pushes any still-pending bookmark changes before the screen goes away; the null callback
        // means no result is acted on here.
        BookmarkSyncHelper.syncPendingBookmarks(this, null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, drops the listed posts whose resource ids have unsent local bookmark
        // records, so a change made elsewhere shows without a reload.
        syncLocalBookmarks();
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        setTitle("북마크 목록");
        emptyView = findViewById(R.id.view_empty);
        recyclerView = (RecyclerView) findViewById(R.id.bookmark_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Method references route row taps and long presses back to this activity, which owns the
        // items list the handlers index into.
        adapter = new BookmarkAdapter(this::onItemClicked, this::showRemoveDialog);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
    }

    public final void updateEmptyView() {
        // The empty view shows only when items has no entries, e.g. after the last bookmark is
        // removed or the fetch returned nothing.
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void syncLocalBookmarks() {
        // The adapter and the empty view are refreshed only when a row was actually removed.
        List<LocalBookmark> bookmarks = BookmarkSyncHelper.getUnsentBookmarks(this);
        boolean changed = removeSyncedBookmarks(bookmarks);
        if (changed) {
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    // Removes every item whose resource id is among the given bookmarks; returns whether any was removed.
    public final boolean removeSyncedBookmarks(List<LocalBookmark> bookmarks) {
        // Resource ids of the given bookmarks; an empty bookmark list leaves this empty, so
        // nothing is removed and false is returned.
        List<String> ids = new ArrayList<>();
        for (LocalBookmark bookmark : bookmarks) {
            ids.add(bookmark.getResourceId());
        }
        boolean removed = false;
        Iterator<ContentPost> iterator = items.iterator();
        while (iterator.hasNext()) {
            ContentPost item = iterator.next();
            // Posts are matched after converting their id with CommentApi.toResourceId, the same
            // form removeBookmark saves under.
            if (ids.contains(CommentApi.toResourceId(item.id))) {
                // Removing through the iterator keeps the loop valid while items shrinks; a plain
                // list remove inside a for-each loop would throw ConcurrentModificationException.
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    public final void loadBookmarks() {
        // The empty view stays hidden while loading; applyBookmarks sets its final state, and on a
        // failed load it stays hidden.
        emptyView.setVisibility(View.GONE);
        ApiEndpoint.showSpinner(this);
        // The remote list is fetched only after pending local changes have been pushed, through
        // onLoadResult; the spinner shown above is hidden on either outcome.
        BookmarkSyncHelper.syncPendingBookmarks(this, this::onLoadResult);
    }

    private void onLoadResult(boolean success) {
        if (success) {
            BookmarkSyncHelper.fetchRemoteBookmarks(this, this::applyBookmarks);
        } else {
            // On failure the handler gets message -2 and no fetch is made, so items keeps whatever
            // it held before.
            handler.sendEmptyMessage(-2);
            ApiEndpoint.hideSpinner();
        }
    }

    private void applyBookmarks(List<ContentPost> bookmarks) {
        // Replaces rather than merges, so the list mirrors exactly what the fetch returned.
        items.clear();
        items.addAll(bookmarks);
        adapter.notifyDataSetChanged();
        updateEmptyView();
        ApiEndpoint.hideSpinner();
    }

    private void onItemClicked(View view) {
        // The tag is the adapter position stored in onBindViewHolder and is used directly as the
        // index into items.
        int position = (int) view.getTag();
        ContentPost item = items.get(position);
        openContent(item);

        AnalyticsHelper.trackEvent("view_list", pageName, "resource_id", CommentApi.toResourceId(item.id));
    }

    private boolean showRemoveDialog(View view) {
        try {
            // Same position tag as for taps; it is captured now and used again only when the user
            // confirms.
            int position = (int) view.getTag();
            Attributes attributes = Attributes.Companion.create();
            attributes.setButtonType(DialogStyle.TWO);
            attributes.setTitleText("북마크를 해제하시겠습니까?");
            attributes.setSecondaryButtonTextRes(R.string.btn_cancel);
            attributes.setPrimaryButtonText("해제");
            NbtDialog dialog = NbtDialog.Companion.newInstance(attributes);
            // Removal runs only from the positive button; cancelling leaves the list untouched.
            dialog.setPositiveAction(() -> removeBookmark(position));
            dialog.showIn(this, "remove_bookmark_dialog");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Returning true reports the long press as consumed.
        return true;
    }

    /**
     * Declared to return Unit so the method reference fits the dialog's Kotlin callback type.
     */
    private Unit removeBookmark(int position) {
        try {
            ContentPost item = items.get(position);
            // Records the removal as a local change keyed by the post's resource id;
            // syncLocalBookmarks then reloads unsent local records, drops matching posts from
            // items and refreshes the adapter if any went.
            BookmarkSyncHelper.saveBookmark(this, CommentApi.toResourceId(item.id), false, 2);
            syncLocalBookmarks();
            // Runs even when syncLocalBookmarks removed nothing, so the empty view always matches
            // items after a removal attempt.
            updateEmptyView();
            AnalyticsHelper.trackEvent("btn_remove_bookmark", pageName, "resource_id", CommentApi.toResourceId(item.id));
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public final void openContent(ContentPost item) {
        // postType 1 opens the video screen with the id as a string and an ad id of "-1"; 0 opens
        // the story card with the numeric id; any other value opens the web view with the landing
        // URL and the post type.
        if (item.postType == 1) {
            Intent intentVideo = new Intent(this, YouTubeVideoContentActivity.class);
            intentVideo.putExtra("extra_from", pageName);
            intentVideo.putExtra("ad_id", "-1");
            intentVideo.putExtra("post_id", String.valueOf(item.id));
            startActivity(intentVideo);
        } else if (item.postType == 0) {
            Intent intentStory = new Intent(this, StoryCardActivity.class);
            intentStory.putExtra("extra_from", pageName);
            intentStory.putExtra("extra_post_id", item.id);
            startActivity(intentStory);
        } else {
            Intent intent = new Intent(this, LockScreenWebViewActivity.class);
            intent.putExtra("extra_from", pageName);
            intent.putExtra("extra_landing_url", item.landingUrl);
            intent.putExtra("extra_post_id", item.id);
            intent.putExtra("extra_post_type", item.postType);
            startActivity(intent);
        }
    }

    public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkViewHolder> {
        public View.OnClickListener clickListener;
        public View.OnLongClickListener removeClickListener;

        public BookmarkAdapter(View.OnClickListener clickListener, View.OnLongClickListener removeClickListener) {
            this.clickListener = clickListener;
            this.removeClickListener = removeClickListener;
        }

        @NonNull
        @Override
        public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bookmark, viewGroup, false);
            return new BookmarkViewHolder(view, clickListener, removeClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull BookmarkViewHolder bookmarkViewHolder, int position) {
            // getItems returns a raw List, hence the cast to ContentPost.
            ContentPost item = (ContentPost) getItems(BookmarkListActivity.this).get(position);
            Glide.with(BookmarkListActivity.this)
                    .load(item.coverImageUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new ContentImageCropTransformation(BookmarkListActivity.this))
                    .into(bookmarkViewHolder.thumbnailView);
            bookmarkViewHolder.summaryView.setText(item.summary);
            bookmarkViewHolder.originView.setText(item.groupName);
            // The icon comes from getTagIconRes; the 0 it returns for other post types means no
            // drawable on the right.
            bookmarkViewHolder.originView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getTagIcon(item.postType), 0);
            // This position tag is what the tap and long-press handlers use to find the item in
            // items.
            bookmarkViewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return BookmarkListActivity.getItems(BookmarkListActivity.this).size();
        }
    }

    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView summaryView;
        public TextView originView;

        public BookmarkViewHolder(View itemView, View.OnClickListener clickListener, View.OnLongClickListener removeClickListener) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail_image_view);
            summaryView = (TextView) itemView.findViewById(R.id.summary_text_view);
            originView = (TextView) itemView.findViewById(R.id.origin_text_view);
            itemView.setOnClickListener(clickListener);
            // Listeners are attached once per holder rather than on each bind; the item is found
            // later from the tag.
            itemView.setOnLongClickListener(removeClickListener);
        }
    }

    public static List getItems(BookmarkListActivity activity) {
        return activity.items;
    }

    public static int getTagIcon(int postType) {
        return getTagIconRes(postType);
    }

    public static int getTagIconRes(int postType) {
        int tagIconRes = 0;
        // e.g. postType 0 gives the story card tag, 1 the video tag, and 2 falls to default and
        // gives 0.
        switch (postType) {
            case 0:
                tagIconRes = R.drawable.ic_tag_storycard;
                break;
            case 1:
                tagIconRes = R.drawable.ic_tag_video;
                break;
            default:
                break;
        }
        return tagIconRes;
    }

    // Scales the top-left square (82% of the shorter side) of the image to the requested size.
    public static class ContentImageCropTransformation implements Transformation<Bitmap> {
        public int cropSize;
        public BitmapPool bitmapPool;

        public ContentImageCropTransformation(Context context) {
            this(Glide.get(context).getBitmapPool());
        }

        public ContentImageCropTransformation(BitmapPool pool) {
            this.bitmapPool = pool;
        }

        @NonNull
        @Override
        public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {

            Bitmap bitmap = resource.get();
            // Side of the square source region: 82% of the shorter side, e.g. a 1000×600 cover
            // gives (int) (600 × 0.82) = 492.
            cropSize = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) * .82);


            final Bitmap.Config config;

            // getConfig can be null, in which case ARGB_8888 is used for the output bitmap.
            if (bitmap.getConfig() != null) {
                config = bitmap.getConfig();
            } else {
                config = Bitmap.Config.ARGB_8888;
            }

            // The target bitmap is taken from Glide's pool at the requested size; a new one is
            // created when the pool returns null.
            Bitmap result = bitmapPool.get(outWidth, outHeight, config);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, config);
            }

            final int left = 0;
            final int top = 0;
            // Source square anchored at the top-left corner; with 492 from above it spans 0 to 492
            // on both axes.
            Rect src = new Rect(left, top, left + cropSize, top + cropSize);
            RectF dst = new RectF(0, 0, outWidth, outHeight);
            Canvas canvas = new Canvas(result);

            // Drawing src into dst scales the square to outWidth × outHeight, so a non-square
            // output stretches it.
            canvas.drawBitmap(bitmap, src, dst, null);

            // Wrapped with the pool so Glide can return the bitmap to the same pool when the
            // resource is released.
            return BitmapResource.obtain(result, bitmapPool);

        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key text is built from cropSize, the value set by the latest transform call.
            String keyString = "ContentImageCropTransformation(width=" + cropSize + ", height=" + cropSize + ")";

            messageDigest.update(keyString.getBytes());
        }
    }

}
