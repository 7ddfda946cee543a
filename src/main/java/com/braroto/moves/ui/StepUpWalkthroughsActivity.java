/*
 * Shows a ViewPager of walkthrough images with the action bar hidden. On refresh start, it builds
 * a WalkthroughPagerAdapter with one page per image resource and attaches it to the pager. Only
 * the last page shows a start button; tapping it records the walkthrough as shown in
 * StepUpPreferences and finishes the activity.
 */
package com.braroto.moves.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatavo.ui.BaseActivity;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StepUpPreferences;

public class StepUpWalkthroughsActivity extends BaseActivity {
    public ViewPager viewPager;
    /**
     * Page order follows this array, and its last entry becomes the page that carries the start
     * button.
     */
    public int[] walkthroughImages = {
            R.drawable.img_moves_walkthrough_01, // 첫번째 페이지
            R.drawable.img_moves_walkthrough_02, // 두번째 페이지
            R.drawable.img_moves_walkthrough_03, // 세번째 페이지
            R.drawable.img_moves_walkthrough_04, // 네번째 페이지
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_step_up_walkthroughs);
        hideActionBar();

        refreshContent();
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();

        // init activity
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);

        // viewer adapter
        WalkthroughPagerAdapter adapter = new WalkthroughPagerAdapter(getApplicationContext());
        // Each refresh start fills a new adapter, so the pager is reset to these four pages every
        // time.
        for (int imgId : walkthroughImages) {
            adapter.addPage(imgId);
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
    }

    @Override
    public void onStart() {
        this.actionBarVisible = false;
        this.checkAppSwitch = false;
        super.onStart();
    }

    /**
     * The only place in this class that sets the shown flag; it is reached from the last page's
     * start button.
     */
    public final void completeWalkthrough() {
        StepUpPreferences.setStepUpWalkthroughsShownFlag(true);
        finish();
    }

    public class WalkthroughPagerAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater inflater;
        public List<Integer> pageImages = new ArrayList<>();

        public WalkthroughPagerAdapter(Context context) {
            this.context = context;
            // The activity passes the application context, which is used here to get the inflater
            // for pages.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void addPage(int resourceId) {
            pageImages.add(resourceId);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand below; destroyItem
            // later removes it.
            View view = inflater.inflate(R.layout.layout_step_up_walkthroughs_page_item, null, false);

            ImageView pageImageView = (ImageView) view.findViewById(R.id.iv_img);
            TextView startButton = (TextView) view.findViewById(R.id.bt_start);

            // The last index is size - 1, so with four images only position 3 shows the button.
            // Every other page hides it, because each page is inflated fresh.
            if (position == pageImages.size() - 1) {
                startButton.setVisibility(View.VISIBLE);
                // The handler reaches the outer activity through the inner class's implicit
                // reference to it.
                startButton.setOnClickListener(this::onStartClicked);
            } else {
                startButton.setVisibility(View.GONE);
            }
            pageImageView.setImageResource(pageImages.get(position));

            // The returned view is both the page and its key object, so isViewFromObject compares
            // them by identity.
            container.addView(view);
            return view;
        }

        private void onStartClicked(View view) {
            StepUpWalkthroughsActivity.this.completeWalkthrough();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view==object;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The keys are views while the list holds Integer resource ids, so indexOf returns -1.
            // PagerAdapter treats -1 as POSITION_UNCHANGED, so existing pages are kept on
            // notifyDataSetChanged.
            return pageImages.indexOf(object);
        }
    }
}
