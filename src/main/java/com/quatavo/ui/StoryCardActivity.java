/*
 * Shows a story post as a swipeable set of cards with bookmark, like and comment controls.
 * onCreate reads the post id and origin tag. onRefreshStart looks up the views and installs the
 * pager adapter, onRefreshData attaches the listeners, and onStartLoad fetches the post details
 * through an Rx subscription along with the social counts. Loaded cards go into the cards list
 * that the adapter reads, and updatePage keeps the page counter, arrows and source label in step
 * with the pager. Likes go to the server through LikeClickListener, which flips the view at once
 * and settles it in the callback. Bookmarks are saved locally and flushed in onDestroy.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.lockscreen.advertiseview.StoryCardAdView;
import com.braroto.quatavo.model.SocialCount;
import com.braroto.quatavo.model.StoryGroup;
import com.braroto.quatavo.ui.ContentCommentsActivity;
import com.braroto.moves.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiRepository;
import unnamed.AnalyticsHelper;
import unnamed.BookmarkSyncHelper;
import unnamed.CommentApi;
import unnamed.Logger2;
import unnamed.StoryCard;
import unnamed.ToastUtils;
import unnamed.WindowUtilsKt;

/**
 * 스토리 카드뷰 상세 화면
 */
public class StoryCardActivity extends BaseActivity {

    public static final String TAG = Logger2.makeTag( StoryCardActivity.class );

    /**
     * Stays -1 when the extra is missing. Every server call, bookmark key and analytics event uses
     * CommentApi.toResourceId(postId) rather than the raw value.
     */
    private int postId;
    private StoryGroup story;
    /**
     * The adapter reads its page count from this list, so the list must be refilled before
     * notifyDataSetChanged is called.
     */
    private List<StoryCard> cards = new ArrayList<>();

    private ViewPager viewPager;
    private View backButton;
    private View bookmarkImageView;
    private View shareButton;
    private View prevImageView;
    private View nextImageView;

    private TextView sourceTextView;
    private TextView commentCountTextView;
    private View likeView;
    private ImageView likeImageView;
    private TextView likeCountTextView;
    private TextView commentTextView;

    private TextView pageNumberTextView;

    private String from;
    /**
     * Local copy of the server like count, seeded by loadSocialCounts and then changed by ±1 in
     * like callbacks.
     */
    private int likeCount;

    StoryCardPagerAdapter pagerAdapter;
    /**
     * Subscription to the post-detail request; onDestroy disposes it so its callbacks do not reach
     * a destroyed activity.
     */
    Disposable subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("extra_from");
        postId = getIntent().getIntExtra("extra_post_id", -1);
        showOverLockScreen();
        setContentView(R.layout.activity_story_card);
        setActionBarMode(0);
        refreshContent();
    }

    @Override
    public void onDestroy() {
        // Flushes bookmark changes saved during this visit before the screen goes away.
        BookmarkSyncHelper.syncPendingBookmarks(this, null);
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
        super.onDestroy();
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        View statusHeight = findViewById(R.id.control_layout);
        // Top padding equal to the status bar height keeps the controls below the status bar.
        statusHeight.setPadding(0,
                WindowUtilsKt.getStatusBarHeight(this),0,0);
        backButton = findViewById(R.id.btn_back);
        bookmarkImageView = findViewById(R.id.bookmark_image_view);
        shareButton = findViewById(R.id.btn_share);
        prevImageView = findViewById(R.id.prev_image_view);
        nextImageView = findViewById(R.id.next_image_view);
        viewPager = (ViewPager) findViewById(R.id.storyCardViewPager);
        pagerAdapter = new StoryCardPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        sourceTextView = (TextView) findViewById(R.id.source_text_view);
        likeView = findViewById(R.id.like_view);
        likeImageView = (ImageView) findViewById(R.id.like_image_view);
        likeCountTextView = (TextView) findViewById(R.id.like_count_text_view);
        commentTextView = (TextView) findViewById(R.id.comment_text_view);
        commentCountTextView = (TextView) findViewById(R.id.comment_count_text_view);
        pageNumberTextView = (TextView) findViewById(R.id.txt_page_number);
        // The bookmark state comes from the local store, so it is correct before any network data
        // arrives.
        bookmarkImageView.setSelected( BookmarkSyncHelper.isBookmarked(this, CommentApi.toResourceId(postId)) );
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        backButton.setOnClickListener( this::onBackClick );
        // The bookmark view is toggled by onLikeClick; the separate like view is handled by
        // LikeClickListener below.
        bookmarkImageView.setOnClickListener( this::onLikeClick );
        shareButton.setOnClickListener( this::onShareClick );
        prevImageView.setOnClickListener( this::onPrevClick );
        nextImageView.setOnClickListener( this::onNextClick );
        likeView.setOnClickListener( new LikeClickListener( this ) );
        View.OnClickListener commentClick = this::onCommentClick;
        commentTextView.setOnClickListener( commentClick );
        commentCountTextView.setOnClickListener( commentClick );
        // Only page selection matters here; it keeps the counter, arrows and source label in sync
        // with swipes and arrow taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage( position );
            }
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        // Details and social counts are requested independently, so either one can arrive first or
        // fail without affecting the other.
        subscription = ApiRepository.INSTANCE.fetchYugiohPostDetails( postId )
                .subscribe( this::onStoryLoaded, this::onStoryError );
        loadSocialCounts();
    }

    @Override
    public void logPageEnter() {
        AnalyticsHelper.logScreen(pageName, "from", from, "resource_id", CommentApi.toResourceId(postId) );
    }

    private void loadSocialCounts() {
        CommentApi.fetchSocialCounts(CommentApi.toResourceId(postId),
                new CommentApi.SocialCountCallback() {
                    @Override
                    public void onLoaded(List<SocialCount> socialCounts) {
                        // Only the first SocialCount is used; an empty list leaves the counts
                        // blank.
                        if (socialCounts.size() > 0 && socialCounts.size() > 0) {
                            SocialCount socialCount = socialCounts.get(0);
                            // 좋아요 개수 및 클릭 상태 업데이트
                            likeCount = socialCount.getLikesCount();
                            // A count of zero shows blank text rather than "0".
                            likeCountTextView.setText(likeCount > 0 ? String.format(Locale.getDefault(), "%d", likeCount) : "");
                            likeView.setSelected(socialCount.isLiked());
                            // 댓글 개수 업데이트
                            int commentCount = socialCount.getCommentsCount();
                            commentCountTextView.setText(commentCount > 0 ? String.format(Locale.getDefault(), "%d", commentCount) : "");
                        }
                    }
                    @Override
                    public void onFailed() {
                    }
                });
    }

    private void onStoryLoaded( final StoryGroup storyGroup ) throws Exception {
        try {
            this.story = storyGroup;
            // Clear, refill, then notify: the adapter must see the new size before it rebuilds its
            // pages.
            cards.clear();
            cards.addAll( story.getCards() );
            pagerAdapter.notifyDataSetChanged();
            // Guarded because updatePage reads cards.get for the source label; with no cards the
            // counter is left untouched.
            if ( cards.size() > 0 ) {
                updatePage( viewPager.getCurrentItem() );
            }
        }
        catch ( final Exception e ) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onStoryError( final Throwable error ) throws Exception {
        Logger2.debug( TAG, "error=%s", error );
        // Creates the network alert view on first use, then shows it.
        if ( alertView == null ) refreshNetworkAlert();
        alertView.setVisibility( View.VISIBLE );
    }

    private void onBackClick( final View view ) {
        finish();
    }

    private void onLikeClick( final View view ) {
        // Flips the bookmark view immediately and stores the new state locally; the server sync
        // happens later, in onDestroy.
        final boolean nextStatus = !bookmarkImageView.isSelected();
        bookmarkImageView.setSelected( nextStatus );
        Animation animation = AnimationUtils.loadAnimation( this, R.anim.content_like_scale);
        bookmarkImageView.startAnimation( animation );
        BookmarkSyncHelper.saveBookmark( this, CommentApi.toResourceId( postId ), nextStatus, 1 );
        // The toast depends on the new state: one message when a bookmark is removed, another when
        // one is added.
        ToastUtils.show( this,
                !nextStatus
                        ? "북마크가 해제되었습니다."
                        : "콘텐츠가 북마크되었습니다.\n앱 내 [콘텐츠 모아보기]에서 확인하세요."
        );
        AnalyticsHelper.logClick("btn_bookmark", pageName, "from", from, "resource_id", CommentApi.toResourceId(postId), "is_bookmarked", nextStatus );
    }

    private void onShareClick( final View view ) {
        ToastUtils.show( this, "구현 예정입니다." );
    }

    private void onPrevClick( final View view ) {
        // Clamps to the first page, so a tap on page 0 stays on 0.
        viewPager.setCurrentItem( viewPager.getCurrentItem()-1 < 0 ? 0 : viewPager.getCurrentItem()-1, true );
    }

    private void onNextClick( final View view ) {
        // Clamps to the last index. For example, with 5 cards, index 3 moves to 4 and index 4
        // stays at 4.
        viewPager.setCurrentItem( viewPager.getCurrentItem()+1 >= pagerAdapter.getCount()-1 ? pagerAdapter.getCount()-1 : viewPager.getCurrentItem()+1, true );
    }

    private void onCommentClick( final View view ) {
        // Opens the comment screen for this post's resource id, with post type 0, section position
        // 0 and the same origin tag.
        startActivity( new Intent(this, ContentCommentsActivity.class )
                .putExtra("extra_from", from)
                .putExtra("extra_post_type", 0 )
                .putExtra("extra_resource_id", CommentApi.toResourceId(postId))
                .putExtra("extra_list_section_position", 0 ) );
        AnalyticsHelper.logClick("comment_text_view", pageName, "from", from, "resource_id", CommentApi.toResourceId(postId) );
    }

    /**
     * Shows a 1-based position over the total, so index 2 of 5 reads "3/5". The previous arrow is
     * hidden on the first page and the next arrow on the last.
     */
    private void updatePage(int currentIndex) {
        pageNumberTextView.setText(String.format(Locale.getDefault(), "%d/%d",
                currentIndex + 1, pagerAdapter.getCount()));
        prevImageView.setVisibility(currentIndex <= 0 ? View.GONE : View.VISIBLE);
        nextImageView.setVisibility(currentIndex >= pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
        // An index outside the list or a missing card is swallowed here, leaving the previous
        // source text in place.
        try {
            String source = cards.get(currentIndex).source;
            sourceTextView.setText( TextUtils.isEmpty(source) ? "" : "출처: " + source );
        }
        catch ( final Exception ignore ) { }
    }

    /**
     * Static nested listener that holds the activity explicitly. The liking flag blocks repeated
     * taps until one of the callbacks clears it.
     */
    private static class LikeClickListener implements View.OnClickListener  {
        private final StoryCardActivity activity;
        private boolean liking;
        public LikeClickListener( final StoryCardActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick( final View view ) {
            // Ignores taps while a request is in flight; every callback path resets the flag.
            if ( liking ) return; liking = true;
            // The view is flipped before the request, so the user sees the change right away; the
            // callbacks confirm it or undo it.
            final boolean next = !activity.likeView.isSelected();
            activity.likeView.setSelected( next );
            final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.content_like_scale);
            activity.likeImageView.clearAnimation(); activity.likeImageView.startAnimation(anim);
            // Sends the new liked state for this post's resource id, passing -1 as the second
            // argument.
            CommentApi.sendLike( CommentApi.toResourceId(activity.postId), -1, next, new LikeRequestCallback(this) );
            AnalyticsHelper.logClick("like_view", activity.pageName, "from", activity.from, "resource_id", CommentApi.toResourceId(activity.postId), "is_liked", next);
        }
        private static class LikeRequestCallback implements CommentApi.ReactionCallback {
            private final LikeClickListener likeClickListener;
            public LikeRequestCallback(LikeClickListener likeClickListener) {
                this.likeClickListener = likeClickListener;
            }
            @Override
            public void onSuccess( final String remoteId, final boolean isLiked ) {
                // Adjusts the count locally instead of refetching it: a confirmed like turns 4
                // into 5, and a confirmed unlike turns 5 into 4.
                likeClickListener.activity.likeCount += isLiked ? 1 : -1;
                likeClickListener.activity.likeView.setSelected( isLiked );
                likeClickListener.activity.likeCountTextView.setText( likeClickListener.activity.likeCount > 0 ? String.format(Locale.getDefault(), "%d", likeClickListener.activity.likeCount) : "" );
                likeClickListener.liking = false;
            }
            @Override
            public void onFailure() {
                // Undoes the immediate flip by inverting the current selection; no message is
                // shown.
                likeClickListener.activity.likeView.setSelected( !likeClickListener.activity.likeView.isSelected() );
                likeClickListener.liking = false;
            }
            @Override
            public void onDataError() {
                likeClickListener.activity.likeView.setSelected( !likeClickListener.activity.likeView.isSelected() );
                // A data error undoes the flip like a failure does, and also shows the
                // data-processing toast.
                ToastUtils.showRes( likeClickListener.activity, R.string.err_data_processing );
                likeClickListener.liking = false;
            }
            @Override
            public void onCancelled() {
                // Cancellation undoes the flip the same way, without a message.
                likeClickListener.activity.likeView.setSelected( !likeClickListener.activity.likeView.isSelected() );
                likeClickListener.liking = false;
            }
        }
    }

    /**
     * Inner class, so it reads the activity's cards list and story directly. Each page is a new
     * StoryCardAdView bound to the story at that position and removed again when the pager drops
     * it.
     */
    private class StoryCardPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key because instantiateItem returns the added view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            StoryCardAdView adView = new StoryCardAdView( StoryCardActivity.this );
            adView.bindStoryGroup( story, position, 0 );
            container.addView( adView );
            return adView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
