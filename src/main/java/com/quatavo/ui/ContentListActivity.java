/*
 * Shows content posts from the server in six category tabs, each a paged grid, and opens a detail
 * screen for a tapped post or for a post id passed in the launch intent. onRefreshStart builds the
 * tabs and the loading dialog, and onRefreshData then adds the tab-change analytics listener, so
 * viewPager must already be assigned when onRefreshData runs. TabPagerAdapter creates one page per
 * tab with its own ContentAdapter and asks MemberListRequester for page 0 of that tab's category.
 * Each ContentAdapter keeps its loaded posts and the next page number, where a negative number
 * means no more pages; while more pages exist, a footer row is appended that loads the next page
 * when tapped.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.lockscreen.video.YouTubeVideoContentActivity;
import com.braroto.moves.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiRepository;
import unnamed.AnalyticsHelper;
import unnamed.CommentApi;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.MemberListRequester;
import unnamed.ContentPost;
import unnamed.RoundedCornerTransform;

/**
 * 서버로부터 컨텐츠 목록을 호출한다.
 */
public class ContentListActivity extends BaseActivity {

    /**
     * Log tag, also used by the static helpers below.
     */
    public static final String TAG = Logger2.tagFor(ContentListActivity.class);

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Holds the running post-detail request so onDestroy can dispose it.
     */
    public Disposable loadSubscription;

    /**
     * Each tab's categoryType equals its index and is sent as the category to MemberListRequester;
     * only categoryType 0 puts a tab's adapter into best mode.
     */
    public static final List<TabItem> TABS = Arrays.asList(
            new TabItem(0, "BEST"),
            new TabItem(1, "뉴스"),
            new TabItem(2, "연예"),
            new TabItem(3, "스포츠"),
            new TabItem(4, "FUN"),
            new TabItem(5, "생활")
    );

    // - Activity - //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        refreshContent();
        String resourceId = this.getIntent().getStringExtra("extra_resource_id");
        if (!TextUtils.isEmpty(resourceId)) {
            Logger2.logDebug(TAG, "resourceId = %s", resourceId);
            try {
                // If the prefix is absent the split gives one element and index 1 throws
                // ArrayIndexOutOfBoundsException; a non-numeric tail throws NumberFormatException.
                // Both are swallowed, so the list simply shows without opening a post.
                loadPost(Integer.parseInt(resourceId.split("csld://resources/posts/")[1]));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException ignore) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending detail request from calling openPost or hideLoading after the
        // activity is gone.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    // - BaseActivity - //

    @Override
    public void logPageEnter() {
        AnalyticsHelper.trackPage(pageName, "from", this.getIntent().getStringExtra("extra_from"),
                "uri_params", this.getIntent().getStringExtra("extra_uri_params"));

        // Logs position 0 as the first tab view; later tab changes are logged by the listener
        // added in onRefreshData.
        AnalyticsHelper.trackEvent(
                "content_tab_view_pager",
                pageName,
                "position", 0);
    }

    @Override
    public void onRefreshData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Records which tab the user switched to, using the same event name as
                // logPageEnter.
                AnalyticsHelper.trackEvent(
                        "content_tab_view_pager",
                        pageName,
                        "position", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
    }

    @Override
    public void onRefreshStart() {
        setAdVisible(true);
        setActionBarMode(3);
        setTitle("콘텐츠 모아보기");
        showActionBar();

        headerView.setVisibleRightLabel(true);
        headerView.setRightLabel(getString(R.string.content_list_bookmark_button_title));
        // The right-hand header label opens the bookmark list.
        headerView.setOnClickRightListener(this::openBookmarks);

        tabLayout = findViewById(R.id.content_tab_layout);
        viewPager = findViewById(R.id.content_tab_view_pager);

        pagerAdapter = new TabPagerAdapter();
        pagerAdapter.addTabs(TABS);
        // A limit equal to the tab count keeps every tab page created and retained, so each tab's
        // first load runs once and is not repeated when swiping back.
        viewPager.setOffscreenPageLimit(TABS.size());
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from TabPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // network dialog
        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the dialog stays until hideLoading dismisses it when the request
        // ends.
        loadingDialog.setCancelable(false);
    }

    /**
     * The Disposable parameter and throws clause let this method serve as the consumer passed to
     * doOnSubscribe.
     */
    private void showLoading(Disposable subscription) throws Exception {
        // The isShowing check prevents showing the dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void loadPost(final int postId) {
        // The dialog appears when the request is subscribed and is dismissed on success or error;
        // a success opens the post, and an error is only logged.
        loadSubscription = ApiRepository
                .INSTANCE.fetchPostDetails(postId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(this::openPost, ContentListActivity::logError);
    }

    // - openPost - //

    public final void openPost(ContentPost post) {
        Intent intent;
        // Post type 0 opens a story card, 1 opens a YouTube video screen, and any other type opens
        // a web view on the post's landing URL.
        switch (post.postType) {
            case 0:
                intent = new Intent(ContentListActivity.this, StoryCardActivity.class);
                intent.putExtra("extra_from", pageName);
                intent.putExtra("extra_post_id", post.id);
                break;

            case 1:
                intent = new Intent(ContentListActivity.this, YouTubeVideoContentActivity.class);
                intent.putExtra("extra_from", pageName);
                intent.putExtra("ad_id", "-1");
                // The video screen takes the post id as a string and an ad id of "-1", unlike the
                // other targets, which get an int post id.
                intent.putExtra("post_id", String.valueOf(post.id));
                break;

            default:
                intent = new Intent(ContentListActivity.this, LockScreenWebViewActivity.class);
                intent.putExtra("extra_from", pageName);
                intent.putExtra("extra_landing_url", post.landingUrl);
                intent.putExtra("extra_post_id", post.id);
                intent.putExtra("extra_post_type", post.postType);
        }

        startActivity(intent);

        // The event includes the currently selected tab, the post's resource id built by
        // CommentApi and the post type.
        AnalyticsHelper.trackEvent(
                "view_list",
                pageName,
                "position", viewPager.getCurrentItem(),
                "resource_id", CommentApi.toResourceId(post.id),
                "post_type", post.postType);
    }

    private void openBookmarks(View view) {
        Intent intent = new Intent(this, BookmarkListActivity.class);
        startActivity(intent);
    }

    // - PagerAdapter - //

    public class TabPagerAdapter extends PagerAdapter {

        /**
         * Filled once from TABS; its order decides page order and the titles.
         */
        public List<TabItem> tabItems = new ArrayList<>();

        public void addTabs(List<TabItem> items) {
            tabItems.addAll(items);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is built from its tab's category; views and adapter are created fresh for
            // every page instance.
            final int categoryType = tabItems.get(position).categoryType;

            final View view = getLayoutInflater().inflate(R.layout.pager_item_content_tab, container, false);
            ImageView progressImageView = view.findViewById(R.id.progress_image_view);
            View errorView = view.findViewById(R.id.error_view);
            View refreshView = view.findViewById(R.id.refresh_view);
            View emptyView = view.findViewById(R.id.empty_view);

            RecyclerView recyclerView = view.findViewById(R.id.content_list_recycler_view);

            // Only the BEST tab (category 0) turns on ranked layout in the adapter.
            final ContentAdapter listAdapter = new ContentAdapter(categoryType == 0);
            listAdapter.setItemClickListener(v -> openClickedItem(listAdapter, v));
            // The footer's click passes the clicked footer view as refreshView, so loadItems can
            // disable it during the next-page request.
            listAdapter.setFooterClickListener(v ->
                    loadMore(categoryType, listAdapter, progressImageView, errorView, emptyView, v));

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // In a grid, the footer row and the first BEST item take the full row width and
                // every other item takes one span; with a span count of 2, position 0 on the BEST
                // tab returns 2 and position 1 returns 1.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The footer is checked first because it is always the last position while
                        // more pages remain.
                        if (listAdapter.hasMorePages() && position == listAdapter.getItemCount() - 1) {
                            return layoutManager.getSpanCount();
                        }
                        if (listAdapter.getItemViewType(position) == BEST_ITEM_FIRST) {
                            return layoutManager.getSpanCount();
                        }
                        return 1;
                    }
                });
            }
            recyclerView.setAdapter(listAdapter);

            // The page is attached before loading so the progress animation and result views live
            // in the shown hierarchy.
            container.addView(view);

            loadItems(categoryType, 0, progressImageView, errorView, emptyView, null, listAdapter);

            // Retry reloads from page 0, which clears the current items on success.
            refreshView.setOnClickListener(v ->
                    retryLoad(categoryType, progressImageView, errorView, emptyView, listAdapter, v));

            // The page view itself is the key object returned to ViewPager, which isViewFromObject
            // relies on.
            return view;
        }

        private void openClickedItem(ContentAdapter adapter, View view) {
            // The tag is the adapter position stored in onBindViewHolder.
            int position = (Integer) view.getTag();
            ContentPost post = adapter.getItem(position);
            openPost(post);
        }

        private void loadMore(
                final int categoryType,
                ContentAdapter adapter,
                ImageView progressImageView,
                View errorView,
                View emptyView,
                View refreshView) {
            // Requests the page number the last response reported, then logs a "more_view" event
            // for the current tab.
            loadItems(categoryType, adapter.getNextPage(), progressImageView, errorView,
                    emptyView, refreshView, adapter);

            AnalyticsHelper.trackEvent(
                    "more_view",
                    pageName,
                    "position", viewPager.getCurrentItem());
        }

        private void retryLoad(
                final int categoryType,
                ImageView progressImageView,
                View errorView,
                View emptyView,
                ContentAdapter adapter,
                View refreshView) {
            // The clicked view is not passed on, so this page-0 load shows the full progress
            // animation instead of disabling a button.
            loadItems(categoryType, 0, progressImageView, errorView,
                    emptyView, null, adapter);
        }

        /**
         * Page 0 is a first load or a reload and shows the animated progress image; a later page
         * disables refreshView instead. Both paths are undone by restoreViews once the request
         * succeeds or fails.
         */
        public final void loadItems(
                final int categoryType, final int page,
                ImageView progressImageView, View errorView, View emptyView,
                @Nullable View refreshView,
                ContentAdapter adapter) {

            // 로딩 중 화면 처리
            if (page > 0) {
                if (refreshView != null) {
                    refreshView.setEnabled(false);
                }
            } else {
                showProgress(progressImageView);
            }

            MemberListRequester.fetchMembers(ContentListActivity.this, categoryType, page, new MemberListRequester.ListCallback() {

                @Override
                public void onSuccess(List<ContentPost> items, int nextPage) {
                    // Only a page-0 response replaces the list; later pages are appended.
                    if (page == 0) {
                        adapter.clearItems();
                    }
                    adapter.addItems(items);
                    // A negative nextPage ends paging and removes the footer row.
                    adapter.setNextPage(nextPage);

                    adapter.notifyDataSetChanged();

                    // getItemCount includes the footer, so the empty view appears only when there
                    // are no posts and no further pages; for example zero posts with nextPage 3
                    // still counts 1 and hides it.
                    if (adapter.getItemCount() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    errorView.setVisibility(View.GONE);
                    restoreViews();
                }

                @Override
                public void onError() {
                    // The error view stays up until a later successful load hides it.
                    errorView.setVisibility(View.VISIBLE);
                    restoreViews();
                }

                public final void restoreViews() {
                    // 로딩 중 화면 복구
                    if (page > 0) {
                        if (refreshView != null) {
                            refreshView.setEnabled(true);
                        }
                    } else {
                        // A drawable that is not an AnimationDrawable makes the cast throw, and
                        // the exception is only logged.
                        try {
                            ((AnimationDrawable) progressImageView.getDrawable()).stop();
                            progressImageView.setVisibility(View.GONE);

                        } catch (Exception e) {
                            Logger2.logError(TAG, "error=%s", e.getMessage());
                        }
                    }
                }
            });
        }

        public final void showProgress(ImageView progressImageView) {
            // Posting to the view's message queue starts the animation on a later UI-thread pass,
            // not inside instantiateItem.
            progressImageView.post(() -> startProgressAnimation(progressImageView));
        }

        public static void startProgressAnimation(ImageView progressImageView) {
            try {
                // 로딩 애니메이션 실행
                progressImageView.setVisibility(View.VISIBLE);

                // A non-animated drawable fails this cast; the error is logged and reported to
                // Crashlytics, and the image may stay visible.
                AnimationDrawable animationDrawable = (AnimationDrawable) progressImageView.getDrawable();
                animationDrawable.start();

            } catch (Exception e) {
                Logger2.logError(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view drops the page; with the offscreen limit set to the tab count,
            // pages are kept instead of being destroyed when swiping between tabs.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).title;
        }
    }

    // - RecyclerView.Adapter - //

    private static final int ITEM = 0;
    /**
     * View types: plain item, the enlarged first item of the BEST tab, and the trailing "more"
     * footer.
     */
    private static final int BEST_ITEM_FIRST = 1;
    private static final int FOOTER = 2;

    /**
     * Holds one tab's posts and paging state; the footer row is virtual and has no entry in items.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public View.OnClickListener itemClickListener;
        public View.OnClickListener footerClickListener;

        public List<ContentPost> items = new ArrayList<>();
        /**
         * Starts at 0, so until the first response sets it, hasMorePages is true and the list
         * holds just the footer row.
         */
        public int nextPage;

        public boolean bestMode;

        public ContentAdapter(boolean bestMode) {
            this.bestMode = bestMode;
        }

        public void addItems(List<ContentPost> posts) {
            items.addAll(posts);
        }

        public void clearItems() {
            items.clear();
        }

        public ContentPost getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer while more pages remain; 20 posts with nextPage 2 gives
            // 21 rows, row 20 being the footer.
            return items.size() + (hasMorePages() ? 1 : 0);
        }

        public int getNextPage() {
            return nextPage;
        }

        public final boolean hasMorePages() {
            return nextPage >= 0;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        @Override
        public int getItemViewType(int position) {
            // Footer is tested before best mode, so on an empty BEST tab with more pages, position
            // 0 is the footer, not a best item.
            if (hasMorePages() && position == getItemCount() - 1) {
                return FOOTER;
            }
            if (bestMode && position == 0) {
                return BEST_ITEM_FIRST;
            } else {
                return ITEM;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Footer and item views use different holders, and onBindViewHolder casts to match the
            // view type.
            if (viewType == FOOTER) {
                return new MoreViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_content_footer, parent, false),
                        itemClickListener);
            } else {
                int id;
                if (viewType == BEST_ITEM_FIRST) {
                    id = R.layout.list_item_content_best_1st;
                } else {
                    id = R.layout.list_item_content;
                }
                return new ItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(id, parent, false),
                        itemClickListener);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding installs footerClickListener on the footer's more view, replacing the
            // listener given when the holder was created.
            if (getItemViewType(position) == FOOTER) {
                ((MoreViewHolder) holder).moreView.setOnClickListener(footerClickListener);
            } else if (getItemViewType(position) == ITEM || getItemViewType(position) == BEST_ITEM_FIRST) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Safe to index items directly because the footer position is handled above and
                // all other positions are below items.size().
                ContentPost item = items.get(position);

                // thumbnail
                RectF cropRect = (getItemViewType(position) == BEST_ITEM_FIRST) ?
                        new RectF(0f, 0.010289635f, 1f, 0.27145034f) : new RectF(0f, 0.010289635f, 1f, 0.33955795f);

                // The BEST first item uses a crop rectangle with a lower bottom edge than regular
                // items; images are cached on disk as transformed resources.
                Glide.with(ContentListActivity.this)
                        .load(item.coverImageUrl)
                        .dontAnimate()
                        .placeholder(R.color.color_gray_50)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new RoundedCornerTransform(ContentListActivity.this, cropRect))
                        .into(itemViewHolder.thumbnailView);

                // rank
                itemViewHolder.rankIconView.setVisibility(bestMode ? View.VISIBLE : View.GONE);
                if (bestMode) {
                    // The rank icon's drawable shows level position + 1, so the top item shows
                    // rank 1.
                    itemViewHolder.rankIconView.getDrawable().setLevel(position + 1);
                }

                // type
                itemViewHolder.typeIconView.setImageResource(getTagIconResource(item.postType));

                // summary
                itemViewHolder.summaryView.setText(item.summary);

                // source
                itemViewHolder.sourceView.setText(item.groupName);

                // other
                itemViewHolder.itemView.setTag(position);
                // The position tag lets openClickedItem find the post for the clicked row.
                itemViewHolder.itemView.setOnClickListener(itemClickListener);
            }
        }

        public void setItemClickListener(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setFooterClickListener(View.OnClickListener footerClickListener) {
            this.footerClickListener = footerClickListener;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;
        public ImageView rankIconView;
        public ImageView typeIconView;
        public TextView summaryView;
        public TextView sourceView;

        /**
         * The listener is set on the whole row; onBindViewHolder sets the same adapter listener
         * again.
         */
        public ItemViewHolder(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail_image_view);
            rankIconView = itemView.findViewById(R.id.rank_icon_image_view);
            typeIconView = itemView.findViewById(R.id.type_icon_image_view);
            summaryView = itemView.findViewById(R.id.summary_text_view);
            sourceView = itemView.findViewById(R.id.source_text_view);

            itemView.setOnClickListener(listener);
        }
    }

    /**
     * Holds the "more" button shown as the last row while further pages exist.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public View moreView;

        public MoreViewHolder(@NonNull View itemView, View.OnClickListener listener) {
            super(itemView);
            moreView = itemView.findViewById(R.id.more_view);
            moreView.setOnClickListener(listener);
        }
    }

    // - internal class - //

    public static class TabItem {

        /**
         * Sent as the category of each list request; 0 marks the BEST tab.
         */
        public int categoryType;
        public String title;

        public TabItem(int categoryType, String title) {
            this.categoryType = categoryType;
            this.title = title;
        }
    }

    // - resources - //

    public static int getTagIconResource(int type) {
        // Maps post type 0 and 1 to their tag icons; any other type returns 0, which gives
        // setImageResource no icon to show.
        switch (type) {
            case 1:
                return R.drawable.ic_contents_tag_video;

            case 0:
                return R.drawable.ic_contents_tag_storycard;

            default:
                return 0;
        }
    }

    // - logging - //

    public static void logError(Throwable error) throws Exception {
        // Used as the error consumer of loadPost's subscription; the throws clause matches that
        // signature.
        Logger2.logError(TAG, "error=%s", error);
    }
}
